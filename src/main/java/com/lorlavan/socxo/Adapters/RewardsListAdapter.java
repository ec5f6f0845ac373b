/*
 * Lists rewards the user can redeem, with name, expiry date, cost, remaining stock and picture,
 * and enables Redeem only for rewards that are in stock and affordable. The user's point balance
 * comes from the 'rewards_points' shared preference. It is read in the constructor and again in
 * each setData, so rows compare against the balance current when the list was last supplied. A
 * Redeem tap checks connectivity, then passes the reward's id and cost to the Rewards host through
 * RewardsAPIRequest.
 */
package com.lorlavan.socxo.Adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.ResponseModel.Rewards.Reward;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Rewards;
import com.lorlavan.socxo.listeners.RewardsAPIRequest;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.Utilities;

import java.text.ParseException;
import java.util.List;

public class RewardsListAdapter extends RecyclerView.Adapter<RewardsListAdapter.RewardsViewHolder> {

    private List<Reward> data;
    private Context context;
    private RewardsAPIRequest rewardsAPIRequest;

    /**
     * Balance compared against each reward's cost in onBindViewHolder; only the constructor and
     * setData refresh it.
     */
    private Integer userRewardsPoint;

    public RewardsListAdapter(Context context){
        this.context = context;

        // The context must be a Rewards for redemptions to reach the host; otherwise the cast
        // throws, the field stays null and Redeem taps do nothing.
        try {
            rewardsAPIRequest = (Rewards) context;
        }catch (Exception ex){
            rewardsAPIRequest =null;
        }

        userRewardsPoint = Utilities.getINtSharedPreference(context,"rewards_points");
    }

    @Override
    public RewardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_rewards,parent,false);

        return new RewardsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RewardsViewHolder holder, int position) {

        Reward model = data.get(position);

        if (!TextUtils.isEmpty(model.getName())){
            holder.tvName.setText(model.getName());
        } else {
            holder.tvName.setText("");
        }

        if (!TextUtils.isEmpty(model.getExpiryDate())){
            try {
                // DateUtility.getDate formats the raw expiry string for display; if it throws
                // ParseException, the trace is printed and the label is left as it was.
                holder.tvExpireDate.setText(DateUtility.getDate(model.getExpiryDate(),context));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            holder.tvExpireDate.setText("");
        }

        if(model.getPoints() != null){
            // As with the remaining count below, concatenation turns the Integer into text, and a
            // null value clears the label instead of showing 'null'.
            holder.tvPoints.setText("" + model.getPoints());
        } else {
            holder.tvPoints.setText("");
        }
        if (model.getImageUrl() != null){
            holder.imgReward.setImageURI(Uri.parse(model.getImageUrl()));
        } else {
            holder.imgReward.setImageURI((Uri) null);
        }

        if(model.getRemainingRewards() != null){
            holder.tvAvailableRewards.setText("" + model.getRemainingRewards());
        } else {
            holder.tvAvailableRewards.setText("");
        }

        // This comparison unboxes points, userRewardsPoint and remaining rewards; a reward with no
        // points or no remaining count disables Redeem. With a balance of 600: cost 500 and 2 left enables Redeem; cost 500 and 0
        // left disables it; cost 700 disables it.
        if(model.getPoints() != null && model.getRemainingRewards() != null && model.getPoints()<=userRewardsPoint){

            // Reaching here means the reward is affordable, so stock alone decides. The 0.5 alpha
            // dims a disabled button so its state is visible.
            if(model.getRemainingRewards()>0){

                holder.btnRedeem.setEnabled(true);
                holder.btnRedeem.setAlpha(1f);
            }else {
                holder.btnRedeem.setEnabled(false);
                holder.btnRedeem.setAlpha(0.5f);
            }

        } else {
            holder.btnRedeem.setEnabled(false);
            holder.btnRedeem.setAlpha(0.5f);
        }


        setRedeemListener(holder,position);


    }

    private void setRedeemListener(RewardsViewHolder holder, int position) {
        // The position is stored in the tag at every bind, so a reused button redeems the reward
        // it currently shows.
        holder.btnRedeem.setTag(position);
        holder.btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!Utilities.isNetworkAvailable(context)) {
                    Toast.makeText(context,"Please check your internet connection and try again.",Toast.LENGTH_SHORT).show();
                    return;
                }

               int position= (int)v.getTag();
               // A disabled button receives no clicks, so this runs only for rows that passed the
               // checks in onBindViewHolder; the cost is sent along with the id.
               if (rewardsAPIRequest != null){
                   rewardsAPIRequest.redeemReward(data.get(position).getRewardId(),data.get(position).getPoints());
               }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<Reward> data) {
        // The balance is re-read before the new list is bound, so a balance changed after a
        // redemption shows in every row's Redeem state.
        userRewardsPoint = Utilities.getINtSharedPreference(context,"rewards_points");
        this.data = data;
        notifyDataSetChanged();
    }

    public class RewardsViewHolder extends RecyclerView.ViewHolder{

        protected  TextView tvName;
        protected  TextView tvExpireDate;
        protected  TextView tvPoints;
        protected  TextView btnRedeem;
        protected TextView tvAvailableRewards;
        protected SimpleDraweeView imgReward;

        public RewardsViewHolder(View itemView) {
            super(itemView);
            tvExpireDate = (TextView)itemView.findViewById(R.id.tv_expire_date);
            tvName = (TextView)itemView.findViewById(R.id.reward_name);
            tvPoints = (TextView)itemView.findViewById(R.id.tv_reward_point);
            btnRedeem = (TextView)itemView.findViewById(R.id.btn_redeem);
            imgReward = (SimpleDraweeView) itemView.findViewById(R.id.reward_image);
            tvAvailableRewards = (TextView)itemView.findViewById(R.id.tv_remaining_rewards);
        }
    }
}
