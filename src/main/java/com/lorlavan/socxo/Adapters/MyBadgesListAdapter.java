/*
 * Shows a user's earned badges in a RecyclerView, one cell per badge with its name and image. The
 * list arrives through setData, which refreshes every cell. Each bind reads one badge by position
 * and fills the holder's two views, which the holder looks up once when its cell is inflated.
 */
package com.lorlavan.socxo.Adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges.Userbadge;
import com.lorlavan.socxo.R;

import java.util.List;

public class MyBadgesListAdapter extends RecyclerView.Adapter<MyBadgesListAdapter.MyBadgesViewHolder> {

    /**
     * Null until setData is called, and getItemCount reads its size, so setData must run before
     * the RecyclerView asks for items.
     */
    private List<Userbadge> data;

    @Override
    public MyBadgesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View cell = inflater.inflate(R.layout.cell_my_badges, parent, false);
        return new MyBadgesViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(MyBadgesViewHolder holder, int position) {
        Userbadge model = data.get(position);

        // The name and the image are each set when the badge has a value for them, and cleared otherwise.
        if (!TextUtils.isEmpty(model.getName())){
            holder.tvName.setText(model.getName());
        } else {
            holder.tvName.setText("");
        }

        if (model.getImageUrl() !=null){
            holder.imgBadge.setImageURI(Uri.parse(model.getImageUrl()));
        } else {
            // The cast selects the Uri overload for a null argument, and clearing the image keeps
            // a recycled cell from showing the previous badge.
            holder.imgBadge.setImageURI((Uri) null);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<Userbadge> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class MyBadgesViewHolder extends RecyclerView.ViewHolder{

        protected TextView tvName;
        protected SimpleDraweeView imgBadge;

        public MyBadgesViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.badge_name);
            imgBadge = itemView.findViewById(R.id.badge_image);
        }
    }

}
