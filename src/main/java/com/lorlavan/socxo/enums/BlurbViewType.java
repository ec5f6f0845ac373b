/*
 * Four layout variants a blurb row can take, one marking invalid.
 */
package com.lorlavan.socxo.enums;

public enum BlurbViewType {
    TYPE_NORMAL, TYPE_MINI, TYPE_NO_BLURB, TYPE_INVALID;
}
