// Stand-in for the support library's ContextCompat, used by the served SmartRefreshLayout 2.1.0: AndroidX's static helpers under the old name.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
