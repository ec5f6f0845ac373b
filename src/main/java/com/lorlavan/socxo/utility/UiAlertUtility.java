/*
 * Static helpers for snackbars, toasts, a discard-confirmation dialog and hiding the soft
 * keyboard.
 */
package com.lorlavan.socxo.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class UiAlertUtility {

    /**
     * Set once by the Application, so showToast needs no context from its callers.
     */
    private static Context appContext;

    public static void init(Context context) {
        // The application context lives as long as the process, so keeping it in a static field
        // holds on to no activity.
        appContext = context.getApplicationContext();
    }

    public static void showSnackBar(String message, View view) {
        // The view only anchors the snackbar, which is shown in a parent found from that view, so
        // the view must be attached.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(String message) {
        // Needs init to have run first, since appContext is null before that.
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks to confirm leaving the screen: Discard finishes the activity, Cancel keeps it open.
     */
    public static void showAlert(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
