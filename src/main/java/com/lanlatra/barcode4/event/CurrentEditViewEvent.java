/*
 * Empty class with no fields or constructor, so only its type carries meaning.
 */
package com.lanlatra.barcode4.event;

public class CurrentEditViewEvent {
}
