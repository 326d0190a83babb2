package com.quatavio.weipai.event;

/**
 * The page asks for the network type (getNetworkType).
 */
public class NetworkTypeEvent {
}
