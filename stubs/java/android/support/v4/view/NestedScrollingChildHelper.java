// Stand-in for the support library's NestedScrollingChildHelper, used by the served SmartRefreshLayout 2.1.0: AndroidX's helper under the old name.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
