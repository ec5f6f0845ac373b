package com.lorlavan.socxo.utility;

import android.util.Base64;

public class Base64Custom {

    /**
     * Standard Base64 on one line, with no line breaks, so it can go straight into a JSON value.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
