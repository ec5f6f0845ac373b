/*
 * Turns multi-tenant JSON into a MultiTenantResponse with Gson. Null input gives null, and
 * malformed input throws JsonSyntaxException.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.MultiTenant.MultiTenantResponse;

public class MultiTenantHelper {

    public static MultiTenantResponse getMultiTenantResponseObject(String response) {
        return new Gson().fromJson(response, MultiTenantResponse.class);
    }
}
