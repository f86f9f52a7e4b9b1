// Stand-in for com.library.base.annotate.RequestPermissionSuccess of the maker's unpublished base library com.library.base.
package com.library.base.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method the base screens call when the permissions of requestCode were granted. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestPermissionSuccess {
    int requestCode();
}
