/*
 * Small working stand-in for Converters of the Android data-binding runtime, which is not served.
 * Only the color-to-drawable conversion the bindings call.
 */
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
