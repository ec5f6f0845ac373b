/*
 * Pages a profile view that has a single "Earned Badges" page holding a badges fragment. getItem
 * creates the fragment, and instantiateItem records whichever instance the pager actually uses.
 * That includes one restored from saved state without getItem running, so updateMyBadgesList
 * reaches the fragment that is on screen.
 */
package com.lorlavan.socxo.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges.Userbadge;
import com.lorlavan.socxo.UI_Fragment.MyBadgesFragment;

import java.util.List;

public class OtherProfileViewPagerAdapter extends FragmentStatePagerAdapter {

    private MyBadgesFragment myBadgesFragment;

    public OtherProfileViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Makes a new instance on each call; instantiateItem sets the field again once the pager
        // settles on an instance.
        myBadgesFragment = MyBadgesFragment.newInstance();
        return myBadgesFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof MyBadgesFragment) {
            myBadgesFragment = (MyBadgesFragment) item;
        }
        return item;
    }

    public void updateMyBadgesList (List<Userbadge> data){
        // Updates sent before the page has been instantiated are dropped.
        if (myBadgesFragment !=null){
            myBadgesFragment.updateList(data);
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Earned Badges";
    }
}
