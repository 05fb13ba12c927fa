/*
 * Binds MyEquipFragment's single RecyclerView field from the inflated view by id, failing with an
 * exception when the view is missing or is not a RecyclerView. unbind sets the field back to null
 * and throws if it is called a second time.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyEquipFragment_ViewBinding implements Unbinder {
  private MyEquipFragment target;

  @UiThread
  public MyEquipFragment_ViewBinding(MyEquipFragment target, View source) {
    this.target = target;

    target.listMyEquip = Utils.findRequiredViewAsType(source, R.id.listMyEquip, "field 'listMyEquip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEquipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMyEquip = null;
  }
}
