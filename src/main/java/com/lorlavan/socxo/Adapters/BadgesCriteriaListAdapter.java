/*
 * Fills each row of a badge criteria list with a criterion's display name, the user's progress as
 * "current/required", and a green or red circle border that shows whether the requirement is met.
 * setFullBadgeData stores the user badge, and the first user point entry of that badge supplies
 * the totals. setData stores the criteria and starts a rebind. onBindViewHolder asks
 * getCriteriaRequirementValue for a three-entry list for each row, and it clears the row when that
 * list is empty. The user badge must be stored before setData, because the rebind that setData
 * starts reads it for every row.
 */
package com.lorlavan.socxo.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges.Criteria;
import com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges.Userbadge;
import com.lorlavan.socxo.R;

import java.util.ArrayList;
import java.util.List;

public class BadgesCriteriaListAdapter extends RecyclerView.Adapter<BadgesCriteriaListAdapter.BadgesCriteriaViewHolder> {

    /**
     * One entry per row. getItemCount reads its size, so setData must run before the list is laid
     * out.
     */
    private List<Criteria> data;
    private Context context;
    /**
     * Holds the user's totals that each criterion is compared against. Only its first user point
     * entry is read.
     */
    private Userbadge userbadge;

    /**
     * Only keeps the context. The criteria and the user badge arrive later through setData and
     * setFullBadgeData.
     */
    public BadgesCriteriaListAdapter(Context context){
        this.context=context;

    }

    @Override
    public BadgesCriteriaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row gets its layout parameters from it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_badge_criteria, parent, false);
        return new BadgesCriteriaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BadgesCriteriaViewHolder holder, int position) {
        Criteria criteria = data.get(position);
        // A row is filled only when the criterion has a non-empty requirement and type and a known
        // type gives a non-empty list. Otherwise the row's text and border are cleared. Every
        // known type adds exactly three entries, so the size check makes indexes 0 to 2 valid.
        if (!TextUtils.isEmpty(criteria.getQualificationRequirement().toString()) && !TextUtils.isEmpty(criteria.getType()) && getCriteriaRequirementValue(criteria)!=null && getCriteriaRequirementValue(criteria).size() > 0) {
            List<String> criteriaValue=getCriteriaRequirementValue(criteria);
            // Index 0 is the display name and index 1 is the progress text.
            holder.tvCriteriaName.setText(criteriaValue.get(0));
            holder.tvCriteriaValue.setText(criteriaValue.get(1));
            // Index 2 holds the status word. Only an exact "green" gives the green border; any
            // other value gives the red one.
            if (criteriaValue.get(2).equals("green")){
                holder.tvCriteriaValue.setBackgroundResource(R.drawable.circle_border_green);
            }
            else {
                holder.tvCriteriaValue.setBackgroundResource(R.drawable.circle_border_red);
            }

        }
        else {
            // Rows are recycled, so the text must be reset here or a previous criterion's values
            // would stay visible.
            holder.tvCriteriaName.setText("");
            holder.tvCriteriaValue.setText("");
            // Resource 0 removes the background, so a recycled row does not keep a previous green
            // or red border.
            holder.tvCriteriaValue.setBackgroundResource(0);
        }

    }

    // Returns [display name, "current/required", "green" or "red"], or an empty list for unknown types
    private List<String> getCriteriaRequirementValue(Criteria criteria) {

        List<String> criteriaNameAndValue=new ArrayList<>();
        // Only the first user point entry is read. With no entries, every type gives an empty list
        // and the row is cleared.
        if (userbadge.getUserPoint()!=null && userbadge.getUserPoint().size()>0){
        // The type string is matched exactly, including case. Each case below follows the same
        // pattern with a different total from the first user point entry.
        switch (criteria.getType()) {
            case "Points":
                criteriaNameAndValue.clear();
                criteriaNameAndValue.add("Points");
                // A met requirement shows the requirement on both sides, so the displayed progress
                // never exceeds it. With a requirement of 100, a total of 150 shows "100/100" in
                // green, 100 also counts as met, and 40 shows "40/100" in red.
                if (userbadge.getUserPoint().get(0).getUserPoints() >= criteria.getQualificationRequirement()) {
                    criteriaNameAndValue.add(criteria.getQualificationRequirement()+"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("green");
                }
                else {
                    criteriaNameAndValue.add(userbadge.getUserPoint().get(0).getUserPoints() +"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("red");
                }
                return criteriaNameAndValue;
            case "FacebookLikes":
                criteriaNameAndValue.clear();
                criteriaNameAndValue.add("Facebook Likes");
                if (userbadge.getUserPoint().get(0).getTotalFacebookLikes() >= criteria.getQualificationRequirement()) {
                    criteriaNameAndValue.add(criteria.getQualificationRequirement()+"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("green");
                }
                else {
                    criteriaNameAndValue.add(userbadge.getUserPoint().get(0).getTotalFacebookLikes() +"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("red");
                }
                return criteriaNameAndValue;
            case "FacebookShares":
                criteriaNameAndValue.clear();
                criteriaNameAndValue.add("Facebook Shares");
                if (userbadge.getUserPoint().get(0).getTotalFacebookShares() >= criteria.getQualificationRequirement()) {
                    criteriaNameAndValue.add(criteria.getQualificationRequirement()+"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("green");
                }
                else {
                    criteriaNameAndValue.add(userbadge.getUserPoint().get(0).getTotalFacebookShares() +"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("red");
                }
                return criteriaNameAndValue;
            case "TwitterFavorites":
                criteriaNameAndValue.clear();
                criteriaNameAndValue.add("Twitter Favorites");
                // The favorites case compares getTotalFavorites, and its display name differs from
                // the type string only by a space.
                if (userbadge.getUserPoint().get(0).getTotalFavorites() >= criteria.getQualificationRequirement()) {
                    criteriaNameAndValue.add(criteria.getQualificationRequirement()+"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("green");
                }
                else {
                    criteriaNameAndValue.add(userbadge.getUserPoint().get(0).getTotalFavorites() +"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("red");
                }
                return criteriaNameAndValue;
            case "TwitterShares":
                criteriaNameAndValue.clear();
                criteriaNameAndValue.add("Twitter Shares");
                if (userbadge.getUserPoint().get(0).getTotalTwitterShares() >= criteria.getQualificationRequirement()) {
                    criteriaNameAndValue.add(criteria.getQualificationRequirement()+"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("green");
                }
                else {
                    criteriaNameAndValue.add(userbadge.getUserPoint().get(0).getTotalTwitterShares() +"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("red");
                }
                return criteriaNameAndValue;
            case "TwitterReTweets":
                criteriaNameAndValue.clear();
                criteriaNameAndValue.add("Twitter ReTweets");
                if (userbadge.getUserPoint().get(0).getTotalRetweets() >= criteria.getQualificationRequirement()) {
                    criteriaNameAndValue.add(criteria.getQualificationRequirement()+"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("green");
                }
                else {
                    criteriaNameAndValue.add(userbadge.getUserPoint().get(0).getTotalRetweets() +"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("red");
                }
                return criteriaNameAndValue;
            case "LinkedInShares":
                criteriaNameAndValue.clear();
                criteriaNameAndValue.add("LinkedIn Shares");
                if (userbadge.getUserPoint().get(0).getTotalLinkedInShares() >= criteria.getQualificationRequirement()) {
                    criteriaNameAndValue.add(criteria.getQualificationRequirement()+"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("green");
                }
                else {
                    criteriaNameAndValue.add(userbadge.getUserPoint().get(0).getTotalLinkedInShares() +"/"+criteria.getQualificationRequirement());
                    criteriaNameAndValue.add("red");
                }
                return criteriaNameAndValue;

            // An unrecognised type leaves the list empty, so onBindViewHolder clears the row.
            default:
                break;
        }
        }
// Reached with an empty list when the user has no point entries or the type is not recognised.
return criteriaNameAndValue;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<Criteria> data) {
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible row, which
        // reads the stored user badge.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the badge without notifying, so rows already shown keep their old values until
     * setData or another rebind runs. Call this before setData.
     */
    public void setFullBadgeData(Userbadge userbadge){
        this.userbadge=userbadge;
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets text and
     * backgrounds.
     */
    public class BadgesCriteriaViewHolder extends RecyclerView.ViewHolder {
        protected TextView tvCriteriaName;
        protected TextView tvCriteriaValue;
        protected RelativeLayout rvCriteriaList;

        public BadgesCriteriaViewHolder(View itemView) {
            super(itemView);
            this.tvCriteriaName = (TextView) itemView.findViewById(R.id.criteria_name);
            this.tvCriteriaValue = (TextView) itemView.findViewById(R.id.criteria_value);
            this.rvCriteriaList = (RelativeLayout) itemView.findViewById(R.id.criteria_list);

        }
    }
}
