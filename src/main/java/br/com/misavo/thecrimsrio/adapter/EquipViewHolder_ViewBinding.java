/*
 * Connects EquipViewHolder's fields to the views in a row. The constructor looks each id up in the
 * source view and assigns the result, and unbind clears the fields again. Every lookup is
 * required, so the layout must hold a view of the stated type for each id. The string argument
 * names the field in the exception raised otherwise.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EquipViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private EquipViewHolder target;

  @UiThread
  public EquipViewHolder_ViewBinding(EquipViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, so a view of the
    // wrong type fails here rather than at first use.
    target.imgEquip = Utils.findRequiredViewAsType(source, R.id.imgEquip, "field 'imgEquip'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleEquip, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescriptionEquip, "field 'txtDescription'", TextView.class);
    target.rlItemEquipSelected = Utils.findRequiredViewAsType(source, R.id.rlItemEquipSelected, "field 'rlItemEquipSelected'", RelativeLayout.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edtAmount, "field 'edtAmount'", EditText.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btnPlus, "field 'btnPlus'", Button.class);
    target.btnLess = Utils.findRequiredViewAsType(source, R.id.btnLess, "field 'btnLess'", Button.class);
    target.txtAttrStrong = Utils.findRequiredViewAsType(source, R.id.txtAttrStrong, "field 'txtAttrStrong'", TextView.class);
    target.txtAttrIntelligence = Utils.findRequiredViewAsType(source, R.id.txtAttrIntelligence, "field 'txtAttrIntelligence'", TextView.class);
    target.txtAttrStamina = Utils.findRequiredViewAsType(source, R.id.txtAttrStamina, "field 'txtAttrStamina'", TextView.class);
    target.txtAttrResistence = Utils.findRequiredViewAsType(source, R.id.txtAttrResistence, "field 'txtAttrResistence'", TextView.class);
    target.txtAttrCharisma = Utils.findRequiredViewAsType(source, R.id.txtAttrCharisma, "field 'txtAttrCharisma'", TextView.class);
    target.txtAttrVice = Utils.findRequiredViewAsType(source, R.id.txtAttrVice, "field 'txtAttrVice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.fabBuy = Utils.findRequiredViewAsType(source, R.id.fabBuy, "field 'fabBuy'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, then each view field is nulled, releasing the holder's references
    // to the row views.
    this.target = null;

    target.imgEquip = null;
    target.txtTitle = null;
    target.txtDescription = null;
    target.rlItemEquipSelected = null;
    target.edtAmount = null;
    target.btnPlus = null;
    target.btnLess = null;
    target.txtAttrStrong = null;
    target.txtAttrIntelligence = null;
    target.txtAttrStamina = null;
    target.txtAttrResistence = null;
    target.txtAttrCharisma = null;
    target.txtAttrVice = null;
    target.txtPrice = null;
    target.fabBuy = null;
  }
}
