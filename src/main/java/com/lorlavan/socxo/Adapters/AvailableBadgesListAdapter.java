/*
 * Lists badges as rows with a name, an image and a one-line summary of their criteria, and opens a
 * detail dialog when a row is tapped. setData supplies the list and redraws all rows.
 * onBindViewHolder builds the summary through getRequiementNamesFromCriteria and attaches a click
 * handler that calls showBadgeCriteria for that row's badge. The dialog inflates its own layout
 * through the activity and shows an optional pre-badge row. It also fills a nested criteria list
 * using a BadgesCriteriaListAdapter kept in a field.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges.Criteria;
import com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges.Userbadge;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.R;

import java.util.List;

public class AvailableBadgesListAdapter extends RecyclerView.Adapter<AvailableBadgesListAdapter.AvailableBadgesViewHolder> {


    private List<Userbadge> data;
    private Context context;
    private Activity activity;
    /**
     * Replaced by a new instance each time a dialog with criteria opens, so it holds only the most
     * recent dialog's criteria.
     */
    BadgesCriteriaListAdapter adapter;

    public AvailableBadgesListAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

    }

    public class AvailableBadgesViewHolder extends RecyclerView.ViewHolder {
        protected TextView tvName;
        protected TextView tvCriteria;

        protected SimpleDraweeView imgBadge;

        protected RelativeLayout rvBadge;


        public AvailableBadgesViewHolder(final View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.badge_name);
            tvCriteria = (TextView) itemView.findViewById(R.id.badge_criteria);
            imgBadge = (SimpleDraweeView) itemView.findViewById(R.id.badge_image);

            rvBadge = (RelativeLayout) itemView.findViewById(R.id.rl_available_badges);
        }
    }

    @Override
    public AvailableBadgesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.cell_available_badges, parent, false);

        return new AvailableBadgesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AvailableBadgesViewHolder holder, int position) {
        // Get current position item
        final Userbadge model = data.get(position);

        if (!TextUtils.isEmpty(model.getName())) {
            holder.tvName.setText(model.getName());
        } else {
            holder.tvName.setText("");
        }

        // Null or empty criteria clear the text, so a recycled row shows no stale summary.
        if (model.getCriterias() != null && model.getCriterias().size() > 0) {
            holder.tvCriteria.setText(getRequiementNamesFromCriteria(model.getCriterias()));
        } else {
            holder.tvCriteria.setText("");
        }

        if (model.getImageUrl() != null) {
            holder.imgBadge.setImageURI(Uri.parse(model.getImageUrl()));
        } else {
            holder.imgBadge.setImageURI((Uri) null);
        }
        // Each bind replaces the row's listener, so a tap opens the dialog for the badge now bound
        // to that row.
        holder.rvBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBadgeCriteria(model);
            }
        });
    }

    /**
     * Joins all criteria into one sentence, writing each as requirement then type. Items are
     * separated by commas, and only the last adds the closing phrase. For example, types "shares"
     * and "likes" with requirements 5 and 10 give "Get 5 shares, 10 likes to earn this badge.",
     * and a single "posts" with 3 gives "Get 3 posts to earn this badge.".
     */
    private String getRequiementNamesFromCriteria(List<Criteria> criteriaList) {
        StringBuilder criteriaName = new StringBuilder();

        // The only caller passes a non-empty list; an empty one would return just "Get ".
        criteriaName.append("Get ");
        for (int i = 0; i < criteriaList.size(); i++) {

            String name = (criteriaList.get(i).getType());
            String requirement = (criteriaList.get(i).getQualificationRequirement().toString());

            if (i == criteriaList.size() - 1) {
                criteriaName.append(requirement).append(" ").append(name).append(" to earn this badge.");
            } else {
                criteriaName.append(requirement).append(" ").append(name).append(", ");
            }
        }

        return criteriaName.toString();
    }

    /**
     * Builds and shows a fresh dialog on each call, so fields left unset below keep the layout's
     * defaults rather than another badge's values.
     */
    private void showBadgeCriteria(Userbadge model) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the dialog supplies the container once setView attaches
        // the view.
        View dialogView = inflater.inflate(R.layout.dialog_badge_criteria, null);
        dialogBuilder.setView(dialogView);


        TextView badgeName = (TextView) dialogView.findViewById(R.id.badge_name);
        SimpleDraweeView badgeImage = (SimpleDraweeView) dialogView.findViewById(R.id.badge_image);
        RelativeLayout rlPrebadge = (RelativeLayout) dialogView.findViewById(R.id.rl_prebadge);

        CustomFontTextView criteriaName = (CustomFontTextView) dialogView.findViewById(R.id.criteria_name);
        SimpleDraweeView criteriaImage = (SimpleDraweeView) dialogView.findViewById(R.id.criteria_image);

        Button btnClose = (Button) dialogView.findViewById(R.id.btn_close);

        RecyclerView rvCriteria = (RecyclerView) dialogView.findViewById(R.id.rv_criteria_requirement);
        // The nested RecyclerView needs a layout manager before it can lay out the items of the
        // adapter set further down.
        rvCriteria.setLayoutManager(new LinearLayoutManager(context));


        if (!TextUtils.isEmpty(model.getName())) {
            badgeName.setText(model.getName());
        }

        if(model.getImageUrl()!=null){
            badgeImage.setImageURI(Uri.parse(model.getImageUrl()));
        }

        // The pre-badge row appears only with a non-zero pre-qualifying id and a non-empty pre-badge list.
        // Only the first pre-badge is shown, and the list must hold at least one entry.
        if(model.getPreQualifyingBadgeId()!=0 && model.getPreBadges()!=null && !model.getPreBadges().isEmpty()){
            rlPrebadge.setVisibility(View.VISIBLE);

            criteriaName.setText(model.getPreBadges().get(0).getPreBadgeName());

            if(model.getPreBadges().get(0).getImageUrl()!=null && !model.getPreBadges().get(0).getImageUrl().isEmpty()){
                criteriaImage.setImageURI(Uri.parse(model.getPreBadges().get(0).getImageUrl()));
            }
        }else {
            rlPrebadge.setVisibility(View.GONE);
        }

        // With no criteria the nested list gets no adapter and stays empty.
        if (model.getCriterias() != null && model.getCriterias().size()>0) {
            adapter = new BadgesCriteriaListAdapter(context);
            // Both the whole badge and its criteria list go to the nested adapter before it is
            // attached to the list.
            adapter.setFullBadgeData(model);
            adapter.setData(model.getCriterias());
            rvCriteria.setAdapter(adapter);
        }

        // Created before the close listener is set, so that listener can capture the dialog and
        // dismiss it.
        final AlertDialog alertDialog = dialogBuilder.create();


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<Userbadge> aData) {
        data = aData;
        notifyDataSetChanged();
    }

}
