/*
 * Small working stand-in for ViewBindingAdapter of the Android data-binding runtime, which is not
 * served. Only the background setter the bindings call.
 */
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
