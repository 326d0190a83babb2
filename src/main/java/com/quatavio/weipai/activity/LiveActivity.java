/*
 * Runs a live camera broadcast. onCreate binds the views, attaches a TXLivePusher with this
 * activity as its push listener, starts the camera preview in the capture view and sets up the
 * comment and lot lists. Clicks on the bound controls go through onClick, which toggles panels,
 * edits the title, switches camera or starts, pauses and resumes pushing. onDestroy stops pushing
 * and the preview before the views are unbound.
 */
package com.quatavio.weipai.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quatavio.weipai.R;
import com.quatavio.weipai.adapter.RVCommentsAdapter;
import com.quatavio.weipai.dialog.UploadDialog;

import java.util.ArrayList;

/**
 * The live broadcast. LiveActivity_ViewBinding sets the views.
 */
public class LiveActivity extends AppCompatActivity implements ITXLivePushListener {

    TXCloudVideoView mCaptureView;
    TextView mShare;
    EditText mTitle;
    TextView mNetBusy;
    TextView mEditor;
    TextView mSave;
    ImageView mGoods;
    TextView mNum;
    ImageView mSwitch;
    SwitchButton mSbSwitch;
    ImageView mPause;
    ImageView mStart;
    ImageView mComments;
    ImageView mFScreen;
    RecyclerView mRVComments;
    RecyclerView mLots;
    LinearLayout mLlIcon;

    TXLivePusher mPusher;
    /**
     * True while the stream is live and not paused. It starts false, so the first start click
     * begins pushing.
     */
    private boolean mPushing;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        bind = ButterKnife.bind(this);
        mPusher = new TXLivePusher(this);
        mPusher.setPushListener(this);
        mPusher.startCameraPreview(mCaptureView);
        mRVComments.setLayoutManager(new LinearLayoutManager(this));
        mRVComments.setAdapter(new RVCommentsAdapter(new ArrayList<String>()));
        mLots.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Each control is routed here by its view id, and an id with no case is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                UploadDialog dialog = new UploadDialog(this);
                dialog.setDialogAttribute(this, Gravity.BOTTOM);
                dialog.show();
                break;
            case R.id.tv_editor:
                mTitle.setEnabled(true);
                mTitle.requestFocus();
                break;
            case R.id.tv_save:
                mTitle.setEnabled(false);
                break;
            case R.id.iv_goods:
                toggle(mLots);
                break;
            case R.id.iv_comments:
                toggle(mRVComments);
                break;
            case R.id.iv_switch:
                mPusher.switchCamera();
                break;
            case R.id.iv_full_screen:
                toggle(mLlIcon);
                break;
            case R.id.fl_start:
                // This is a three-state cycle. If the pusher is not pushing, it starts with the
                // push URL; if mPushing is true, it pauses; otherwise it resumes. Trace: the first
                // click starts and sets mPushing true, and the second pauses and sets it false.
                // The third reaches the resume branch only if isPushing still reports true during
                // the pause.
                if (!mPusher.isPushing()) {
                    mPusher.startPusher(getString(R.string.push_url));
                } else if (mPushing) {
                    mPusher.pausePusher();
                } else {
                    mPusher.resumePusher();
                }
                // The icons show what the next click does: the pause icon while live, the start
                // icon otherwise.
                mPushing = !mPushing;
                mPause.setVisibility(mPushing ? View.VISIBLE : View.GONE);
                mStart.setVisibility(mPushing ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Flips between VISIBLE and GONE, so an INVISIBLE view counts as hidden and becomes VISIBLE.
     */
    private void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // Only the busy-network warning is acted on, and nothing in this class hides the label
        // again.
        if (event == TXLiveConstants.PUSH_WARNING_NET_BUSY) {
            mNetBusy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    protected void onDestroy() {
        // The pusher and preview are stopped before unbind clears the bound views, including the
        // capture view.
        mPusher.stopPusher();
        mPusher.stopCameraPreview(true);
        bind.unbind();
        super.onDestroy();
    }
}
