/*
 * Binds the image-only variant of the compact blurb card. It looks up the picture, schedule line,
 * status and edit button, then fills the picture, comment, status and creator fields inherited
 * from BlurbViewHolder from a BlurbModel, ScheduleList or MyBlurb. No title is looked up or set
 * here. handleSharedSchedule turns the card into its scheduled look with a single "Scheduled to
 * <Provider> on <date>, <time>" line.
 */
package com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder;

import android.content.Context;
import android.view.View;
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

public  class MiniImageViewHolder extends BlurbViewHolder{

    public TextView tvScheduleDetail;

    public MiniImageViewHolder(View itemView) {
        super(itemView);
        blurbImage = (SimpleDraweeView) itemView.findViewById(R.id.blurb_image);
        tvScheduleDetail = itemView.findViewById(R.id.tv_schedule_text);
        blurbStatus = (TextView) itemView.findViewById(R.id.tv_content_suggested_by);
        btnEdit = itemView.findViewById(R.id.edit_blurb);
        // The edit button is hidden at construction, so the bind methods leave it alone.
        btnEdit.setVisibility(View.GONE);
    }

    @Override
    public void bindData(BlurbModel blurbModel) {
        UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(), blurbImage);
        UIDataBindHelper.setTextViewTextShowMore(blurbModel.getmBlurbUserComment(),comment);
    }



    @Override
    public void bindDataScheduleList(ScheduleList scheduleObjects) {
        UIDataBindHelper.setFrescoImage(scheduleObjects.getImageUrl(),blurbImage);
        UIDataBindHelper.setTextViewTextShowMore(scheduleObjects.getComment(),comment);
        imCreatorImage.setVisibility(View.GONE);
        mCreatorName.setVisibility(View.GONE);
        mCreatedDate.setVisibility(View.GONE);
    }
    @Override
    public void handleSharedSchedule(ScheduleList scheduleObjects, Context context) throws ParseException {
        llShareParent.setVisibility(View.GONE);
        scheduleContent.setVisibility(View.VISIBLE);
        tvScheduleDetail.setVisibility(View.VISIBLE);
        blurbStatus.setVisibility(View.GONE);
        UIDataBindHelper.setViewVisibility(tvScheduleDetail, true);
        tvScheduleDetail.setText("Scheduled to " + Utilities.capitalize(scheduleObjects.getProvider()) + " " + "on " + DateUtility.getDate(scheduleObjects.getExpectedTime(),context)
                + ", " + DateUtility.getTime(scheduleObjects.getExpectedTime(),context));

    }
    @Override
    public void bindDataMyBlurb(MyBlurb myBlurb, Context context) {
        UIDataBindHelper.setFrescoImage(myBlurb.getImageUrl(), blurbImage);
        UIDataBindHelper.setTextViewTextShowMore(myBlurb.getComment(), comment);
        // Status is shown as a bullet and two spaces before the capitalized status string.
        UIDataBindHelper.setTextViewText(" ●  " + Utilities.capitalize(myBlurb.getStatusString()), blurbStatus);
        UIDataBindHelper.setTextViewText(myBlurb.getUserScreenName(), mCreatorName);
        UIDataBindHelper.setTextViewText(DateUtility.relativeTime(myBlurb.getPublishedDate(), context), mCreatedDate);
        UIDataBindHelper.setFrescoImage(myBlurb.getUserPictureUrl(), imCreatorImage);
    }
}
