/*
 * Wires an equipment row's view fields to the views in its layout, and later clears them. The
 * constructor looks up each view by id inside the given source view, checks its type and stores it
 * on the target holder. unbind drops its own reference to the target first and then nulls every
 * field, so each binding can be released only once.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyEquipViewHolder_ViewBinding implements Unbinder {
  private MyEquipViewHolder target;

  @UiThread
  public MyEquipViewHolder_ViewBinding(MyEquipViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in the error it reports.
    target.imgEquip = Utils.findRequiredViewAsType(source, R.id.imgEquip, "field 'imgEquip'", ImageView.class);
    target.btnEquiped = Utils.findRequiredViewAsType(source, R.id.btnEquiped, "field 'btnEquiped'", TextView.class);
    target.txtAttrStrong = Utils.findRequiredViewAsType(source, R.id.txtAttrStrong, "field 'txtAttrStrong'", TextView.class);
    target.txtAttrIntelligence = Utils.findRequiredViewAsType(source, R.id.txtAttrIntelligence, "field 'txtAttrIntelligence'", TextView.class);
    target.txtAttrStamina = Utils.findRequiredViewAsType(source, R.id.txtAttrStamina, "field 'txtAttrStamina'", TextView.class);
    target.txtAttrResistence = Utils.findRequiredViewAsType(source, R.id.txtAttrResistence, "field 'txtAttrResistence'", TextView.class);
    target.txtAttrCharisma = Utils.findRequiredViewAsType(source, R.id.txtAttrCharisma, "field 'txtAttrCharisma'", TextView.class);
    target.txtAttrVice = Utils.findRequiredViewAsType(source, R.id.txtAttrVice, "field 'txtAttrVice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEquipViewHolder target = this.target;
    // A second call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so this binding stops holding the
    // holder whatever happens below.
    this.target = null;

    target.imgEquip = null;
    target.btnEquiped = null;
    target.txtAttrStrong = null;
    target.txtAttrIntelligence = null;
    target.txtAttrStamina = null;
    target.txtAttrResistence = null;
    target.txtAttrCharisma = null;
    target.txtAttrVice = null;
  }
}
