// Stand-in for UnPeek-LiveData 7.x: a LiveData whose observers get only the values set after they began observing.
package com.kunminx.architecture.ui.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class UnPeekLiveData<T> extends LiveData<T> {
    /** When false, null values are dropped. */
    protected boolean isAllowNullValue;
    /** Counts the values set; an observer takes only values numbered above its start. */
    private int version;
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    public UnPeekLiveData(T value) {
        super(value);
    }

    public UnPeekLiveData() {
        super();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // LiveData itself removes the wrapper when its owner is destroyed.
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper == null) {
            wrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.get(observer);
        if (wrapper == null) {
            final int start = version;
            wrapper = value -> {
                if (version > start) {
                    observer.onChanged(value);
                }
            };
            wrappers.put(observer, wrapper);
        }
        return wrapper;
    }

    @Override
    public void setValue(T value) {
        if (value != null || isAllowNullValue) {
            version++;
            super.setValue(value);
        }
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
