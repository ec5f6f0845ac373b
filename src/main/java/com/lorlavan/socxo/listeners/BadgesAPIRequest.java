/*
 * Two void requests without arguments, for earned and for available badges.
 */
package com.lorlavan.socxo.listeners;

public interface BadgesAPIRequest {

    public void getEarnedBadges();
    public void getAvailableBadges();
}
