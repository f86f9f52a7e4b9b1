// Stand-in for androidx.databinding.adapters.Converters (data-binding adapters library, not served).
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Conversions the binding expressions apply, such as a color where a drawable is expected. */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
