/*
 * Receives the Provider chosen for an app intent through one callback.
 */
package com.lorlavan.socxo.listeners;

import com.lorlavan.coremodule.ResponseModel.AppIntent.Provider;

public interface AppIntentListener {
    void onIntentAppSelected(Provider provider);
}
