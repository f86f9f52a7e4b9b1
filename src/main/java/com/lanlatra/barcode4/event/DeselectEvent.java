/*
 * Stateless class with an explicit no-argument constructor and nothing else.
 */
package com.lanlatra.barcode4.event;

public class DeselectEvent {
    public DeselectEvent(){};

}
