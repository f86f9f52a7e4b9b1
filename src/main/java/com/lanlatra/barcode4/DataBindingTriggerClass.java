/*
 * Empty public class; its annotation silences unused warnings about it.
 */
package com.lanlatra.barcode4;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
