/*
 * Binds the views of an inflated live-broadcast layout to fields of a LiveActivity and routes the
 * clicks of eight views to its single onClick. The constructor looks up each id in source and
 * assigns the cast view to a target field. For each clickable view it also keeps that view in a
 * private field, so unbind can later remove its listener. unbind reverses this by nulling every
 * bound field and listener and then target, so it can run only once per binding.
 */
package com.quatavio.weipai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quatavio.weipai.R;

public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a second call.
   */
  protected T target;

  /**
   * This field and the seven below each hold a view whose click listener was set in the
   * constructor, kept only so unbind can detach it.
   */
  private View shareView;

  private View editorView;

  private View saveView;

  private View goodsView;

  private View switchView;

  private View commentsView;

  private View fullScreenView;

  private View startView;

  /**
   * Must run after source contains the layout. A missing id makes findRequiredView throw, and the
   * quoted description names the field or method that wanted it; a view of the wrong type makes
   * the cast throw.
   */
  @UiThread
  public LiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mCaptureView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.tv_share, "field 'mShare'", TextView.class);
    shareView = view;
    // Each clickable view gets its own debouncing listener, which filters rapid repeat clicks and
    // forwards the clicked view to the one shared onClick, so LiveActivity must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mTitle'", EditText.class);
    target.mNetBusy = Utils.findRequiredViewAsType(source, R.id.tv_net_busy, "field 'mNetBusy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_editor, "field 'mEditor' and method 'onClick'");
    target.mEditor = Utils.castView(view, R.id.tv_editor, "field 'mEditor'", TextView.class);
    editorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.tv_save, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods, "field 'mGoods' and method 'onClick'");
    target.mGoods = Utils.castView(view, R.id.iv_goods, "field 'mGoods'", ImageView.class);
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mSwitch' and method 'onClick'");
    target.mSwitch = Utils.castView(view, R.id.iv_switch, "field 'mSwitch'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'mSbSwitch'", SwitchButton.class);
    target.mPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'mPause'", ImageView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mStart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_comments, "field 'mComments' and method 'onClick'");
    target.mComments = Utils.castView(view, R.id.iv_comments, "field 'mComments'", ImageView.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'mFScreen' and method 'onClick'");
    target.mFScreen = Utils.castView(view, R.id.iv_full_screen, "field 'mFScreen'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRVComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRVComments'", RecyclerView.class);
    target.mLots = Utils.findRequiredViewAsType(source, R.id.rv_lots, "field 'mLots'", RecyclerView.class);
    target.mLlIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'mLlIcon'", LinearLayout.class);
    // fl_start has no field on target; only its click listener is bound, and its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fl_start, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the views that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these drops the activity's references to the views of the layout being torn down.
    target.mCaptureView = null;
    target.mShare = null;
    target.mTitle = null;
    target.mNetBusy = null;
    target.mEditor = null;
    target.mSave = null;
    target.mGoods = null;
    target.mNum = null;
    target.mSwitch = null;
    target.mSbSwitch = null;
    target.mPause = null;
    target.mStart = null;
    target.mComments = null;
    target.mFScreen = null;
    target.mRVComments = null;
    target.mLots = null;
    target.mLlIcon = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding the activity reachable.
    shareView.setOnClickListener(null);
    shareView = null;
    editorView.setOnClickListener(null);
    editorView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    startView.setOnClickListener(null);
    startView = null;

    // Cleared last, so the guard above makes any later unbind throw.
    this.target = null;
  }
}
