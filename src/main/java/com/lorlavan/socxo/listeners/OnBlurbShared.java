/*
 * Reports the ShareResponseStatus of a share together with the resulting blurb list.
 */
package com.lorlavan.socxo.listeners;

import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.enums.ShareResponseStatus;

import java.util.List;

public interface OnBlurbShared {
    void onBlurbShareComplete(ShareResponseStatus status, List<BlurbModel> blurbList);
}
