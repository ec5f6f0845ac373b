/*
 * Reward operations: list rewards, redeem with a quantity, cancel an amount, and list redemptions.
 */
package com.lorlavan.socxo.listeners;

public interface RewardsAPIRequest {

    public void getRewards();
    public void redeemReward(Integer reward, Integer quantity);
    public void cancelReward(Integer cancelAmount);
    public void getRedemptions();
}
