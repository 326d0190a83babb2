/*
 * Binds three views from the given root onto the activity's fields and nulls them again on unbind,
 * so one binding serves a single bind and unbind cycle.
 */
package com.quatavio.weipai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatavio.weipai.R;

public class AddLotsActivity_ViewBinding<T extends AddLotsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddLotsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is absent or names another view type, and puts
    // the quoted field name in its message.
    target.mLots = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mLots'", RecyclerView.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.rl_ll = Utils.findRequiredViewAsType(source, R.id.rl_ll, "field 'rl_ll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLots = null;
    target.ll_setting = null;
    target.rl_ll = null;

    this.target = null;
  }
}
