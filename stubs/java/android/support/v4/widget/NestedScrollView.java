// Stand-in for the support library's NestedScrollView, which the served SmartRefreshLayout 2.1.0 checks views against (instanceof); the app uses AndroidX's, so no view is one of these.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
