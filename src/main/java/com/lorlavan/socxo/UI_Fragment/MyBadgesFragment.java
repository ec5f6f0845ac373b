/*
 * Shows the user's earned badges in a three-column grid, or an error panel when there are none. On
 * attach it takes the host activity as its badges request listener when that host is a Badges or
 * OtherUserProfile screen. Once the activity is created, it installs an empty adapter and asks
 * that listener for the earned badges. Results come back through updateList. That method either
 * fills the adapter or swaps the grid for the error panel, and it uses a different message when
 * the host is OtherUserProfile.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges.Userbadge;
import com.lorlavan.socxo.Adapters.MyBadgesListAdapter;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Badges;
import com.lorlavan.socxo.UI_Activity.OtherUserProfile;
import com.lorlavan.socxo.listeners.BadgesAPIRequest;

import java.util.ArrayList;
import java.util.List;

public class MyBadgesFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Created in initMyBadgesList, so it stays null until onActivityCreated has run; updateList
     * depends on it being set.
     */
    MyBadgesListAdapter adapter;
    private ImageView imErrorImage;
    private CustomFontTextView tvErrorMessage;
    private RelativeLayout rlErrorParent;
    private boolean isFromOtherProfileScreen= false;
    private RecyclerView rvMyBadges;

    private BadgesAPIRequest badgesAPIRequest;

    public MyBadgesFragment() {
    }

    public static MyBadgesFragment newInstance() {
        return new MyBadgesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_badges, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so rvMyBadges is already bound when the empty adapter is
        // attached. The adapter is in place before the badges request is sent, ready for its
        // results to arrive through updateList.
        super.onActivityCreated(savedInstanceState);
        initMyBadgesList();
        badgesAPIRequest.getEarnedBadges();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity type decides which class supplies the listener. The same object is then
        // cast from context, and each supported host implements BadgesAPIRequest itself.
        if(getActivity() instanceof Badges)
            badgesAPIRequest = (Badges) context;
        else if(getActivity() instanceof OtherUserProfile) {
            badgesAPIRequest = (OtherUserProfile) context;
        }
    }

    private void initMyBadgesList() {
        adapter = new MyBadgesListAdapter();
        adapter.setData(new ArrayList<Userbadge>());
        rvMyBadges.setAdapter(adapter);
    }

    private void bindViews(View rootview) {

        rvMyBadges = (RecyclerView) rootview.findViewById(R.id.rv_my_badges);
        rvMyBadges.setLayoutManager(new GridLayoutManager(getContext(), 3));

        imErrorImage = (ImageView) rootview.findViewById(R.id.error_image);
        // SRC_ATOP draws the divider gray only over the image's own opaque pixels, so the icon
        // takes that colour while keeping its shape.
        imErrorImage.setColorFilter(getResources().getColor(R.color.divider_gray), PorterDuff.Mode.SRC_ATOP);
        tvErrorMessage = (CustomFontTextView) rootview.findViewById(R.id.error_message);
        rlErrorParent = (RelativeLayout) rootview.findViewById(R.id.error_parent);
    }

    public void updateList(List<Userbadge> myBadges) {
        // Null and empty lists both take the error path. Setting the same adapter again after
        // setData makes the RecyclerView lay out its rows from the new data.
        if (myBadges != null && myBadges.size() > 0) {
            adapter.setData(myBadges);
            rvMyBadges.setAdapter(adapter);
        } else {
            rvMyBadges.setVisibility(View.GONE);
            rlErrorParent.setVisibility(View.VISIBLE);
            // Only an OtherUserProfile host overrides the error text; otherwise the message view
            // keeps the text it already had.
            if(getActivity() instanceof OtherUserProfile) {
                tvErrorMessage.setText("Oops! We have no badges to display.");
            }
        }
    }
}
