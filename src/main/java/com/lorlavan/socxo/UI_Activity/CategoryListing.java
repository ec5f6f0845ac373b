/*
 * Shows a category picker screen that hosts a CategoryFragment and returns the chosen category to
 * the activity that started it. onCreate sets up the toolbar and views, then either reuses the
 * fragment found under the tag CATEGORY_FRAGMENT or adds a new one. In both cases it registers
 * this activity as the fragment's click listener. A category click, or a tap on the clear control,
 * ends in onCategoryClick, which sets RESULT_OK with the id and name as intent extras and
 * finishes.
 */
package com.lorlavan.socxo.UI_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Fragment.CategoryFragment;
import com.lorlavan.socxo.listeners.CategoryClick;
import com.lorlavan.socxo.utility.Utilities;

public class CategoryListing extends AppCompatActivity implements View.OnClickListener, CategoryClick {
    public static final String PAGE_NAME = "category_list_page";
    //Managers
    private FragmentManager mManager;
    private CoordinatorLayout mCoordinatorLayout;
    private TextView clearCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_listing);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        bindToolbarAsActionBar();
        bindViews();
        // load Category fragment
        mManager = getSupportFragmentManager();
        // When a fragment already exists under this tag, such as one restored by the fragment
        // manager, only the listener is set again, because this activity instance is a new object.
        // Returning early keeps a second copy from being added.
        CategoryFragment categoryFragment = (CategoryFragment) mManager.findFragmentByTag("CATEGORY_FRAGMENT");
        if (categoryFragment != null) {
            categoryFragment.setCategoryClickListener(this);
            return;
        }
        FragmentTransaction transaction = mManager.beginTransaction();
        categoryFragment = new CategoryFragment();
        categoryFragment.setCategoryClickListener(this);
        // This tag must match the one looked up above, or a recreated activity would add a
        // duplicate fragment.
        transaction.add(R.id.fragment_parent, categoryFragment,"CATEGORY_FRAGMENT");
        transaction.commit();
    }

    /**
     * Bind toolbar as Action bar
     */
    private void bindToolbarAsActionBar() {
        /*Toolbar as actionbar*/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void bindViews() {
        // Initialize views
        mCoordinatorLayout=(CoordinatorLayout)findViewById(R.id.category_coordinator_layout);
        clearCategory=(TextView)findViewById(R.id.clear_category);
        clearCategory.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow enabled in bindToolbarAsActionBar arrives as android.R.id.home and acts
            // like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the selected category to the calling activity and closes this screen
     * @param categoryId id of the selected category
     * @param categoryName name of the selected category
     * @param position position of the selected category
     */
    @Override
    public void onCategoryClick(String categoryId, String categoryName,int position) {
        Intent returnIntent = new Intent();
        // Only the id and name go into the result; the position argument is not returned.
        Bundle bundle=new Bundle();
        bundle.putString("categoryId",categoryId);
        bundle.putString("categoryName",categoryName);
        returnIntent.putExtras(bundle);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.clear_category){
            // Clearing is reported as an ordinary selection with id "0" and an empty name, so the
            // caller gets RESULT_OK with those values rather than a cancelled result.
            onCategoryClick("0","",0);
        }
    }

}
