/*
 * Puts the rv_profile_attributes RecyclerView into ProfileAttributesFragment's recyclerView field
 * and nulls it on unbind.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileAttributesFragment_ViewBinding implements Unbinder {
  private ProfileAttributesFragment target;

  @UiThread
  public ProfileAttributesFragment_ViewBinding(ProfileAttributesFragment target, View source) {
    this.target = target;

    // Throws during binding if the layout lacks rv_profile_attributes or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_profile_attributes, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAttributesFragment target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
