// Stand-in for the Android support library class of this name, which SmartRefreshLayout (published
// before AndroidX) links to; as Jetifier would, it is the AndroidX class under the old name.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
