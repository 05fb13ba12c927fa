/*
 * Fills FeedViewHolder's txtDate, txtTitle and txtDescription from the row view passed as source,
 * and nulls them on unbind, after which the holder's views must not be used.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedViewHolder_ViewBinding implements Unbinder {
  private FeedViewHolder target;

  @UiThread
  public FeedViewHolder_ViewBinding(FeedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view is not a TextView,
    // so a layout change surfaces as soon as a row is created.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtTitle = null;
    target.txtDescription = null;
  }
}
