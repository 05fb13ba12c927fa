/*
 * ButterKnife binding for FightFragment. The constructor looks up five views by id in the inflated
 * layout and assigns them to the fragment's fields; findRequiredViewAsType fails with an exception
 * naming the field when a view is missing or of the wrong type. unbind sets those five fields back
 * to null.
 */
package br.com.misavo.thecrimsrio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FightFragment_ViewBinding implements Unbinder {
  private FightFragment target;

  @UiThread
  public FightFragment_ViewBinding(FightFragment target, View source) {
    this.target = target;

    target.popupFight = Utils.findRequiredViewAsType(source, R.id.popupProfileFight, "field 'popupFight'", LinearLayout.class);
    target.users_online = Utils.findRequiredViewAsType(source, R.id.txtNumberOnline, "field 'users_online'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.imgProfileFight, "field 'circleImageView'", CircleImageView.class);
    target.txtProfileRespectFight = Utils.findRequiredViewAsType(source, R.id.txtProfileRespectFight, "field 'txtProfileRespectFight'", TextView.class);
    target.bt_fight = Utils.findRequiredViewAsType(source, R.id.fight, "field 'bt_fight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FightFragment target = this.target;
    // A second unbind throws, because the first call clears target; after unbinding, the
    // fragment's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupFight = null;
    target.users_online = null;
    target.circleImageView = null;
    target.txtProfileRespectFight = null;
    target.bt_fight = null;
  }
}
