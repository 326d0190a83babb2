/*
 * A ScrollView that scrolls itself to a target vertical offset by having a background thread queue
 * one-pixel scroll messages to a main-thread Handler, and that rejects touch input while that
 * runs. autoScroll sets isScrolling and state before the loop and clears both after the last
 * message is queued, so onTouchEvent and further autoScroll calls stay blocked until then.
 */
package com.quatavio.weipai.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	private boolean isScrolling; // 是否正在滑动
	private int range;
	private final int POSITIVE_MOVE_Y = 1; // 正向每次滑动的距离
	private final int NEGATIVE_MOVE_Y = -1; // 反向每次滑动的距离
	private final int SLEEP_EVERY_TIME = 0; // 每次滑动一个单位之后暂停的时间
	private final int POSITIVE_MARK = 0;
	private final int NEGATIVE_MARK = 1;
	private int state = 0;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case POSITIVE_MARK:
				scrollBy(0, POSITIVE_MOVE_Y);// 正向滑动一个单位
				break;
			case NEGATIVE_MARK:
				scrollBy(0, NEGATIVE_MOVE_Y);// 反向滑动一个单位
				break;
			}
		};
	};

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 此方法是根据值来让CustomView自动滑动
	 * 
	 * @param moveToY 目标滚动位置
	 */
	public void autoScroll(final int moveToY) {
		// The call does nothing unless the target is non-negative, differs from the current
		// offset, and no automatic scroll is already running.
		if (moveToY >= 0 && moveToY != getScrollY() && !isScrolling) {
			isScrolling = true; // 将状态设为正在滑动，以至于在Thread结束之前此方法不被触发
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						state = 1;
						if (moveToY - getScrollY() >= 0) {// 如果主动移动到的位置大于当前位置
							// Downward targets are capped at offset 10500, e.g. current 200 and
							// target 12000 give range 10300.
							if (moveToY > 10500) {// 设置最大可滑动值
								range = 10500 - getScrollY();
							} else {
								range = moveToY - getScrollY();
							}

							// Each iteration queues one message, and the Handler applies it on the
							// UI thread, so range messages move the view range pixels.
							for (int i = 0; i < range; i++) {
								Thread.sleep(SLEEP_EVERY_TIME);
								Log.i("===", POSITIVE_MOVE_Y + "");
								handler.sendEmptyMessage(POSITIVE_MARK);
							}
						} else {
							range = getScrollY() - moveToY;

							for (int i = 0; i < range; i++) {
								Thread.sleep(SLEEP_EVERY_TIME);
								handler.sendEmptyMessage(NEGATIVE_MARK);
							}
						}
						state = 0;
						isScrolling = false;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// While state is 1, touches return false without reaching ScrollView, so the user cannot
		// fight the automatic scroll.
		return (state == 0) && super.onTouchEvent(event);
	}
}
