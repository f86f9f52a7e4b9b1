/*
 * Empty class with no fields or methods, so an instance carries no data beyond its own type.
 */
package com.lanlatra.barcode4.event;

public class WifiDisconnectEvent {
}
