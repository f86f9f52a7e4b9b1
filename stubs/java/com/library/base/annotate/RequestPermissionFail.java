// Stand-in for com.library.base.annotate.RequestPermissionFail of the maker's unpublished base library com.library.base.
package com.library.base.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method the base screens call when a permission of requestCode was denied. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestPermissionFail {
    int requestCode();
}
