/*
 * Carries one flag; MainActivity shows the share button when it is true and hides it otherwise.
 */
package com.quatavio.weipai.event;

public class ShowOptionMenuEvent {
    private boolean show;

    public ShowOptionMenuEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
