/*
 * Holds the views of one equipment row so onBindViewHolder can fill them without looking them up
 * again. ButterKnife fills every annotated field from the row layout when the holder is built,
 * through EquipViewHolder_ViewBinding.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class EquipViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgEquip) ImageView imgEquip;
    @BindView(R.id.txtTitleEquip) TextView txtTitle;
    @BindView(R.id.txtDescriptionEquip) TextView txtDescription;
    /**
     * Quantity overlay shown over the row; its visibility is reset to gone on each bind.
     */
    @BindView(R.id.rlItemEquipSelected) RelativeLayout rlItemEquipSelected;
    @BindView(R.id.edtAmount) EditText edtAmount;
    @BindView(R.id.btnPlus) Button btnPlus;
    @BindView(R.id.btnLess) Button btnLess;

    @BindView(R.id.txtAttrStrong) TextView txtAttrStrong;
    @BindView(R.id.txtAttrIntelligence) TextView txtAttrIntelligence;
    @BindView(R.id.txtAttrStamina) TextView txtAttrStamina;
    @BindView(R.id.txtAttrResistence) TextView txtAttrResistence;
    @BindView(R.id.txtAttrCharisma) TextView txtAttrCharisma;
    @BindView(R.id.txtAttrVice) TextView txtAttrVice;

    @BindView(R.id.txtPrice) TextView txtPrice;

    @BindView(R.id.fabBuy) FloatingActionButton fabBuy;

    public EquipViewHolder(View itemView) {
        super(itemView);
        // Must run before the adapter touches any field. A missing or mistyped view id makes it
        // throw while the row is being created.
        ButterKnife.bind(this, itemView);
    }
}
