/*
 * Shows a leaderboard list of TopAdvocate entries, one card per entry with picture, name, role,
 * rank, score and earned badge count. Tapping a card starts OtherUserProfile with that entry. The
 * list comes only through setData, which must run before the RecyclerView asks for a count.
 */
package com.lorlavan.socxo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.ResponseModel.leaderboard.TopAdvocate;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.OtherUserProfile;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewholder> {

    public class LeaderboardViewholder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView imgProfile;
        protected TextView tvName, tvTeam, tvRank, tvPoint, tvBadge;

        public LeaderboardViewholder(View itemView) {
            super(itemView);
            imgProfile = (SimpleDraweeView) itemView.findViewById(R.id.img_topadvocate_image);
            tvName = (TextView) itemView.findViewById(R.id.tv_topadvocate_name);
            tvTeam = (TextView) itemView.findViewById(R.id.tv_topadvocate_team);
            tvRank = (TextView) itemView.findViewById(R.id.tv_topadvocate_rank);
            tvPoint = (TextView) itemView.findViewById(R.id.tv_topadvocate_point);
            tvBadge = (TextView) itemView.findViewById(R.id.tv_topadvocate_badges);
        }
    }

    private List<TopAdvocate> data;
    private Context mContext;

    public LeaderboardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public LeaderboardViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_leaderboard, parent, false);
        return new LeaderboardViewholder(view);
    }

    @Override
    public void onBindViewHolder(LeaderboardViewholder holder, int position) {
        final TopAdvocate advocate = data.get(position);
        // The entry is stored on the row view so the click listener reads the model currently
        // bound to that row instead of a captured one.
        holder.itemView.setTag(advocate);
        // Each field is written on every bind, including the fallback values, so a recycled row
        // never keeps text or an image from an earlier entry.
        if (advocate.getUser()!= null) {
            if (!TextUtils.isEmpty(advocate.getUser().getPictureUrl())) {
                holder.imgProfile.setImageURI(Uri.parse(advocate.getUser().getPictureUrl()));
            } else {
                holder.imgProfile.setImageResource(R.drawable.user_default_image);
            }

            if (!TextUtils.isEmpty(advocate.getUser().getDisplayName())) {
                holder.tvName.setText(advocate.getUser().getDisplayName());
            } else {
                // A user with no display name shows this fixed label, while a missing user shows a
                // blank name.
                holder.tvName.setText("SOCXO User");
            }
        } else {
            holder.imgProfile.setImageResource(R.drawable.user_default_image);
            holder.tvName.setText("");
        }

        if (advocate.getRank()!= null) {
            // Appending "" turns the number into its decimal text, for example rank 7 becomes "7";
            // a null rank clears the field.
            holder.tvRank.setText(advocate.getRank()+"");
        } else {
            holder.tvRank.setText("");
        }

        if (advocate.getScore()!= null) {
            holder.tvPoint.setText(advocate.getScore()+"");
        } else {
            holder.tvPoint.setText("");
        }
        // The role needs both a user and a non-null name; an empty string is shown as is.
        if (advocate.getUser() != null && advocate.getUser().getRoleName()!= null) {
            holder.tvTeam.setText(advocate.getUser().getRoleName());
        } else {
            holder.tvTeam.setText("");
        }

        if (advocate.getEarnedBadgeCount()!= null) {
            holder.tvBadge.setText(advocate.getEarnedBadgeCount()+"");
        } else {
            holder.tvBadge.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The advocate is read from the view's tag at click time, so it matches the latest
                // bind of this row.
                TopAdvocate advocate = (TopAdvocate) v.getTag();
                Intent intent = new Intent(mContext, OtherUserProfile.class);
                Bundle args = new Bundle();
                // The whole advocate is serialized under USER_TAG inside a Bundle stored under
                // OtherUserProfile.TAG.
                args.putSerializable(OtherUserProfile.USER_TAG, advocate);
                intent.putExtra(OtherUserProfile.TAG,args);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // data is null until setData is called, so this needs setData first.
        return data.size();
    }

    /**
     * Replaces the list without notifying; callers must call notifyDataSetChanged to redraw.
     */
    public void setData(List<TopAdvocate> data) {
        this.data = data;
    }
}
