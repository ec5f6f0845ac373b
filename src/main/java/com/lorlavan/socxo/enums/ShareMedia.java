/*
 * Share targets passed to the NewBlurbClick share and schedule callbacks.
 */
package com.lorlavan.socxo.enums;

public enum ShareMedia {

    FACEBOOK, TWITTER, LINKEDIN, REST

}
