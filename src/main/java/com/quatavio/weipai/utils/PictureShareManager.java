/*
 * Downloads each image URL on a worker thread into the app cache as share_0.jpg, share_1.jpg and
 * so on, and turns each file into a content URI through FileProvider. It then hands the list to
 * the main thread, where send opens WeChat's share screen with the images and title. Any download
 * failure aborts the whole share, so nothing is sent. Files are named by index, so each call
 * overwrites the files of the call before.
 */
package com.quatavio.weipai.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the fetched pictures with a title to WeChat friends (flag 0) or Moments (flag 1).
 */
public class PictureShareManager {

    private Context mContext;
    /**
     * Bound to the main looper, so send, which starts an activity or shows a toast, runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public PictureShareManager(Context context) {
        this.mContext = context;
    }

    public void setShareImage(final int flag, final List<String> images, final String title, String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Uri> uris = new ArrayList<>();
                try {
                    for (int i = 0; i < images.size(); i++) {
                        File file = new File(mContext.getCacheDir(), "share_" + i + ".jpg");
                        try (InputStream in = new URL(images.get(i)).openStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // The authority is the package name plus .fileprovider. If no provider
                        // with that authority covers the cache directory, getUriForFile throws and
                        // the share aborts.
                        uris.add(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file));
                    }
                } catch (Exception e) {
                    Log.e("PictureShare", "cannot fetch " + images, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        send(flag, uris, title);
                    }
                });
            }
        }).start();
    }

    private void send(int flag, ArrayList<Uri> uris, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Flag 0 targets the friends screen, and every other value targets Moments.
        intent.setComponent(new ComponentName("com.tencent.mm",
                flag == 0 ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        // Lets the receiving app read the content URIs without the files being public.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no activity matches the intent, a toast is shown instead of starting one.
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            mContext.startActivity(intent);
        }
    }
}
