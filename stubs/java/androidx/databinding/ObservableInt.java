// Stand-in for androidx.databinding.ObservableInt (data-binding runtime, not served).
package androidx.databinding;

/** Holds one int and tells its callbacks when a different value is set. */
public class ObservableInt extends BaseObservableField {
    private int mValue;

    /** A value computed from dependencies: it changes whenever one of them does. */
    public ObservableInt(Observable... dependencies) {
        super(dependencies);
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
