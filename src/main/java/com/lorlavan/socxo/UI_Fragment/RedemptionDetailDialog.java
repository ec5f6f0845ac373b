/*
 * A dialog titled "Details" that shows a message and an Ok button that dismisses it. The caller
 * sets the message with setDetailMessage before showing it. The message is also written to the
 * saved state and read back in onCreateDialog, so the text survives the dialog being recreated.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class RedemptionDetailDialog extends DialogFragment {

    private static final String KEY_DETAIL_MESSAGE = "detailMessage";

    /**
     * Starts empty, so a dialog shown without a setDetailMessage call has no body text.
     */
    private String detailMessage= "";

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only a non-null saved value replaces the field. On first creation savedInstanceState is
        // null, so the value from setDetailMessage is used.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_DETAIL_MESSAGE) != null) {
            detailMessage = savedInstanceState.getString(KEY_DETAIL_MESSAGE);
        }
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Details");
        builder.setMessage(detailMessage);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                RedemptionDetailDialog.this.dismiss();
            }
        });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_DETAIL_MESSAGE, detailMessage);
    }
}
