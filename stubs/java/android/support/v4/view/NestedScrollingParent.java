// Stand-in for the support library's NestedScrollingParent, which the served SmartRefreshLayout 2.1.0 (built before AndroidX) implements: AndroidX's interface under the old name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
