package com.lorlavan.socxo.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorlavan.coremodule.ResponseModel.Redemption.Redemption;
import com.lorlavan.coremodule.ResponseModel.Rewards.Reward;
import com.lorlavan.socxo.UI_Fragment.RedemptionFragment;
import com.lorlavan.socxo.UI_Fragment.RewardsFragment;

import java.util.List;

/**
 * Two tabs: rewards at 0 and redemptions at 1. Any other position also returns the redemptions
 * page.
 */
public class RewardsPagerAdapter extends FragmentStatePagerAdapter {

    private RewardsFragment rewardsFragment;
    private RedemptionFragment redemptionFragment;
    public RewardsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            rewardsFragment = RewardsFragment.newInstance(position);
            return rewardsFragment;
        }else {
            redemptionFragment = RedemptionFragment.newInstance(1);
            return redemptionFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof RewardsFragment) {
            rewardsFragment = (RewardsFragment) fragment;
        } else if (fragment instanceof RedemptionFragment) {
            redemptionFragment = (RedemptionFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0){
            return "Rewards";
        } else {
            return "Redemptions";
        }
    }

    /**
     * Method to implement data change in fragments
     * @param object Instantiated fragment
     * @return POSITION_NONE so that pages are recreated on data change
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page. getItem then
        // runs again and replaces both fields.
        return POSITION_NONE;
    }

    /**
     * Method to pass redemption list updates to Redemption fragment
     * @param redemptions
     */
    public void updateRedemptionList(List<Redemption> redemptions) {
        // Updates arriving before the redemptions fragment exists are dropped.
        if( redemptionFragment != null){
            redemptionFragment.updateList(redemptions);
        }
    }

    /**
     * Method to pass updated rewards list to Rewards fragment
     * @param reward
     */
    public void updateRewardsList(List<Reward> reward) {
        if(rewardsFragment != null){
            rewardsFragment.updateList(reward);
        }
    }

    /**
     * Update user earned rewards points to fragments
     * @param earnedPoints points earned from Redeemed reward
     */
    public void updateUserRewardPoint(Integer earnedPoints) {
        // Does nothing until the rewards page has been created.
        if(rewardsFragment != null){
            rewardsFragment.redeemSuccessfull(earnedPoints);
        }
    }
}
