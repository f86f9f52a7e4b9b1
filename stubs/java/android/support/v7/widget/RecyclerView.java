// Stand-in for the support library's RecyclerView, which the served SmartRefreshLayout 2.1.0 checks views against (instanceof); the app uses AndroidX's, so no view is one of these.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
