/*
 * Empty class; it declares no fields, no methods and no explicit constructor.
 */
package com.lanlatra.barcode4.event;

public class EditTemplateConfigEvent {
}
