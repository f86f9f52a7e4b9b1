// Part of the stand-in for the maker's unpublished base library com.hzq.base: the screen's classes from its type arguments.
package com.hzq.base

import java.lang.reflect.ParameterizedType

/**
 * The first type argument, from this class up through its superclasses, that is a subclass of
 * bound: the view model or binding class a screen declared as BaseVmDbActivity<VM, DB>.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(bound: Class<T>): Class<out T> {
    var type = javaClass.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType) {
            for (argument in type.actualTypeArguments) {
                if (argument is Class<*> && bound.isAssignableFrom(argument)) return argument as Class<out T>
            }
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            type = (type as Class<*>).genericSuperclass
        }
    }
    throw IllegalStateException("${javaClass.name} declares no ${bound.simpleName} type argument")
}
