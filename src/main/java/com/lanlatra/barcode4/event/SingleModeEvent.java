/*
 * Stateless class; constructing it runs no code and stores nothing.
 */
package com.lanlatra.barcode4.event;

public class SingleModeEvent {
    public SingleModeEvent(){};
}
