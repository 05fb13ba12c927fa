/*
 * Holds the icon, title and value views of one profile attribute row.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class ProfileAttributeViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.ic) ImageView ic;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.value) TextView value;

  public ProfileAttributeViewHolder(View itemView) {
    super(itemView);
    // ButterKnife fills the three fields here, before any bind reads them.
    ButterKnife.bind(this, itemView);
  }
}
