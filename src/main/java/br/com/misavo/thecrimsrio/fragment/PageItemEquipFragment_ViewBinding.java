/*
 * Binds PageItemEquipFragment's listEquip field to the RecyclerView with that id in the given
 * view, failing with an exception when the view is absent or of another type. unbind sets the
 * field to null and clears target, so a second call throws IllegalStateException.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PageItemEquipFragment_ViewBinding implements Unbinder {
  private PageItemEquipFragment target;

  @UiThread
  public PageItemEquipFragment_ViewBinding(PageItemEquipFragment target, View source) {
    this.target = target;

    target.listEquip = Utils.findRequiredViewAsType(source, R.id.listEquip, "field 'listEquip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageItemEquipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listEquip = null;
  }
}
