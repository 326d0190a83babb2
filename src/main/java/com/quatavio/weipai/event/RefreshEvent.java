package com.quatavio.weipai.event;

/**
 * A share sheet asks for the page to be reloaded.
 */
public class RefreshEvent {
}
