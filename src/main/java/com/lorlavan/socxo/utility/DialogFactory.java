/*
 * Builds and shows Android dialogs for an AppCompatActivity through static showDialog overloads.
 * The overloads lead into four builders: a progress dialog the user cannot cancel, an alert with
 * up to three optional buttons, an alert with a single-choice list, and an alert whose content is
 * replaced by a caller's view. Overloads that take int resource ids turn them into text with
 * context.getString before delegating. The variants without a button supply an OK label and no
 * listener. Two static fields keep the last progress dialog and the last alert, and each builder
 * first closes the one still showing in its slot, so this class keeps at most one of each on
 * screen.
 */
package com.lorlavan.socxo.utility;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.List;

public class DialogFactory {


    /**
     * Label that the two button-less overloads pass with a null listener, so tapping it only
     * closes the alert.
     */
    private static final String DEFULT_POSITIVE_BTN_TEXT = "OK";

    /**
     * Each slot holds the most recently shown dialog of its kind. Every overload shares the slot,
     * whichever activity called it, and a newer dialog replaces the older one.
     */
    private static ProgressDialog sProgressDialog;
    private static Dialog         sDialog;

    /**
     * Returns null when the activity is finishing, so callers must check for null before using the
     * result.
     */
    public static ProgressDialog showDialog (AppCompatActivity context, String title, String detailedMessage) {
        if (context.isFinishing()) return null;

        // Closes a progress dialog that is still visible before creating the next one, so two
        // spinners never stack through this slot.
        if (null != sProgressDialog && sProgressDialog.isShowing()) {
            sProgressDialog.dismiss();
            sProgressDialog = null;
        }
        sProgressDialog = new ProgressDialog(context);
        sProgressDialog.setTitle(title);
        sProgressDialog.setMessage(detailedMessage);
        // Back and outside taps cannot close it, so the caller has to dismiss the returned dialog
        // itself.
        sProgressDialog.setCancelable(false);
        sProgressDialog.show();

        return sProgressDialog;
    }

    /**
     * A resource id that does not exist makes getString throw Resources.NotFoundException before
     * any dialog is built.
     */
    public static ProgressDialog showDialog (AppCompatActivity context, int title, int detailedMessage) {
        return showDialog(context, context.getString(title), context.getString(detailedMessage));
    }

    /**
     * Every overload with buttons and a plain message routes here. A null label leaves that button
     * out, so passing all three as null gives an alert with no buttons.
     */
    public static void showDialog (AppCompatActivity context, String title, String detailedMessage, String button,
                                   DialogInterface.OnClickListener onClickListener, String negButton,
                                   DialogInterface.OnClickListener onNegClickListener,
                                   String naButton,
                                   DialogInterface.OnClickListener onnaClickListener,
                                   boolean cancadable) {
        if (context.isFinishing()) return;

        if (null != sDialog && sDialog.isShowing()) {
            sDialog.dismiss();
            sDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
               .setMessage(detailedMessage)
               .setCancelable(cancadable);
        // The listener may be null; an alert button still closes the dialog when tapped.
        if (button != null)
            builder.setPositiveButton(button, onClickListener);
        if (negButton != null)
            builder.setNegativeButton(negButton, onNegClickListener);
        if (naButton != null)
            builder.setNeutralButton(naButton, onnaClickListener);
        sDialog = builder.create();
        sDialog.show();
    }

    public static void showDialog (AppCompatActivity context, String title, String detailedMessage, String button,
                                   DialogInterface.OnClickListener onClickListener,
                                   boolean cancadable) {
        showDialog(context, title, detailedMessage, button, onClickListener, null, null, null, null, cancadable);
    }

    public static void showDialog (AppCompatActivity context, String title, String detailedMessage, String button,
                                   DialogInterface.OnClickListener onClickListener, String negButton,
                                   DialogInterface.OnClickListener onNegClickListener,
                                   boolean cancadable) {
        showDialog(context, title, detailedMessage, button, onClickListener, negButton, onNegClickListener, null, null, cancadable);
    }

    public static void showDialog (AppCompatActivity context, int title, int detailedMessage, int button,
                                   DialogInterface.OnClickListener onClickListener, boolean cancadable) {
        showDialog(context, context.getString(title), context.getString(detailedMessage),
                context.getString(button),
                onClickListener, null, null, null, null, cancadable);
    }

    public static void showDialog (AppCompatActivity context, int title, int detailedMessage, int button,
                                   DialogInterface.OnClickListener onClickListener, int negButton,
                                   DialogInterface.OnClickListener onNegClickListener,
                                   boolean cancadable) {
        showDialog(context, context.getString(title), context.getString(detailedMessage), context.getString(button),
                onClickListener, context.getString(negButton), onNegClickListener, null, null, cancadable);
    }

    /**
     * Mixed variant: the title and button labels are resource ids, while the message is passed as
     * literal text.
     */
    public static void showDialog (AppCompatActivity context, int title, String detailedMessage, int button,
                                   DialogInterface.OnClickListener onClickListener, int negButton,
                                   DialogInterface.OnClickListener onNegClickListener,
                                   boolean cancadable) {
        showDialog(context, context.getString(title), detailedMessage, context.getString(button), onClickListener,
                context.getString(negButton), onNegClickListener, null, null, cancadable);
    }


    public static void showDialog (AppCompatActivity context, int title, int detailedMessage, boolean cancadable) {
        showDialog(context, context.getString(title), context.getString(detailedMessage), DEFULT_POSITIVE_BTN_TEXT,
                null, cancadable);
    }

    public static void showDialog (AppCompatActivity context, String title, String detailedMessage,
                                   boolean cancadable) {
        showDialog(context, title, detailedMessage, DEFULT_POSITIVE_BTN_TEXT, null, cancadable);
    }


    /**
     * The list variant adds no buttons, so after a pick the alert stays open unless the listener
     * closes it or cancadable lets Back close it. An empty list shows no rows, and a null list
     * throws at details.size().
     */
    public static void showDialog (AppCompatActivity context, String title, List<String> details,
                                   DialogInterface.OnClickListener onClickListener,
                                   boolean cancadable) {
        if (context.isFinishing()) return;

        if (null != sDialog && sDialog.isShowing()) {
            sDialog.dismiss();
            sDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The String elements fit a CharSequence array because String implements CharSequence.
        // Index 0 preselects the first row, and the listener receives the tapped row's index.
        builder.setTitle(title)
               .setSingleChoiceItems(details.toArray(new CharSequence[details.size()]), 0,
                       onClickListener)
               .setCancelable(cancadable);
        sDialog = builder.create();
        sDialog.show();
    }

    public static void showDialog (AppCompatActivity context, int title, List<String> details,
                                   DialogInterface.OnClickListener onClickListener,
                                   boolean cancadable) {
        showDialog(context, context.getString(title), details, onClickListener, cancadable);
    }

    /**
     * Unlike the other builders, this one has no isFinishing check, and it uses cancel(), which
     * also fires any cancel listener on the old alert.
     */
    public static Dialog showDialog (AppCompatActivity context, int title, View view, boolean cancadable) {

        if (null != sDialog && sDialog.isShowing())
            sDialog.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setCancelable(cancadable);
        sDialog = builder.create();
        sDialog.show();
        // This runs after show() because the alert installs its own layout when it is first
        // created. Setting the view afterwards replaces that layout, including the title set on
        // the builder.
        sDialog.setContentView(view);
        return sDialog;
    }
}
