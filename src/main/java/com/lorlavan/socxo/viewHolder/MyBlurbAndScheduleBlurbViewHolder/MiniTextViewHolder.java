/*
 * Binds the text-only variant of the compact blurb card, which has no picture or title. From a
 * BlurbModel, ScheduleList or MyBlurb it fills the comment. For a MyBlurb it also fills the status
 * line and the creator avatar, name and relative publish date, all through fields inherited from
 * BlurbViewHolder. handleSharedSchedule swaps the share row and status for a single "Scheduled to
 * <Provider> on <date>, <time>" line.
 */
package com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.BlurbViewHolder;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.text.ParseException;

public class MiniTextViewHolder extends BlurbViewHolder{

    public TextView tvScheduleDetail;
    public MiniTextViewHolder(View itemView) {
        super(itemView);
        tvScheduleDetail = itemView.findViewById(R.id.tv_schedule_text);
        blurbStatus = itemView.findViewById(R.id.tv_content_suggested_by);
        tvScheduleDetail = itemView.findViewById(R.id.tv_schedule_text);
        btnEdit = itemView.findViewById(R.id.edit_blurb);
        // The edit button is hidden at construction, so no bind method has to hide it.
        btnEdit.setVisibility(View.GONE);
    }

    @Override
    public void bindData(BlurbModel blurbModel) {

        UIDataBindHelper.setTextViewTextShowMore(blurbModel.getmBlurbUserComment(), comment);
    }

    @Override
    public void bindDataScheduleList(ScheduleList scheduleObjects) {
        UIDataBindHelper.setTextViewTextShowMore(scheduleObjects.getComment(), comment);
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
        UIDataBindHelper.setTextViewTextShowMore(myBlurb.getComment(), comment);
        // Status is shown after a bullet and two spaces, capitalized by Utilities.
        UIDataBindHelper.setTextViewText(" ●  " + Utilities.capitalize(myBlurb.getStatusString()), blurbStatus);
        UIDataBindHelper.setTextViewText(myBlurb.getUserScreenName(), mCreatorName);
        UIDataBindHelper.setTextViewText(DateUtility.relativeTime(myBlurb.getPublishedDate(), context), mCreatedDate);
        UIDataBindHelper.setFrescoImage(myBlurb.getUserPictureUrl(), imCreatorImage);
    }
}
