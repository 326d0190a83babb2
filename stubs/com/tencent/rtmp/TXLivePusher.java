// Stand-in for Tencent LiteAV (com.tencent.rtmp): no camera or stream, only kept state and a text "preview".
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private ITXLivePushListener listener;
    private TXCloudVideoView view;
    private TextView preview;
    private boolean front = true, pushing, paused;

    public TXLivePusher(Context context) {}
    public void setPushListener(ITXLivePushListener listener) { this.listener = listener; }

    public void startCameraPreview(TXCloudVideoView view) {
        stopCameraPreview(true);
        this.view = view;
        preview = new TextView(view.getContext());
        preview.setTextColor(0xFFFFFFFF);
        preview.setGravity(Gravity.CENTER);
        updateText();
        view.addView(preview, -1, -1);
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (preview != null) view.removeView(preview);
        preview = null;
    }

    public void switchCamera() { front = !front; updateText(); }

    private void updateText() {
        if (preview != null) preview.setText(front ? "相机预览（前置）" : "相机预览（后置）");
    }

    /**
     * Push begin is reported at once on the calling thread without connecting, whereas the SDK
     * reports it only after the stream connects.
     */
    public int startPusher(String url) {
        pushing = true;
        paused = false;
        if (listener != null) listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, new Bundle());
        return 0;
    }

    public void pausePusher() { paused = true; }
    public void resumePusher() { paused = false; }
    public void stopPusher() { pushing = false; paused = false; }
    public boolean isPushing() { return pushing; }
}
