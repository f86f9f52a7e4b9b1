// Stand-in for the Android support library class of this name, which SmartRefreshLayout (published
// before AndroidX) links to; as Jetifier would, it is the AndroidX class under the old name.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
