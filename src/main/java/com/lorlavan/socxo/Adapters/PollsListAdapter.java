/*
 * Lists live polls with each poll's question, vote total and days remaining, and hands a tapped
 * poll back to the hosting Polls activity through the PollsAPIRequest interface. The constructor
 * casts the context to Polls to get that callback. setData replaces the poll list and redraws it.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorlavan.coremodule.ResponseModel.PollsList.LivePoll;
import com.lorlavan.socxo.CustomViews.CustomBoldTextView;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Polls;
import com.lorlavan.socxo.listeners.PollsAPIRequest;

import java.util.List;

public class PollsListAdapter extends RecyclerView.Adapter<PollsListAdapter.PollsListViewHolder>{


    private List<LivePoll> data;
    private Context context;
    private Activity activity;
    private PollsAPIRequest pollsAPIRequest;

    public PollsListAdapter(Context context,Activity activity){
        this.context = context;
        this.activity = activity;

        // A context that isn't a Polls makes this cast throw ClassCastException, which leaves
        // pollsAPIRequest null.
        try {
            pollsAPIRequest = (Polls)context;
        } catch (Exception ex){
            pollsAPIRequest = null;
        }


    }

    @Override
    public PollsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_poll_overview,parent,false);
        return new PollsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollsListViewHolder holder, final int position) {
            final LivePoll model = data.get(position);

        // Both colors are set explicitly because holders are reused: rows whose getOptCount is
        // nonzero get grey #efefef and others get white, so a recycled row never keeps the
        // previous poll's shade.
        if(model.getOptCount() != 0){
            holder.rlPollsOverview.setBackgroundColor(Color.parseColor("#efefef"));
        } else {
            holder.rlPollsOverview.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

            holder.tvPollName.setText(model.getQuestion());
            // For a poll with 12 votes ending in 3 days, this reads '12 Vote(s) | 3 Day(s) Left'.
            holder.tvPollDetails.setText(model.getTotalPoll() + " Vote(s) | " + model.getEndsIn() + " Day(s) Left");

        // A new listener is attached on every bind and captures this row's final model, so a
        // reused holder reports the poll it currently shows.
        holder.rlPollsOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pollsAPIRequest.onPollClick(model);
            }
        });

    }

    public class PollsListViewHolder extends RecyclerView.ViewHolder{
        private CustomBoldTextView tvPollName;
        private CustomFontTextView tvPollDetails;
        private RelativeLayout rlPollsOverview;
        public PollsListViewHolder(View itemView){
            super(itemView);
            rlPollsOverview = (RelativeLayout)itemView.findViewById(R.id.rl_poll_overview);
            tvPollName = (CustomBoldTextView) itemView.findViewById(R.id.tv_poll_name);
            tvPollDetails = (CustomFontTextView) itemView.findViewById(R.id.tv_poll_details);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<LivePoll> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
