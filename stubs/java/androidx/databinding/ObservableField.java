// Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served).
package androidx.databinding;

/** Holds one value and tells its callbacks when a different value is set. */
public class ObservableField<T> extends BaseObservableField {
    private T mValue;

    public ObservableField() {
    }

    /** A value computed from dependencies: it changes whenever one of them does. */
    public ObservableField(Observable... dependencies) {
        super(dependencies);
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
