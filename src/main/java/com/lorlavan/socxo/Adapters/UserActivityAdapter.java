/*
 * Shows a user's point history in a RecyclerView, where a null entry in the list stands for a
 * loading row at that position. getItemViewType picks the code from whether the entry is null,
 * onCreateViewHolder inflates the activity or loading cell for it, and onBindViewHolder fills the
 * holder. The list is held by reference; callers change it through getData or setData and then
 * call update to redraw.
 */
package com.lorlavan.socxo.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlavan.coremodule.ResponseModel.History.UserPointHistory;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.BlurbLoadingViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.BlurbViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.NormalBlurbViewHolder;

import java.util.List;

public class UserActivityAdapter extends RecyclerView.Adapter<BlurbViewHolder> {

    private List<UserPointHistory> activitiesList;
    private Context mContext;
    //types
    private final int TYPE_ACTIVITY_LOADING = 4;
    private final int TYPE_ACTIVITY = 5;

    public UserActivityAdapter(Context mContext, List<UserPointHistory> activitiesList) {
        this.mContext = mContext;
        this.activitiesList = activitiesList;
    }

    @Override
    public BlurbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BlurbViewHolder viewHolder = null;
        View itemView;

        if (viewType == TYPE_ACTIVITY) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_activity, parent, false);
            viewHolder = new NormalBlurbViewHolder(itemView);
        } else if (viewType == TYPE_ACTIVITY_LOADING) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_loading, parent, false);
            viewHolder = new BlurbLoadingViewHolder(itemView);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BlurbViewHolder holder, int position) {

        final UserPointHistory postItem = activitiesList.get(position);

        // A loading holder is only created for a null entry, so postItem is null in that branch
        // and is not passed on.
        if (holder instanceof NormalBlurbViewHolder) {
            ((NormalBlurbViewHolder) holder).bindActivitiesData(postItem, mContext);
        } else if (holder instanceof BlurbLoadingViewHolder) {
            ((BlurbLoadingViewHolder) holder).bindData();

        }
    }

    /**
     * Redraws every row; needed after changing the list from outside, since getData returns the
     * live list and setData does not notify.
     */
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        UserPointHistory history = activitiesList.get(position);

        // a null entry marks the loading row
        if (history == null) {
            // For the list [a, b, null] the types are 5, 5, 4, so the last row shows the loading
            // cell.
            return TYPE_ACTIVITY_LOADING;
        } else {
            return TYPE_ACTIVITY;
        }
    }

    @Override
    public int getItemCount() {
        return activitiesList.size();
    }

    public List<UserPointHistory> getData() {
        return activitiesList;
    }

    public void setData(List<UserPointHistory> data) {
        activitiesList = data;
    }

}
