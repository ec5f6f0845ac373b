/*
 * Fills a compact blurb card (image, title, comment, category, description, status and creator)
 * from one of three models: a BlurbModel, a ScheduleList entry or a MyBlurb. The constructor
 * stores the card's views in fields inherited from BlurbViewHolder. Each bind method then writes
 * only the fields its model supplies and leaves the rest as they were. handleSharedSchedule
 * switches the same card to its scheduled look, replacing the share row and status line with one
 * line naming the provider and the planned date and time.
 */
package com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.BlurbViewHolder;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.text.ParseException;

public class MiniBlurbViewHolder extends BlurbViewHolder {

    /**
     * Category label, hidden again every time a MyBlurb is bound.
     */
    public TextView tvCategory;
    /**
     * Holds the "Scheduled to ..." line, which only handleSharedSchedule fills.
     */
    public TextView tvScheduleDetail;

    public MiniBlurbViewHolder(View itemView) {
        super(itemView);

        blurbImage = (SimpleDraweeView) itemView.findViewById(R.id.blurb_image);
        title = (TextView) itemView.findViewById(R.id.blurb_title);
        blurbStatus = (TextView) itemView.findViewById(R.id.tv_content_suggested_by);
        description = (TextView) itemView.findViewById(R.id.blurb_description);
        tvCategory = (TextView) itemView.findViewById(R.id.blurb_category);
        rlContentParent = (RelativeLayout) itemView.findViewById(R.id.rl_content_parent);
        tvScheduleDetail = itemView.findViewById(R.id.tv_schedule_text);
        btnEdit = itemView.findViewById(R.id.edit_blurb);
        // The edit button is hidden as soon as the holder is built, so the bind methods never need
        // to touch it.
        btnEdit.setVisibility(View.GONE);
    }

    /**
     * Declares ParseException, so callers must catch or rethrow it. The text reads "Scheduled to
     * <Provider> on <date>, <time>", with date and time both taken from the same expected time.
     */
    public void handleSharedSchedule(ScheduleList scheduleObjects, Context context) throws ParseException {
        {
            llShareParent.setVisibility(View.GONE);
            scheduleContent.setVisibility(View.VISIBLE);
            tvScheduleDetail.setVisibility(View.VISIBLE);
            blurbStatus.setVisibility(View.GONE);
            UIDataBindHelper.setViewVisibility(tvScheduleDetail, true);
            tvScheduleDetail.setText("Scheduled to " + Utilities.capitalize(scheduleObjects.getProvider()) + " " + "on " + DateUtility.getDate(scheduleObjects.getExpectedTime(), context)
                    + ", " + DateUtility.getTime(scheduleObjects.getExpectedTime(), context));

        }
    }

    @Override
    public void bindData(BlurbModel blurbModel) {
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbTitle(), title);
        UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(), blurbImage);
        UIDataBindHelper.setTextViewTextShowMore(blurbModel.getmBlurbUserComment(), comment);
    }



    @Override
    public void bindDataScheduleList(ScheduleList scheduleObjects) {
        UIDataBindHelper.setTextViewText(scheduleObjects.getTitle(), title);
        UIDataBindHelper.setFrescoImage(scheduleObjects.getImageUrl(), blurbImage);
        UIDataBindHelper.setTextViewTextShowMore(scheduleObjects.getComment(), comment);
        // Schedule rows show no creator avatar, name or publish date.
        imCreatorImage.setVisibility(View.GONE);
        mCreatorName.setVisibility(View.GONE);
        mCreatedDate.setVisibility(View.GONE);
    }

    @Override
    public void bindDataMyBlurb(MyBlurb myBlurb, Context context) {
        UIDataBindHelper.setTextViewText(myBlurb.getTitle(), title);
        UIDataBindHelper.setFrescoImage(myBlurb.getImageUrl(), blurbImage);
        UIDataBindHelper.setTextViewTextShowMore(myBlurb.getComment(), comment);
        // This guard covers layouts without a blurb_category view, where findViewById returns
        // null.
        if (tvCategory != null) {
            tvCategory.setVisibility(View.GONE);
        }

        if (description != null && myBlurb.getDescription() != null) {
            // A description holding the literal text "null", in any letter case, is shown as
            // empty. A real null skips this block, so the view keeps whatever text it had before.
            if (myBlurb.getDescription().equalsIgnoreCase("null")) {
                UIDataBindHelper.setTextViewText("", description);
            } else {
                UIDataBindHelper.setTextViewText(myBlurb.getDescription(), description);
            }

        }
        // Status appears as a bullet and two spaces followed by the capitalized status string.
        UIDataBindHelper.setTextViewText(" ●  " + Utilities.capitalize(myBlurb.getStatusString()), blurbStatus);
        UIDataBindHelper.setTextViewText(myBlurb.getUserScreenName(), mCreatorName);
        UIDataBindHelper.setTextViewText(DateUtility.relativeTime(myBlurb.getPublishedDate(), context), mCreatedDate);
        UIDataBindHelper.setFrescoImage(myBlurb.getUserPictureUrl(), imCreatorImage);
    }
}
