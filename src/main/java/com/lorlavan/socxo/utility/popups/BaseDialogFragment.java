/*
 * An empty DialogFragment subclass that ImageViewerPopup extends and builds on.
 */
package com.lorlavan.socxo.utility.popups;

import android.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
