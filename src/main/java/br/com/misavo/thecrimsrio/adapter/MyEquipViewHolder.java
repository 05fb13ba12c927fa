/*
 * Keeps the picture, six attribute texts and equip button of one owned-item row, assigned by
 * ButterKnife from the row layout when the holder is made.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class MyEquipViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgEquip) ImageView imgEquip;
    @BindView(R.id.txtAttrStrong) TextView txtAttrStrong;
    @BindView(R.id.txtAttrIntelligence) TextView txtAttrIntelligence;
    @BindView(R.id.txtAttrStamina) TextView txtAttrStamina;
    @BindView(R.id.txtAttrResistence) TextView txtAttrResistence;
    @BindView(R.id.txtAttrCharisma) TextView txtAttrCharisma;
    @BindView(R.id.txtAttrVice) TextView txtAttrVice;
    /**
     * Bound as a TextView, since the adapter needs only setText and a click listener from it,
     * which any button also provides.
     */
    @BindView(R.id.btnEquiped) TextView btnEquiped;

    public MyEquipViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
