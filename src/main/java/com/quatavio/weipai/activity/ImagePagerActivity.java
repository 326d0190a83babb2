/*
 * Pages through a list of image URLs, one ImageView per page. A caller starts it through
 * startImagePagerActivity, which puts the URL list under "images" and the start page under
 * "index". onCreate reads both back and builds a ViewPager whose adapter creates one page per URL.
 * Each created page downloads its bitmap on its own thread and sets it after posting back to the
 * UI thread.
 */
package com.quatavio.weipai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatavio.weipai.entity.ImgEntity;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Shows the page's images, one a page, starting at the given index.
 */
public class ImagePagerActivity extends AppCompatActivity {

    /**
     * The list travels as an ArrayList<String> extra, so onCreate must read it with
     * getStringArrayListExtra.
     */
    public static void startImagePagerActivity(Activity activity, ImgEntity imgEntity, int index) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("images", imgEntity.getUrls());
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> urls = getIntent().getStringArrayListExtra("images");
        mPager = new ViewPager(this);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page stays empty until its download finishes, and a page the pager destroys
                // and later recreates downloads again.
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                load(imageView, urls.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start page is set after the adapter, because the pager needs the page count to move.
        // A missing extra opens page 0.
        mPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(mPager);
    }

    private void load(final ImageView imageView, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The bitmap is applied through post because views may only change on the UI
                    // thread. A failed fetch is only logged, and so is a failed decode, which
                    // leaves the page blank.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.e("ImagePager", "cannot load " + url, e);
                }
            }
        }).start();
    }
}
