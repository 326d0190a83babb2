package com.quatavio.weipai.event;

/**
 * The page asks for a WeChat payment (getBrandWCPayRequest) with the request's JSON.
 */
public class WCPayRequestEvent {
    private String json;

    public WCPayRequestEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
