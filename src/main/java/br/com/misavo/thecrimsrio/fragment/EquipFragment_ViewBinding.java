/*
 * Finds EquipFragment's ViewPager and TabLayout in its inflated view, stores them in viewPager and
 * tabLayout, and clears both on unbind.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EquipFragment_ViewBinding implements Unbinder {
  private EquipFragment target;

  @UiThread
  public EquipFragment_ViewBinding(EquipFragment target, View source) {
    this.target = target;

    // Both lookups throw on a missing id or a view of another type, so a bind that succeeds never
    // leaves the pager or tab strip null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
