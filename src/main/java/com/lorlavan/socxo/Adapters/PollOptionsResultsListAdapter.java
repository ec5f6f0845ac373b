/*
 * Lists poll options with each option's share of the total vote, shown as a percentage label and
 * an animated result bar. totalPolls is fixed at construction, while setData swaps the option
 * list. Every bind recomputes the percentage from the option's count and that total and starts a
 * fresh PollAnimation on the row's bar view.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.lorlavan.coremodule.ResponseModel.PollsList.Option;
import com.lorlavan.socxo.Animations.PollAnimation;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class PollOptionsResultsListAdapter extends RecyclerView.Adapter<PollOptionsResultsListAdapter.PollOptionsResultsListViewHolder> {

    private List<Option> data;
    private Context context;
    private Activity activity;
    private int totalPolls;

    public PollOptionsResultsListAdapter(Context context, Activity activity, int totalPolls) {
        this.context = context;
        this.activity = activity;
        this.totalPolls = totalPolls;
    }

    @Override
    public PollOptionsResultsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_poll_results,parent,false);
        return new PollOptionsResultsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollOptionsResultsListViewHolder holder, int position) {
        Option model = data.get(position);

        if(model.getOption()!=null && !model.getOption().isEmpty()) {
            holder.tvOptionsName.setText(model.getOption());
        } else {
            holder.tvOptionsName.setText("");
        }
        if(model.getOptCount()!=null){
            // Computed in double, so 3 votes of 8 gives 37.5, and a total of 0 yields a non-finite
            // value rather than an exception.
            double pollPercentage = (double)model.getOptCount().intValue() / (double)totalPolls * 100.0;

            // '#.##' keeps at most two decimals and drops trailing zeros: 37.5 shows as '37.5%', 1
            // of 3 (33.333…) as '33.33%', and 4 of 4 as '100%'.
            DecimalFormat df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.HALF_EVEN);

            holder.tvOptionsPercentage.setText(df.format(pollPercentage)+  "%");

            // The bar's PollAnimation receives the unrounded percentage, not the formatted text,
            // and runs for one second.
            Animation animation = new PollAnimation(holder.viewPollResults, (float)pollPercentage);
            animation.setDuration(1000);
            holder.viewPollResults.startAnimation(animation);
        } else {
            // With no count, the label is blanked and the bar is given a 0 PollAnimation, so a
            // reused holder doesn't keep the previous row's result.
            holder.tvOptionsPercentage.setText("");
            holder.viewPollResults.clearAnimation();
            holder.viewPollResults.startAnimation(new PollAnimation(holder.viewPollResults, 0f));
        }
    }



    public class PollOptionsResultsListViewHolder extends RecyclerView.ViewHolder{
        private CustomFontTextView tvOptionsName;
        private View viewPollResults;
        private CustomFontTextView tvOptionsPercentage;
        public PollOptionsResultsListViewHolder(View itemView){
            super(itemView);
            tvOptionsName = (CustomFontTextView) itemView.findViewById(R.id.tv_option_name);
            viewPollResults = itemView.findViewById(R.id.view_poll_result);
            tvOptionsPercentage = (CustomFontTextView) itemView.findViewById(R.id.tv_option_percentage);
        }
    }

    public void setData(List<Option> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
