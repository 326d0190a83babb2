/*
 * Empty marker event; MainActivity answers it with the getNetworkType callback.
 */
package com.quatavio.weipai.event;

public class NetworkTypeEvent {
}
