package com.quatavio.weipai.event;

/**
 * The page shows or hides the share entry (showOptionMenu / hideOptionMenu).
 */
public class ShowOptionMenuEvent {
    private boolean show;

    public ShowOptionMenuEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
