/*
 * Carries the page's payment parameters as raw JSON, which MainActivity parses into a WeChat
 * PayReq.
 */
package com.quatavio.weipai.event;

public class WCPayRequestEvent {
    private String json;

    public WCPayRequestEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
