package com.lanlatra.barcode4.util;

import com.lanlatra.barcode4.vm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {

    private ClassUtil() {
    }

    /**
     * The view model class of a screen: the first BaseViewModel type argument found walking up
     * from the object's class, e.g. DrawingBoardViewModel for
     * {@code DrawingBoardActivity extends BaseActivityVM<DrawingBoardViewModel, ...>}. null when
     * no superclass names one.
     */
    public static Class getViewModel(Object obj) {
        Class<?> c = obj.getClass();
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class) argument;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
