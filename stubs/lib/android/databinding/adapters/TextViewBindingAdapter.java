/*
 * Small working stand-in for TextViewBindingAdapter of the Android data-binding runtime, which is
 * not served. Only the text setter the bindings call.
 */
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
