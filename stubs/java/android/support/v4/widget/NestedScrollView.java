// Stand-in for the Android support library class of this name, which SmartRefreshLayout (published
// before AndroidX) links to; as Jetifier would, it is the AndroidX class under the old name.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
