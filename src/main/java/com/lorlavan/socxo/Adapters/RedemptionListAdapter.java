/*
 * Lists the user's reward redemptions with name, status, points and picture. Each row's button
 * becomes either a cancel action or a details view, depending on status. The host context is cast
 * to Rewards to reach the RewardsAPIRequest callbacks, and it is also used as an Activity to show
 * the details dialog. Clicks check connectivity first, then read the row's position from the
 * button's tag to find the Redemption in the current list.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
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
import com.lorlavan.coremodule.ResponseModel.Redemption.Redemption;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Rewards;
import com.lorlavan.socxo.UI_Fragment.RedemptionDetailDialog;
import com.lorlavan.socxo.listeners.RewardsAPIRequest;
import com.lorlavan.socxo.utility.Utilities;

import java.util.List;

public class RedemptionListAdapter extends RecyclerView.Adapter<RedemptionListAdapter.RedemptionViewHolder> {

    private List<Redemption> data;
    private Context context;

    private RewardsAPIRequest rewardsAPIRequest;

    public RedemptionListAdapter(Context context){
        this.context = context;
        try {
            // A context that isn't a Rewards throws ClassCastException here, which leaves
            // rewardsAPIRequest null.
            rewardsAPIRequest = (Rewards) context;
        }catch (Exception ex){
            rewardsAPIRequest =null;
        }
    }
    @Override
    public RedemptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_redemption,parent,false);

        return new RedemptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RedemptionViewHolder holder, int position) {
        Redemption model = data.get(position);

        if (!TextUtils.isEmpty(model.getRewardName())){
            holder.tvName.setText(model.getRewardName());
        }else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(model.getStatus())){
            holder.tvStatus.setText(model.getStatus());
        }
        if(model.getRewardPoints() != null){
            // Concatenating with an empty string turns the Integer points into text, so 250 shows
            // as '250'.
            holder.tvPoints.setText("" + model.getRewardPoints());
        }else {
            holder.tvPoints.setText("");
        }
        if (model.getPictureUrl() != null){
            holder.imageReward.setImageURI(Uri.parse(model.getPictureUrl()));
        }else {
            holder.imageReward.setImageURI((Uri) null);
        }

        // Status is compared ignoring case, so 'Pending' or 'PENDING' both give CANCEL and every
        // other status gives DETAILS. The click handler repeats this test to pick the action.
        if (model.getStatus().equalsIgnoreCase("pending")){
            holder.btnCancel.setText("CANCEL");
        }else {
            holder.btnCancel.setText("DETAILS");
        }

        // The click handler reads its position from this tag, which is rewritten on every bind, so
        // a reused button acts on the row it currently shows.
        holder.btnCancel.setTag(position);

        setClickListener(holder,position);



    }

    private void setClickListener(RedemptionViewHolder holder, int position) {
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When there is no network, both actions stop here with a toast before the row is
                // looked up.
                if(!Utilities.isNetworkAvailable(context)) {
                    Toast.makeText(context,"Please check your internet connection and try again.",Toast.LENGTH_SHORT).show();
                    return;
                }

                int position = (int)v.getTag();

                Redemption model = data.get(position);

                if (model.getStatus().equalsIgnoreCase("pending")){

                    // Only the redemption id is sent; within this adapter the list changes only
                    // through setData.
                    rewardsAPIRequest.cancelReward(data.get(position).getId());

                }else {
                    if (!TextUtils.isEmpty(model.getNotes())){
                        RedemptionDetailDialog detailDialog = new RedemptionDetailDialog();
                        detailDialog.setDetailMessage(model.getNotes());
                        // The cast requires the context to be an Activity. The dialog shows the
                        // redemption's notes, and a redemption without notes gets a toast instead.
                        detailDialog.show(((Activity) context).getFragmentManager(), "DETAIL");
                    }else {
                        Toast.makeText(context,"Sorry! No details for this redemption.",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<Redemption> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class RedemptionViewHolder extends RecyclerView.ViewHolder{
        private TextView tvStatus;
        private TextView tvName;
        private TextView tvPoints;
        private TextView btnCancel;
        protected SimpleDraweeView imageReward;
        public RedemptionViewHolder (View itemView){
            super(itemView);
            tvStatus = (TextView)itemView.findViewById(R.id.tv_status);
            tvName = (TextView)itemView.findViewById(R.id.reward_name);
            tvPoints = (TextView)itemView.findViewById(R.id.tv_points);
            btnCancel = (TextView)itemView.findViewById(R.id.btn_cancel);
            imageReward = (SimpleDraweeView) itemView.findViewById(R.id.reward_image);

        }
    }
}
