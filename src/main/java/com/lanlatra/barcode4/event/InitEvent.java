/*
 * Holds no state; the semicolon after the constructor is an empty member.
 */
package com.lanlatra.barcode4.event;

public class InitEvent {
    public InitEvent(){};
}
