// Stand-in for the support library's NestedScrollingChild, which the served SmartRefreshLayout 2.1.0 checks views against: AndroidX's interface under the old name.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
