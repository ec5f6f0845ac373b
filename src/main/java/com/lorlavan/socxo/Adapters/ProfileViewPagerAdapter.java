package com.lorlavan.socxo.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorlavan.coremodule.ResponseModel.History.UserPointHistory;
import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.coremodule.ResponseModel.leaderboard.TopAdvocate;
import com.lorlavan.socxo.UI_Fragment.LeaderboardFragment;
import com.lorlavan.socxo.UI_Fragment.MyBlurbsFragment;
import com.lorlavan.socxo.UI_Fragment.UserActivityFragment;

import java.util.List;

/**
 * View pager adapter for Profile page fragments.
 */
public class ProfileViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * These hold the latest fragment created or restored for each page so API results can be
     * forwarded. Each stays null until its page has been instantiated.
     */
    private LeaderboardFragment leaderboardFragment;
    private UserActivityFragment userActivityFragment;
    private MyBlurbsFragment myBlurbsFragment;

    public ProfileViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Page order is 0 leaderboard, 1 activity, 2 my blurbs, and it must match getPageTitle.
        // Any position above 1 falls through to my blurbs.
        if(position == 0){
            // Each getItem call creates a new fragment and overwrites the field, so updates go to
            // the newest instance.
            leaderboardFragment = LeaderboardFragment.newInstance(2);
            return leaderboardFragment;
        } else if(position == 1){
            userActivityFragment = UserActivityFragment.newInstance(1);
            return userActivityFragment;
        }else {
            myBlurbsFragment = MyBlurbsFragment.newInstance(0);
            return myBlurbsFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if(position == 0){
            leaderboardFragment = (LeaderboardFragment) fragment;
        } else if(position == 1){
            userActivityFragment = (UserActivityFragment) fragment;
        }else {
            myBlurbsFragment = (MyBlurbsFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0){
            return "Leader board";
        }
        else if(position == 1){
            return "Activity";
        }else{
            return "My Blurbs";
        }
    }

    /**
     * Method to pass myblurbs api Response to myblurbs fragment
     * @param myBlurbsList
     * @param isDataLoadRequired
     */
    public void passMyBlurbsResponseDataToFragment(List<MyBlurb> myBlurbsList, Boolean isDataLoadRequired,int bonusId) {
        // Data arriving before the page's fragment exists is dropped, not queued.
        if(myBlurbsFragment != null){
            myBlurbsFragment.updateAdapter(myBlurbsList,isDataLoadRequired,bonusId);
        }
    }

    /**
     * Method to pass getActivites api Reposne to user activity fragment
     * @param userActivity
     * @param isDataLoadRequired
     */
    public void passActivitiesResponseDataToFragment(List<UserPointHistory> userActivity,Boolean isDataLoadRequired) {

        if(userActivityFragment!= null){
            userActivityFragment.updateAdapter(userActivity,isDataLoadRequired);
        }
    }

    /**
     * Method to pass myblurbs delete api Result to fragment for updating ui
     * @param position
     */
    public void passMyBlurbsDeleteResponseToFragment(int position) {
        if(myBlurbsFragment != null){
            myBlurbsFragment.deleteDataFromAdapter(position);
        }
    }

    /**
     * Pass leaderboard api response to leaderboard fragment.
     * @param topAdvocatesList
     */
    public void updateLeaderboardAdapter(List<TopAdvocate> topAdvocatesList) {
        if(leaderboardFragment != null){
            leaderboardFragment.updateAdapter(topAdvocatesList);
        }
    }

    /**
     * Shows the empty state on the my blurbs page, if that page has been created.
     */
    public void setNoMyBlurbsView() {
        if(myBlurbsFragment != null){
            myBlurbsFragment.noNewBlurbsCallback();
        }
    }

    /**
     * Shows the empty state on the activity page, if that page has been created.
     */
    public void setNoActivityView() {
        if(userActivityFragment != null){
            userActivityFragment.setNoUserActivityView();
        }
    }
}
