/*
 * Holds the views of one theft location row: picture, title, money range, stamina cost and the
 * steal button.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class ThiefLocalViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.imgThiefLocal) ImageView imgThiefLocal;
  @BindView(R.id.txtThiefTitle) TextView txtTitle;
  @BindView(R.id.txtThiefMoney) TextView txtMoney;
  @BindView(R.id.txtThiefEstamina) TextView txtEstamina;
  @BindView(R.id.fabSteal) FloatingActionButton fabSteal;

  ThiefLocalViewHolder(View itemView) {
    super(itemView);
    // ButterKnife fills the five fields here, so ThiefLocalAdapter can use them as soon as the
    // holder exists.
    ButterKnife.bind(this, itemView);
  }
}
