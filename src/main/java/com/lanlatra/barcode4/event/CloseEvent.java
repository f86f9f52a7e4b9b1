/*
 * Empty class with no fields; only its type tells a receiver anything.
 */
package com.lanlatra.barcode4.event;

public class CloseEvent {
}
