// Stand-in for the design library's CoordinatorLayout, which the served SmartRefreshLayout 2.1.0 checks its parent against (instanceof); the app has none, so no view is one of these.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
