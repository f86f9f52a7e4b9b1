/*
 * Has no state, so a receiver learns nothing from it beyond its type.
 */
package com.lanlatra.barcode4.event;

public class DeleteEditViewEvent {
}
