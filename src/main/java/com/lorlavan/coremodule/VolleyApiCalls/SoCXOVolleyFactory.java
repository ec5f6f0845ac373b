/*
 * Each call builds and returns a new SoCXOVolleyServiceImpl for the given context; nothing is kept
 * between calls.
 */
package com.lorlavan.coremodule.VolleyApiCalls;

import android.content.Context;

public class SoCXOVolleyFactory {

    public static final SoCXOVolleyService getService(Context context) {
        return new SoCXOVolleyServiceImpl(context);
    }
}
