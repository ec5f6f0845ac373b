/*
 * Shows the user's redemptions in a two-column grid, or a tinted error panel when there are none.
 * The host must be a Rewards activity, cast on attach and used as the rewards request listener.
 * Once the activity is created, an empty adapter is installed and getRedemptions is called. The
 * results are expected back through updateList.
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

import com.lorlavan.coremodule.ResponseModel.Redemption.Redemption;
import com.lorlavan.socxo.Adapters.RedemptionListAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Rewards;
import com.lorlavan.socxo.listeners.RewardsAPIRequest;

import java.util.ArrayList;
import java.util.List;

public class RedemptionFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private RewardsAPIRequest rewardsAPIRequest;
    private RecyclerView rvRedemption;
    private RedemptionListAdapter adapter;
    private ImageView imErrorImage;
    private RelativeLayout rlErrorParent;

    public RedemptionFragment() {
    }

    public static RedemptionFragment newInstance(int sectionNumber) {
        RedemptionFragment fragment = new RedemptionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not Rewards.
        rewardsAPIRequest = (Rewards) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_redemption, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so rvRedemption is bound and rewardsAPIRequest is set before
        // the adapter is attached and the request is sent.
        super.onActivityCreated(savedInstanceState);

        initRedemptionList();
        rewardsAPIRequest.getRedemptions();
    }

    private void initRedemptionList() {
        adapter = new RedemptionListAdapter(getContext());
        adapter.setData(new ArrayList<Redemption>());
        rvRedemption.setAdapter(adapter);
    }

    private void bindViews(View rootview) {

        rvRedemption = (RecyclerView) rootview.findViewById(R.id.rv_redemption);
        // Each row of the grid holds two redemption cells.
        rvRedemption.setLayoutManager(new GridLayoutManager(getContext(), 2));
        imErrorImage = (ImageView) rootview.findViewById(R.id.error_image);
        // SRC_ATOP tints only the image's opaque pixels with divider gray.
        imErrorImage.setColorFilter(getResources().getColor(R.color.divider_gray), PorterDuff.Mode.SRC_ATOP);
        rlErrorParent = (RelativeLayout) rootview.findViewById(R.id.error_parent);
    }

    public void updateList(List<Redemption> redemptions) {
        // A null or empty list hides the grid and shows the error panel instead; a non-empty one
        // replaces the adapter's data.
        if (redemptions != null && redemptions.size() > 0) {
            adapter.setData(redemptions);
        } else {
            rvRedemption.setVisibility(View.GONE);
            rlErrorParent.setVisibility(View.VISIBLE);
        }
    }
}
