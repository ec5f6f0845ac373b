/*
 * Hands out a new SoCXOWebServiceImpl on every call; the no-argument form leaves its Context null.
 */
package com.lorlavan.coremodule.HttpCallmethods;

import android.content.Context;

public class SoCXOWebServiceFactory {

    public static final SoCXOWebService getService() {
        return new SoCXOWebServiceImpl();
    }

    public static final SoCXOWebService getService(Context context) {
        return new SoCXOWebServiceImpl(context);
    }
}
