/*
 * Declares an empty class that holds no state and has no methods.
 */
package com.lanlatra.barcode4.adapter;

public class KeyDataAdapter {}
