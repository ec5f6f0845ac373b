/*
 * Provides a two-page fragment pager whose first page shows the earned badges and whose second
 * shows the available badges. It keeps a reference to each current page fragment so callers can
 * push new badge lists into them. Those references are set both in getItem and in instantiateItem,
 * and each update method does nothing while its page has not been created. Returning POSITION_NONE
 * makes notifyDataSetChanged recreate every created page.
 */
package com.lorlavan.socxo.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges.Userbadge;
import com.lorlavan.socxo.UI_Fragment.AvailableBadgesFragment;
import com.lorlavan.socxo.UI_Fragment.MyBadgesFragment;

import java.util.List;

public class BadgesPagerAdapter extends FragmentStatePagerAdapter {
    private MyBadgesFragment myBadgesFragment;
    private AvailableBadgesFragment availableBadgesFragment;

    public BadgesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0) {
            myBadgesFragment=MyBadgesFragment.newInstance();
            return myBadgesFragment;
        }
        else {
            availableBadgesFragment=AvailableBadgesFragment.newInstance();
            return availableBadgesFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state without calling getItem,
        // so the stored references are refreshed here too.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if(position == 0) {
            myBadgesFragment=(MyBadgesFragment) fragment;
        }
        else {
            availableBadgesFragment=(AvailableBadgesFragment) fragment;
        }
        return fragment;
    }

    public void updateMyBadgesList(List<Userbadge> userbadge) {
        if(myBadgesFragment != null) {
            myBadgesFragment.updateList(userbadge);
        }
    }

    public void updateAvailableBadgesList(List<com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges.Userbadge> userbadge) {
        if(availableBadgesFragment != null) {
            availableBadgesFragment.updateList(userbadge);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) return "My Badges";
        else return "Available Badges";
    }
}
