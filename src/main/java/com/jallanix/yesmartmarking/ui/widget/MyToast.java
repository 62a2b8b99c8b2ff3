/*
 * Shows a toast with the given text: the two-argument form uses the short duration, and the
 * three-argument form uses the long one when longTime is true.
 */
package com.jallanix.yesmartmarking.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class MyToast {

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    public static void show(Context context, String msg, boolean longTime) {
        Toast.makeText(context, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
