/*
 * Outcome passed to OnBlurbShared, with the same four values as scheduling.
 */
package com.lorlavan.socxo.enums;

public enum ShareResponseStatus {
    SUCCESS, ALREADY_POSTED, BLURB_DELETED, FAILED;
}
