/*
 * Has only an empty public constructor, so instances carry no information.
 */
package com.lanlatra.barcode4.event;

public class ScreenEvent {
    public ScreenEvent(){};

}
