/*
 * Declares an empty public final class in this package with no members at all.
 */
package com.lanlatra.barcode4.widget;

public final class BaseBarcodeView$$ExternalSyntheticBackport0 {
}
