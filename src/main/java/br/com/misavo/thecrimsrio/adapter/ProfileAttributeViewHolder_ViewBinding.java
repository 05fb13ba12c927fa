/*
 * Fills ProfileAttributeViewHolder's ic image and its title and value texts from the row view, and
 * nulls all three on unbind.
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

public class ProfileAttributeViewHolder_ViewBinding implements Unbinder {
  private ProfileAttributeViewHolder target;

  @UiThread
  public ProfileAttributeViewHolder_ViewBinding(ProfileAttributeViewHolder target, View source) {
    this.target = target;

    // Throws at binding time if ic is absent or not an ImageView; the next two lookups need
    // TextViews.
    target.ic = Utils.findRequiredViewAsType(source, R.id.ic, "field 'ic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAttributeViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic = null;
    target.title = null;
    target.value = null;
  }
}
