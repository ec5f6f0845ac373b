/*
 * Binds one favourited blurb card in a RecyclerView list and wires its actions. bindCommonViews
 * fills the header and comment, and it caches the editable flag and three channel-connection flags
 * on the holder. showMenuSheet later reads those cached flags, so that bind must run before the
 * edit menu opens. handleSharedBlurb sorts the model's social posts into per-channel slots, tints
 * the Facebook, Twitter and LinkedIn buttons, writes their status labels and sets share-row
 * visibility. The handle...Listener methods attach clicks that check connectivity and report
 * through the NewBlurbClick callback, open a bottom-sheet menu for edit or favourite toggling, or
 * launch AppIntents.
 */
package com.lorlavan.socxo.viewHolder.FavBlurbViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.SocialMediaScheduleModel;
import com.lorlavan.socxo.CustomViews.CustomBoldTextView;
import com.lorlavan.socxo.CustomViews.SmallBang;
import com.lorlavan.socxo.CustomViews.SmallBangListener;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.AppIntents;
import com.lorlavan.socxo.UI_Activity.EditBlurb;
import com.lorlavan.socxo.UI_Activity.Favourites;
import com.lorlavan.socxo.enums.ShareMedia;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.text.ParseException;

/**
 * One instance is reused across many rows by the RecyclerView, so every bind method must overwrite
 * or hide what an earlier binding left in these views.
 */
public class Fav_BlurbView_Holder extends RecyclerView.ViewHolder {
    public ImageView ivBookmark;
    public TextView mCreatorName;
    public TextView mCreatedDate;
    public TextView mContentSourceType;
    public ExpandableTextView comment;
    public SimpleDraweeView imCreatorImage;
    /**
     * Request code passed to startActivityForResult when EditBlurb is launched from the menu, so
     * the hosting activity can recognise the edit result in onActivityResult.
     */
    protected static final int EDIT_INTENT_CALLED = 110;
    /**
     * Reset to 0 and recounted on each handleSharedBlurb call, so it ends between 0 and 3, adding
     * one for each channel judged posted or scheduled.
     */
    public int numberOfSocialMediaShared=0;
    public ImageView btnMoreShare,btnLnShare,btnTwShare,btnFbShare;
    public ImageView btnEdit;
    public LinearLayout llLnShare;
    public LinearLayout llTwShare;
    public LinearLayout llFbShare;
    public RelativeLayout mheaderLayout,rlContentParent;
    public LinearLayout llshareBtnParent;
    public RelativeLayout myBlurbContent,scheduleContent;
    public CustomBoldTextView btnUnschedule,btnShareNow,btnReschedule;
    public CustomBoldTextView btnMyBlurbEdit,btnMyBlurbDelete;
    public LinearLayout llShareParent;
    public TextView date,tvFirstShareDetail,tvSecondShareDetail,tvThirdShareDetail,points,blurbStatus;
    /**
     * Cached from shared preferences in bindCommonViews and read only in showMenuSheet to decide
     * whether the Edit menu item is shown.
     */
    public boolean isContentEditable;
    public TextView btnReadMore;
    public ImageView btnFav;
    /**
     * These three connection flags are also filled in bindCommonViews and stay false until it
     * runs; the share click handlers re-read the preferences instead of using them.
     */
    public boolean isFbConnected;
    public boolean isTwitterConnected;
    public boolean isLinkedinConnected;
    /**
     * Looks up child views once per holder so binding never repeats findViewById; an id missing
     * from the inflated layout gives null, which is why some binds test views for null.
     */
    public Fav_BlurbView_Holder(View view) {
        super(view);
        mCreatorName = ( TextView ) view.findViewById( R.id.tv_content_creator_name );
        mCreatedDate = ( TextView ) view.findViewById( R.id.tv_created_date );
        mContentSourceType = ( TextView ) view.findViewById( R.id.tv_content_suggested_by );
        imCreatorImage = ( SimpleDraweeView ) view.findViewById( R.id.img_content_creator );
        comment=(ExpandableTextView)view.findViewById(R.id.blurb_comment);
        llShareParent = (LinearLayout) view.findViewById(R.id.share_parent);
        scheduleContent=(RelativeLayout)view.findViewById(R.id.schedule_bottom);
        myBlurbContent=(RelativeLayout)view.findViewById(R.id.my_blurb_bottom);
        tvFirstShareDetail=(TextView)view.findViewById(R.id.tv_fb_share_detail);
        tvSecondShareDetail=(TextView)view.findViewById(R.id.tv_tw_share_detail);
        tvThirdShareDetail=(TextView)view.findViewById(R.id.tv_ln_share_detail);
        // Uses the same id as llShareParent, so both fields reference one view.
        llshareBtnParent=(LinearLayout)view.findViewById(R.id.share_parent);
        btnEdit=(ImageView) view.findViewById(R.id.edit_blurb);
        btnFbShare =(ImageView) view.findViewById(R.id.btn_facebook_share);
        btnTwShare =(ImageView) view.findViewById(R.id.btn_twitter_share);
        btnLnShare =(ImageView) view.findViewById(R.id.btn_linkedin_share);
        btnMoreShare=(ImageView) view.findViewById(R.id.btn_more_share);
        btnReschedule=(CustomBoldTextView) view.findViewById(R.id.reschedule);
        btnShareNow=(CustomBoldTextView) view.findViewById(R.id.share_now);
        btnUnschedule=(CustomBoldTextView) view.findViewById(R.id.unschedule);
        btnMyBlurbEdit = (CustomBoldTextView) view.findViewById(R.id.edit);
        btnMyBlurbDelete = (CustomBoldTextView) view.findViewById(R.id.delete);
        // Shares its id with mContentSourceType, so text written through either field lands in the
        // same TextView.
        blurbStatus = (TextView)view.findViewById(R.id.tv_content_suggested_by);
        llFbShare =(LinearLayout) view.findViewById(R.id.fb_share_parent);
        llTwShare=(LinearLayout)view.findViewById(R.id.tw_share_parent);
        llLnShare=(LinearLayout)view.findViewById(R.id.ln_share_parent);
        ivBookmark=(ImageView) view.findViewById(R.id.iv_bookmark);
        mheaderLayout = (RelativeLayout) view.findViewById(R.id.miniheader);
    }
    /**
     * Fields the model lacks (author, picture, date) leave their view untouched, so a recycled
     * holder keeps whatever an earlier bind wrote there.
     */
    public void bindCommonViews(final BlurbModel model, final Context context, final Fav_BlurbView_Holder holder) {
        // A null or empty comment hides the expandable text; otherwise setTextViewTextShowMore
        // fills it with the show-more behaviour.
        if(model.getmBlurbUserComment()!=null&&!model.getmBlurbUserComment().equals("")) {
            UIDataBindHelper.setTextViewTextShowMore(model.getmBlurbUserComment(),holder.comment);
        }
        else
            UIDataBindHelper.setViewVisibility(holder.comment,false);
        if ( model.getBlurbAuthor() != null && holder.mCreatorName != null ) {
            UIDataBindHelper.setTextViewText(model.getBlurbAuthor().getName(),holder.mCreatorName);
        }
        if ( holder.imCreatorImage != null && model.getBlurbAuthor() != null && model.getBlurbAuthor().getPictureUrl() != null ) {
            UIDataBindHelper.setFrescoImage(model.getBlurbAuthor().getPictureUrl(),holder.imCreatorImage,R.drawable.user_default_image);
        }
        if ( model.getPublishedDate() != null && holder.mCreatedDate != null ) {
            // The label is computed by DateUtility.relativeTime from the approved date and written
            // only when a published date is present.
            UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getApprovedDate(),context),holder.mCreatedDate);
        }
        if ( mContentSourceType != null ) {
            if ( model.getContentSourceType() != null && !model.getContentSourceType().equals("") ) {
                // A non-empty source type gets a separator glyph prefix; otherwise the label is
                // cleared explicitly so a recycled row shows no stale source.
                UIDataBindHelper.setTextViewText(" \u25CF  "+model.getContentSourceType(),holder.mContentSourceType);
            }
            else {
                UIDataBindHelper.setTextViewText("",holder.mContentSourceType);
            }
        }
        // getBookMarked yields a Boolean object (showMenuSheet calls toString on it), so a null
        // value would throw NullPointerException on unboxing here.
        if(model.getBookMarked())
            ivBookmark.setVisibility(View.VISIBLE);
        else
            ivBookmark.setVisibility(View.GONE);

        // The preference key must match, character for character, the key used wherever this flag
        // is stored.
        isContentEditable = Utilities.getBooleanSharedPreference(context, "is_content_ediatble");

        // These are read from default shared preferences, a different store from the boolean
        // preference read just above.
        isLinkedinConnected= Utilities.getDefaultSharedPreference(context, "linkedin");
        isFbConnected= Utilities.getDefaultSharedPreference(context, "facebook");
        isTwitterConnected= Utilities.getDefaultSharedPreference(context, "twitter");

    }
    /**
     * Must run after bindCommonViews on the same holder; the ParseException comes from DateUtility
     * when a scheduled time is formatted.
     */
    public void handleSharedBlurb(BlurbModel model, Context context, Fav_BlurbView_Holder holder) throws ParseException {
        if(model.getmSocialMediaPost()!=null&&model.getmSocialMediaPost().size()!=0)
        {
            // Providers are compared ignoring case, and a later post for the same provider
            // overwrites an earlier slot, so the last match wins. For example, posts [Twitter,
            // facebook] fill mTwitterPost and then mFaceBookPost. Unknown providers are ignored,
            // and a null mProvider would throw.
            for (int i = 0; i < model.getmSocialMediaPost().size(); i++) {
                if (model.mSocialMediaPost.get(i).mProvider.equalsIgnoreCase("Facebook"))
                    model.setmFaceBookPost(model.mSocialMediaPost.get(i));
                if (model.mSocialMediaPost.get(i).mProvider.equalsIgnoreCase("Twitter"))
                    model.setmTwitterPost(model.mSocialMediaPost.get(i));
                if (model.mSocialMediaPost.get(i).mProvider.equalsIgnoreCase("LinkedIn"))
                    model.setmLinkedInPost(model.mSocialMediaPost.get(i));
            }
        }
        // Reset because the holder is reused; without it counts from earlier rows would
        // accumulate.
        numberOfSocialMediaShared = 0;
        // A channel counts as shared when the model's posted flag is set or a post object exists.
        // The same grey drawable is reused either way, and only the colour filter changes between
        // brand colour and dark grey.
        if(model.isFbPosted()||model.getmFaceBookPost()!=null) {
            btnFbShare.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_facebook_grey600_18dp) );
            btnFbShare.setColorFilter(context.getResources().getColor(R.color.facebook), PorterDuff.Mode.SRC_ATOP);
            setFbShareStatus(model.mFaceBookPost,context,holder);
            numberOfSocialMediaShared++;
        }
        else {
            // When the channel has no post, the status label shows the channel name instead of a
            // date or status.
            holder.tvFirstShareDetail.setText("Facebook");
            btnFbShare.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_facebook_grey600_18dp) );
            btnFbShare.setColorFilter(context.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        }
        if(model.isTwitterPosted()||model.getmTwitterPost()!=null) {
            btnTwShare.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_twitter_grey600_18dp) );
            btnTwShare.setColorFilter(context.getResources().getColor(R.color.twitter), PorterDuff.Mode.SRC_ATOP);
            setTwShareStatus(model.mTwitterPost,context,holder);
            numberOfSocialMediaShared++;
        }
        else {
            holder.tvSecondShareDetail.setText("Twitter");
            btnTwShare.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_twitter_grey600_18dp) );
            btnTwShare.setColorFilter(context.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        }
        if(model.isLinkedPosted()||model.getmLinkedInPost()!=null) {
            btnLnShare.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_linkedin_grey600_18dp) );
            btnLnShare.setColorFilter(context.getResources().getColor(R.color.linkedIn), PorterDuff.Mode.SRC_ATOP);
            setLnShareStatus(model.mLinkedInPost,context,holder);

            numberOfSocialMediaShared++;
        }
        else
        {
            holder.tvThirdShareDetail.setText("LinkedIn");
            btnLnShare.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_linkedin_grey600_18dp) );
            btnLnShare.setColorFilter(context.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        }
        // The more-share button is always tinted grey, whatever the post state.
        btnMoreShare.setColorFilter(context.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        // Runs last so shareability and expiry decide which rows stay visible after the icons and
        // labels are set.
        handleShareViewsVisibility(model,context,holder);
    }
    /**
     * mPosted is a string compared to "true" ignoring case, so "TRUE" also counts as posted and
     * shows "Shared". Otherwise a non-null mTime is shown as the date without year, a newline and
     * the time, and a null mTime hides the label. The Facebook and Twitter versions differ only in
     * label text ("Posted", "Tweeted") and target view.
     */
    public void setLnShareStatus(SocialMediaScheduleModel model,Context context,Fav_BlurbView_Holder holder)throws ParseException {
        UIDataBindHelper.setViewVisibility(tvThirdShareDetail,false);
        if(model.mPosted.equalsIgnoreCase("true"))
        {
            holder.tvThirdShareDetail.setText("Shared");
            UIDataBindHelper.setViewVisibility(holder.tvThirdShareDetail,true);
        }
        else
        {
            if(model.mTime!=null) {
                holder.tvThirdShareDetail.setText(DateUtility.getDateWithoutYear(model.mTime, context) + "\n" + DateUtility.getTime(model.mTime, context));
                UIDataBindHelper.setViewVisibility(holder.tvThirdShareDetail,true);
            }
            else {
                UIDataBindHelper.setViewVisibility(holder.tvThirdShareDetail,false);
            }

        }
    }
    /**
     * Twitter variant of the status setter: a posted entry reads "Tweeted", otherwise the
     * scheduled date and time are shown, or the label is hidden if mTime is null.
     */
    public void setTwShareStatus(SocialMediaScheduleModel model,Context context,Fav_BlurbView_Holder holder)throws ParseException {
        UIDataBindHelper.setViewVisibility(holder.tvSecondShareDetail,false);
        if(model.mPosted.equalsIgnoreCase("true"))
        {
            holder.tvSecondShareDetail.setText("Tweeted");
            UIDataBindHelper.setViewVisibility(holder.tvSecondShareDetail,true);
        }
        else
        {
            if(model.mTime!=null) {
                holder.tvSecondShareDetail.setText(DateUtility.getDateWithoutYear(model.mTime, context) + "\n" + DateUtility.getTime(model.mTime, context));
                UIDataBindHelper.setViewVisibility(holder.tvSecondShareDetail,true);
            }
            else {
                UIDataBindHelper.setViewVisibility(holder.tvSecondShareDetail,false);
            }

        }
    }
    /**
     * Facebook variant: "Posted" for posted entries, the scheduled date and time for pending ones,
     * or hidden when no time exists.
     */
    public void setFbShareStatus(SocialMediaScheduleModel model,Context context,Fav_BlurbView_Holder holder)throws ParseException {
        UIDataBindHelper.setViewVisibility(holder.tvFirstShareDetail,false);
        if(model.mPosted.equalsIgnoreCase("true"))
        {
            holder.tvFirstShareDetail.setText("Posted");
            UIDataBindHelper.setViewVisibility(holder.tvFirstShareDetail,true);
        }
        else
        {
            if(model.mTime!=null) {
                holder.tvFirstShareDetail.setText(DateUtility.getDateWithoutYear(model.mTime, context) + "\n" + DateUtility.getTime(model.mTime, context));
                UIDataBindHelper.setViewVisibility(holder.tvFirstShareDetail,true);
            }
            else
            {
                UIDataBindHelper.setViewVisibility(holder.tvFirstShareDetail,false);
            }

        }
    }
    /**
     * Each channel row follows its shareable flag independently. The parent container is shown
     * only when the blurb is shareable and DateUtility.getIsExpired says the expiry date has not
     * passed. For example, a shareable but expired blurb hides the parent, so the visible channel
     * rows inside it are not seen.
     */
    private void handleShareViewsVisibility(BlurbModel model , Context context,Fav_BlurbView_Holder holder) throws ParseException {
        UIDataBindHelper.setViewVisibility(holder.llFbShare,(model.getIsShareableToFacebook()));
        UIDataBindHelper.setViewVisibility(holder.llLnShare,(model.getIsShareableToLinkedIn()));
        UIDataBindHelper.setViewVisibility(holder.llTwShare,(model.getIsShareabletoTwitter()));
        if(model.getIsShareable()==true ) {
            if (DateUtility.getIsExpired(model.getExpiryDate()) == true) {
                UIDataBindHelper.setViewVisibility(holder.llShareParent,false);
            }
            else
                UIDataBindHelper.setViewVisibility(holder.llShareParent,true);
        }
        else {
            UIDataBindHelper.setViewVisibility(holder.llShareParent,false);
        }
    }

    /**
     * Listeners go on the row layouts rather than the icon views, so a tap anywhere in a channel's
     * row triggers it. A ParseException from formatting the scheduled time in a toast is caught
     * and printed, and that click then ends without a message.
     */
    public void handleClickListener(final NewBlurbClick newblurbClick, final Context mContext, final Fav_BlurbView_Holder holder, final BlurbModel blurbModel) {
        holder.llFbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    handlebtnFbShareClick(v,mContext,newblurbClick,false,blurbModel);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        holder.llTwShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    handlebtnTwShareClick(v,mContext,newblurbClick,false,blurbModel);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        holder.llLnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    handlebtnLnShareClick(v,mContext,newblurbClick,false,blurbModel);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The adapter position is captured first and passed to the callback. It is
     * RecyclerView.NO_POSITION if the holder is not currently bound. Providers match ignoring
     * case, and an unrecognised provider leaves socialMedia null, so no callback fires and nothing
     * is shown to the user.
     */
    public void handlebtnUnscheduleClick(View view, Context mContext, NewBlurbClick newblurbClick, ScheduleList scheduleList) {
        int blurbPosition = getAdapterPosition();
        if(!Utilities.isNetworkAvailable(mContext)){
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
            return;
        }
        ShareMedia socialMedia = null;
        if (scheduleList.getProvider().equalsIgnoreCase("facebook"))
            socialMedia=ShareMedia.FACEBOOK;
        else if(scheduleList.getProvider().equalsIgnoreCase("linkedin"))
            socialMedia=ShareMedia.LINKEDIN;
        else if (scheduleList.getProvider().equalsIgnoreCase("twitter"))
            socialMedia=ShareMedia.TWITTER;

        if(socialMedia != null) {
            handleUnsheduleShareRequest(scheduleList, newblurbClick, socialMedia, blurbPosition);
        }

    }
    /**
     * These three helpers only forward the schedule entry, channel and row position to the
     * matching NewBlurbClick callback.
     */
    private void handleUnsheduleShareRequest(ScheduleList scheduleList, NewBlurbClick newblurbClick, ShareMedia shareMedia, int blurbPosition) {
        newblurbClick.onBlurbUnscheduleClick(scheduleList,shareMedia, blurbPosition);
    }
    private void handleScheduleShareRequest(ScheduleList scheduleList, NewBlurbClick newblurbClick, ShareMedia shareMedia, int blurbPosition) {
        newblurbClick.onBlurbShareNowClick(scheduleList,shareMedia, blurbPosition);
    }
    private void handleRescheduleShareRequest(ScheduleList scheduleList, NewBlurbClick newblurbClick, ShareMedia shareMedia, int blurbPosition) {
        newblurbClick.onBlurbRescheduleClick(scheduleList,shareMedia, blurbPosition);
    }

    /**
     * Checks run in this order: connectivity first, then whether a LinkedIn post exists. With no
     * post, the connection preference is read fresh at click time. If connected, the button is
     * animated and tinted before the callback's outcome is known, then onBlurbShareClick is
     * called; if not connected, a toast is shown. An existing post produces an "already posted" or
     * an "already scheduled" toast.
     */
    private void handlebtnLnShareClick(View view,Context context, NewBlurbClick newblurbClick,boolean editBlurb,BlurbModel blurbModel)throws ParseException {
        if(!Utilities.isNetworkAvailable(context)){
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
            return;
        }
        if(blurbModel.getmLinkedInPost()==null) {
            if(Utilities.getDefaultSharedPreference(context, "linkedin")==true) {
                handleButtonChangeToShared(btnLnShare,context,R.color.linkedIn);
                newblurbClick.onBlurbShareClick(blurbModel, ShareMedia.LINKEDIN);
            }
            else {
                newblurbClick.onRequestToast("Linkedin account is not connected yet. Please connect your social media channels in \"Settings\"" +
                        "to share /schedule blurbs");
            }
        }
        else {
            // The scheduled message lists time then date, both formatted from mTime; a parse
            // failure propagates to the click listener.
            if(blurbModel.getmLinkedInPost().mPosted.equalsIgnoreCase("true"))
                newblurbClick.onRequestToast("This blurb is already posted in LinkedIn");
            else
                newblurbClick.onRequestToast("The blurb has already been scheduled for  LinkedIn at " + DateUtility.getTime(blurbModel.getmLinkedInPost().mTime, context) + ", " + DateUtility.getDate(blurbModel.getmLinkedInPost().mTime, context));
        }
    }
    /**
     * Same decision order as the LinkedIn handler, using the twitter preference, the Twitter post
     * slot and the Twitter brand colour.
     */
    private void handlebtnTwShareClick(View view,Context context, NewBlurbClick newblurbClick,boolean editBlurb,BlurbModel blurbModel)throws ParseException {
        if(!Utilities.isNetworkAvailable(context)){
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
            return;
        }
        if(blurbModel.getmTwitterPost()==null) {
            if(Utilities.getDefaultSharedPreference(context, "twitter")==true){
                handleButtonChangeToShared(btnTwShare,context,R.color.twitter);
                newblurbClick.onBlurbShareClick(blurbModel, ShareMedia.TWITTER);
            }
            else {
                newblurbClick.onRequestToast("Twitter account is not connected yet. Please connect your social media channels in \"Settings\"" +
                        "to share /schedule blurbs");
            }

        }
        else {
            if(blurbModel.getmTwitterPost().mPosted.equalsIgnoreCase("true"))
                newblurbClick.onRequestToast("This blurb is already posted in Twitter");
            else
                newblurbClick.onRequestToast("The blurb has already been scheduled for  Twitter at " + DateUtility.getTime(blurbModel.getmTwitterPost().mTime, context) + ", " + DateUtility.getDate(blurbModel.getmTwitterPost().mTime, context));
        }
    }
    /**
     * Same decision order as the LinkedIn handler, using the facebook preference, the Facebook
     * post slot and the Facebook brand colour.
     */
    private void handlebtnFbShareClick(View view, Context context, NewBlurbClick newblurbClick,boolean editBlurb, BlurbModel blurbModel)throws ParseException {
        if(!Utilities.isNetworkAvailable(context)){
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
            return;
        }
        if(blurbModel.getmFaceBookPost()==null) {
            if(Utilities.getDefaultSharedPreference(context, "facebook")==true){
                handleButtonChangeToShared(btnFbShare,context,R.color.facebook);
                newblurbClick.onBlurbShareClick(blurbModel, ShareMedia.FACEBOOK);
            }
            else {
                newblurbClick.onRequestToast("Facebook account is not connected yet. Please connect your social media channels in \"Settings\"" +
                        "to share /schedule blurbs");
            }
        }
        else {
            if(blurbModel.getmFaceBookPost().mPosted.equalsIgnoreCase("true"))
                newblurbClick.onRequestToast("This blurb is already posted in Facebook");
            else
                newblurbClick.onRequestToast("The blurb has already been scheduled for  Facebook at " + DateUtility.getTime(blurbModel.getmFaceBookPost().mTime, context) + ", " + DateUtility.getDate(blurbModel.getmFaceBookPost().mTime, context));
        }
    }
    /**
     * Plays the burst animation and then applies the brand colour, giving the look the button has
     * after handleSharedBlurb marks a channel shared.
     */
    private void handleButtonChangeToShared(ImageView shareButton, Context context, int color) {
            animateShareButton(shareButton, context);
            shareButton.setColorFilter(context.getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The context is cast to Activity to attach the animation to its window, so a non-Activity
     * context throws ClassCastException. Both listener callbacks are left empty.
     */
    private void animateShareButton(ImageView buttonShare, Context context) {
        SmallBangListener mSmallBangListener = new SmallBangListener() {
            @Override
            public void onAnimationStart() {
            }
            @Override
            public void onAnimationEnd() {
            }
        };
        SmallBang mSmallBang= SmallBang.attach2Window((Activity) context);
        mSmallBang.bang(buttonShare, 30, mSmallBangListener);

    }

    /**
     * The intent is built on each click with the model serialized into a Bundle under
     * EditBlurb.BLURB_TAG, and that bundle is stored under EditBlurb.TAG. It is not started here
     * but handed to showMenuSheet, which starts it only if Edit is chosen.
     */
    public void handleEditClickListener( final Context context, final Fav_BlurbView_Holder holder, final BlurbModel blurbModel, final NewBlurbClick newBlurbClick ) {
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_EditBlurb = new Intent( context, EditBlurb.class );
                Bundle bundle = new Bundle();
                bundle.putSerializable( EditBlurb.BLURB_TAG, blurbModel );
                intent_EditBlurb.putExtra( EditBlurb.TAG, bundle);
                showMenuSheet(MenuSheetView.MenuType.LIST, context, intent_EditBlurb,blurbModel,newBlurbClick);

            }
        });
    }

    /**
     * Depends on the static Favourites.bottomSheet being initialised by that activity, both to
     * show the sheet and to dismiss it. The "Create..." title given at construction is replaced by
     * setTitle before showing.
     */
    private void showMenuSheet(MenuSheetView.MenuType menuType, final Context context, final Intent intent,final BlurbModel blurbModel, final NewBlurbClick newBlurbClick) {
        LogPassingClass.LogDebugMessageTobeDisplayed( "IS bookmarked", blurbModel.getBookMarked().toString() );
        MenuSheetView menuSheetView = new MenuSheetView( context, menuType, "Create...", new MenuSheetView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The sheet is dismissed before either action runs, so it closes whichever item is
                // picked.
                if (Favourites.bottomSheet.isSheetShowing()) {
                    Favourites.bottomSheet.dismissSheet();
                }
                // Edit can only start for a result from an Activity context; any other context
                // just logs an error.
                if (item.getItemId() == R.id.edit) {
                    if (context instanceof Activity) {
                        ((Activity)context).startActivityForResult(intent, EDIT_INTENT_CALLED);
                    } else {
                        LogPassingClass.LogErrorMessageTobeDisplayed("contest error", "context should be an instanceof Activity.");
                    }
                }
                if(item.getItemId()== R.id.toggle_fav)
                {
                    // Sends the update id and the negation of the current bookmark state. The
                    // model is not changed here, so the star and bookmark icon update only when
                    // the caller rebinds.
                    newBlurbClick.onBlurbAddedToFavourite(blurbModel.mUpdateId, !blurbModel.getBookMarked());
                }
                return true;
            }
        });
            // Edit is offered only while some shareable channel is neither posted nor scheduled yet
            boolean isEditable=false;
            // For example, take editable content, Twitter connected and only Twitter shareable. If
            // it was already posted, isTwiterdone is true while Facebook and LinkedIn stay false.
            // Not all three are done, yet no else-if matches because the other channels aren't
            // shareable, so Edit stays hidden. If Facebook were also shareable and still unposted,
            // the Facebook branch would set isEditable to true.
            if(isContentEditable==true)
            {
                if(blurbModel.getIsShareable()==false)
                    isEditable=false;
                else {
                if(isFbConnected==true||isTwitterConnected==true||isLinkedinConnected==true) {
                    if(blurbModel.isShareableToFacebook!=false||blurbModel.IsShareableToLinkedIn!=false||blurbModel.IsShareabletoTwitter!=false) {
                        boolean isTwiterdone = false, isFbDone = false, isLinkedInDone = false;
                        if (blurbModel.isTwitterPosted() && blurbModel.IsShareabletoTwitter)
                            isTwiterdone = true;
                        else if (blurbModel.isTwitterScheduled() && blurbModel.IsShareabletoTwitter)
                            isTwiterdone = true;
                        if (blurbModel.isFbPosted() && blurbModel.isShareableToFacebook)
                            isFbDone = true;
                        else if (blurbModel.isFbScheduled() && blurbModel.isShareableToFacebook)
                            isFbDone = true;
                        if (blurbModel.isLinkedPosted() && blurbModel.IsShareableToLinkedIn)
                            isLinkedInDone = true;
                        else if (blurbModel.isLinkedScheduled() && blurbModel.IsShareableToLinkedIn)
                            isLinkedInDone = true;

                        LogPassingClass.LogDebugMessageTobeDisplayed("SocialMedia ", "Twitter " + isTwiterdone + " Fb " + isFbDone + " Ln " + isLinkedInDone);
                        if (isTwiterdone && isFbDone && isLinkedInDone) {
                            isEditable = false;
                        } else if (!isTwiterdone && blurbModel.IsShareabletoTwitter)
                            isEditable = true;
                        else if (!isFbDone && blurbModel.isShareableToFacebook)
                            isEditable = true;
                        else if (!isLinkedInDone && blurbModel.IsShareableToLinkedIn)
                            isEditable = true;
                    }
                    else
                        isEditable=false;
                }
                else
                    isEditable=false;
                }
            }
        // Indexes 0 and 1 rely on the item order in blurb_overflow_options; reordering that menu
        // changes which item is hidden or relabelled.
        menuSheetView.inflateMenu(R.menu.blurb_overflow_options);
        menuSheetView.getMenu().getItem(0).setVisible(isEditable);

        // The favourite item's icon and title show the current bookmark state, so tapping it
        // requests the opposite state.
        if(blurbModel.getBookMarked()){
            menuSheetView.getMenu().getItem(1).setIcon(R.drawable.ic_star_filled);
            menuSheetView.getMenu().getItem(1).setTitle(R.string.remove_fav);
            }
            else{
            menuSheetView.getMenu().getItem(1).setIcon(R.drawable.ic_star_unfilled);
            menuSheetView.getMenu().getItem(1).setTitle(R.string.mark_as_fav);
            }
        // Called after the visibility, icon and title changes so the sheet view shows them.
        menuSheetView.updateMenu();
        menuSheetView.setTitle("Select Options");
        Favourites.bottomSheet.showWithSheetView(menuSheetView);
    }
    /**
     * After the connectivity check, the model is bundled the same way as for editing, under
     * AppIntents.BLURB_TAG inside a Bundle stored as AppIntents.TAG. AppIntents is started without
     * a request code, so no result comes back to this holder.
     */
    public void handleShareMoreClickListener(final NewBlurbClick newBlurbClick, PermissionRequest permissionRequest, final Context context, final Fav_BlurbView_Holder holder, final BlurbModel blurbModelCard) {
        holder.btnMoreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utilities.isNetworkAvailable(context)){
                    newBlurbClick.onRequestToast("Please check your internet connection and try again.");
                    return;
                }
                Intent intent_moreShare = new Intent( context,AppIntents.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable( AppIntents.BLURB_TAG, blurbModelCard);
                intent_moreShare.putExtra(AppIntents.TAG,bundle);
                context.startActivity( intent_moreShare );
            }
        });
    }
}
