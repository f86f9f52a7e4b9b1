// Stand-in for androidx.databinding.ObservableBoolean (data-binding runtime, not served).
package androidx.databinding;

/** Holds one boolean and tells its callbacks when a different value is set. */
public class ObservableBoolean extends BaseObservableField {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
