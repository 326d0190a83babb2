package com.quatavio.weipai.event;

/**
 * The page asks for a delivery address (openAddress).
 */
public class AddressEvent {
}
