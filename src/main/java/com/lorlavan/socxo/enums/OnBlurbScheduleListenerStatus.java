/*
 * Outcome passed to OnBlurbScheduled callbacks after a scheduling attempt.
 */
package com.lorlavan.socxo.enums;

public enum OnBlurbScheduleListenerStatus {
    SUCCESS, ALREADY_POSTED, BLURB_DELETED, FAILED;
}
