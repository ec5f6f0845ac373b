/*
 * Parses tenant settings JSON into a TenantSettingsModel with Gson, using a new Gson instance for
 * each call.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.model.TenantSettingsModel;

public class AppSettingsHelper {

    public static TenantSettingsModel getTenantSettingsModelObject(String response) {
        return new Gson().fromJson(response, TenantSettingsModel.class);
    }
}
