/*
 * Password actions that each receive the AlertDialog they came from and leave its handling to the
 * implementer.
 */
package com.lorlavan.socxo.listeners;

import android.support.v7.app.AlertDialog;

public interface ChangePasswordListener {

    public void forgotPassword(AlertDialog alertDialog);
    public void changePassword(String oldPassword, String newPassword, AlertDialog alertDialog);
}
