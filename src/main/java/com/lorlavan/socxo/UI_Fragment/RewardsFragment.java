/*
 * Shows the rewards the user can redeem in a two-column grid, under a line stating how many points
 * the user has. When the view is built, that count is read from the stored "rewards_points"
 * preference. redeemSuccessfull later replaces it with the figure the host passes in. The host
 * must be a Rewards activity: once the activity is created, an empty adapter is installed and
 * getRewards is called, with results coming back through updateList.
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
import android.widget.TextView;

import com.lorlavan.coremodule.ResponseModel.Rewards.Reward;
import com.lorlavan.socxo.Adapters.RewardsListAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Rewards;
import com.lorlavan.socxo.listeners.RewardsAPIRequest;
import com.lorlavan.socxo.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

public class RewardsFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private RecyclerView rvRewards;
    RewardsListAdapter adapter;

    private RewardsAPIRequest rewardsAPIRequest;
    private TextView tvRewarPoints;
    private ImageView imErrorImage;
    private RelativeLayout rlErrorParent;

    public RewardsFragment() {
    }

    public static RewardsFragment newInstance(int sectionNumber) {
        RewardsFragment fragment = new RewardsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rewards, container, false);
        bindViews(rootView);
        // The preference is read once per view creation. For example, a stored value of 120
        // produces "You have 120 points to redeem."
        String message = "You have " + Utilities.getINtSharedPreference(getContext(), "rewards_points") + " points to redeem.";
        tvRewarPoints.setText(message);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so rvRewards is bound and rewardsAPIRequest is set before the
        // adapter is attached and the request is sent.
        super.onActivityCreated(savedInstanceState);

        initRewardsList();
        rewardsAPIRequest.getRewards();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not Rewards.
        rewardsAPIRequest = (Rewards) context;
    }

    private void initRewardsList() {
        adapter = new RewardsListAdapter(getContext());
        adapter.setData(new ArrayList<Reward>());
        rvRewards.setAdapter(adapter);
    }

    private void bindViews(View rootview) {

        rvRewards = (RecyclerView) rootview.findViewById(R.id.rv_rewards);
        tvRewarPoints = (TextView) rootview.findViewById(R.id.tv_rewards_point);
        rvRewards.setLayoutManager(new GridLayoutManager(getContext(), 2));
        imErrorImage = (ImageView) rootview.findViewById(R.id.error_image);
        // SRC_ATOP tints only the image's opaque pixels with divider gray.
        imErrorImage.setColorFilter(getResources().getColor(R.color.divider_gray), PorterDuff.Mode.SRC_ATOP);
        rlErrorParent = (RelativeLayout) rootview.findViewById(R.id.error_parent);
    }

    public void updateList(List<Reward> rewards) {

        // Null and empty lists both show the error panel. Setting the same adapter again after
        // setData makes the grid lay out its rows from the new data.
        if (rewards != null && rewards.size() > 0) {
            adapter.setData(rewards);
            rvRewards.setAdapter(adapter);
        } else {
            rvRewards.setVisibility(View.GONE);
            rlErrorParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument is shown as the new balance exactly as given; a null Integer prints as "null".
     * notifyDataSetChanged rebinds every reward row. Any exception, such as from a view or adapter
     * not yet created, is printed and swallowed, so the caller never sees a failure.
     */
    public void redeemSuccessfull(Integer points) {
        try {
            String message = "You have " + points + " points to redeem.";
            tvRewarPoints.setText(message);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
