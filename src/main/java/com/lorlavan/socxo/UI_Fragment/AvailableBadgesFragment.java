/*
 * Shows the badges a user can still earn in a list, with an error panel when there are none. The
 * host activity loads the data: once the list has an empty adapter, the fragment asks the host for
 * available badges, and the host passes the result back through updateList.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges.Userbadge;
import com.lorlavan.socxo.Adapters.AvailableBadgesListAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Badges;
import com.lorlavan.socxo.listeners.BadgesAPIRequest;

import java.util.ArrayList;
import java.util.List;

public class AvailableBadgesFragment extends Fragment {
    AvailableBadgesListAdapter adapter;
    private BadgesAPIRequest badgesAPIRequest;
    private ImageView imErrorImage;
    private RelativeLayout rlErrorParent;
    private RecyclerView rvAvailableBadges;

    public static AvailableBadgesFragment newInstance() {
        return new AvailableBadgesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_available_badges, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAvailableBadgesList();
        // The adapter is set up before the request, so updateList finds one whenever the result
        // arrives.
        badgesAPIRequest.getAvailableBadges();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be the Badges activity; any other context throws ClassCastException here.
        badgesAPIRequest = (Badges) context;
    }

    private void initAvailableBadgesList() {
        adapter = new AvailableBadgesListAdapter(getContext(), getActivity());
        adapter.setData(new ArrayList<Userbadge>());
        rvAvailableBadges.setAdapter(adapter);
    }

    private void bindViews(View view) {
        rvAvailableBadges = (RecyclerView) view.findViewById(R.id.rv_available_badges);
        rvAvailableBadges.setLayoutManager(new LinearLayoutManager(getContext()));
        imErrorImage = (ImageView) view.findViewById(R.id.error_image);
        // Tints the error image with the divider gray color.
        imErrorImage.setColorFilter(getResources().getColor(R.color.divider_gray), PorterDuff.Mode.SRC_ATOP);
        rlErrorParent = (RelativeLayout) view.findViewById(R.id.error_parent);
    }

    /**
     * A null or empty list hides the list and shows the error panel; otherwise the data replaces
     * the adapter's contents and the adapter is set on the list again.
     */
    public void updateList(List<Userbadge> availableBadges) {

        if (availableBadges != null && availableBadges.size() > 0) {
            adapter.setData(availableBadges);
            rvAvailableBadges.setAdapter(adapter);
        } else {
            rvAvailableBadges.setVisibility(View.GONE);
            rlErrorParent.setVisibility(View.VISIBLE);
        }
    }
}
