// Stand-in for androidx.databinding.ObservableFloat (data-binding runtime, not served).
package androidx.databinding;

/** Holds one float and tells its callbacks when a different value is set. */
public class ObservableFloat extends BaseObservableField {
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
