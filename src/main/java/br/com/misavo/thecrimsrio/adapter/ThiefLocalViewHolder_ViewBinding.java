/*
 * Connects a theft location row holder to the five views in its layout, and releases them again.
 * Each view is found by id in the source view, checked for its type and stored on the holder.
 * unbind nulls its own target reference first and then each field, so it succeeds only once.
 */
package br.com.misavo.thecrimsrio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThiefLocalViewHolder_ViewBinding implements Unbinder {
  private ThiefLocalViewHolder target;

  @UiThread
  public ThiefLocalViewHolder_ViewBinding(ThiefLocalViewHolder target, View source) {
    this.target = target;

    target.imgThiefLocal = Utils.findRequiredViewAsType(source, R.id.imgThiefLocal, "field 'imgThiefLocal'", ImageView.class);
    // Field names and ids differ here: txtTitle is bound to txtThiefTitle, and the money and
    // stamina fields likewise map to their txtThief ids.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtThiefTitle, "field 'txtTitle'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txtThiefMoney, "field 'txtMoney'", TextView.class);
    target.txtEstamina = Utils.findRequiredViewAsType(source, R.id.txtThiefEstamina, "field 'txtEstamina'", TextView.class);
    target.fabSteal = Utils.findRequiredViewAsType(source, R.id.fabSteal, "field 'fabSteal'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThiefLocalViewHolder target = this.target;
    // Calling unbind twice throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThiefLocal = null;
    target.txtTitle = null;
    target.txtMoney = null;
    target.txtEstamina = null;
    target.fabSteal = null;
  }
}
