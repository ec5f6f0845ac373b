/*
 * Supplies the fragments of a tabbed pager in which page 0 lists every blurb and each later page n
 * lists the category at index n-1, all in the view type given at construction. Tab titles follow
 * the same offset, and every page is rebuilt whenever the pager is told its data changed.
 */
package com.lorlavan.socxo.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorlavan.coremodule.model.CategoryModel;
import com.lorlavan.socxo.UI_Fragment.BlurbsListFragment;
import com.lorlavan.socxo.enums.BlurbViewType;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private BlurbsListFragment blurbsListFragment;
    private List<CategoryModel> mCategoryList;
    private BlurbViewType currentBlurbViewType;

    public HomePagerAdapter(FragmentManager fm, ArrayList<CategoryModel> list, BlurbViewType currentViewType) {
        super(fm);
        mCategoryList = list;
        this.currentBlurbViewType = currentViewType;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 passes an empty category id; page 3, for example, uses mCategoryList.get(2).
        if (position == 0)
            this.blurbsListFragment = BlurbsListFragment.newInstance(position,this.currentBlurbViewType, "");
        else
            this.blurbsListFragment = BlurbsListFragment.newInstance(position, this.currentBlurbViewType, mCategoryList.get(position - 1).mCategoryId);
        // The field keeps only the fragment created most recently, not the one on screen.
        return blurbsListFragment;
    }

    @Override
    public int getCount() {
        // One page more than there are categories, or just the "All" page when the list is null or
        // empty.
        return (mCategoryList != null && mCategoryList.size() > 0) ? mCategoryList.size() + 1 : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "All" : mCategoryList.get(position - 1).mCategoryName;

    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every fragment as gone makes notifyDataSetChanged recreate all pages, so a new
        // category list or view type appears at once.
        return POSITION_NONE;
    }
}
