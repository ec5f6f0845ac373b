/*
 * Passes one message string to the listener for display as an alert or toast.
 */
package com.lorlavan.socxo.listeners;

public interface FragToActivityUIAlertListener {
     void onUIAlertEvent(final String toastMessage);
}
