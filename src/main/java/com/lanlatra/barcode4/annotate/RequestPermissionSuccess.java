/*
 * Method annotation kept at runtime for reflection, whose requestCode links the method to one
 * request.
 */
package com.lanlatra.barcode4.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestPermissionSuccess {
    int requestCode();
}
