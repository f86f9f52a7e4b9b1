// Stand-in for the support library's ViewPager, which the served SmartRefreshLayout 2.1.0 checks views against (instanceof); the app uses AndroidX's pagers, so no view is one of these.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
