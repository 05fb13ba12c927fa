/*
 * ButterKnife binding for FeedFragment. The constructor looks up the required listFeed view in the
 * inflated layout and assigns it to the fragment. unbind clears both the target and the field, and
 * it may be called only once.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  @UiThread
  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    target.listFeed = Utils.findRequiredViewAsType(source, R.id.listFeed, "field 'listFeed'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeat call fails fast instead of touching the fragment
    // again.
    this.target = null;

    target.listFeed = null;
  }
}
