/*
 * Reports whether a possibly null character sequence is null or has zero length.
 */
package com.dravilin.Utils;

import android.support.annotation.Nullable;

public class AppViewUtils {
    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }
}
