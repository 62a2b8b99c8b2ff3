/*
 * Keeps at most one blocking progress dialog in a static field: show replaces any open dialog, and
 * hide dismisses and forgets it.
 */
package com.jallanix.yesmartmarking.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        // Hiding first stops a second show from leaving the earlier dialog open with no reference
        // left to close it.
        hide();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
