/*
 * Stateless class whose public no-argument constructor does nothing.
 */
package com.lanlatra.barcode4.event;

public class HideAttributeEvent {
    public HideAttributeEvent() {
    }
}
