/*
 * Binds one blurb card in a RecyclerView list: the constructor looks up the card's views once,
 * then the adapter fills them from a BlurbModel and wires click listeners. bindCommonViews sets
 * the author, comment, date, source and bookmark. It also stores the content-editable flag and the
 * three channel-connection preferences in fields that showMenuSheet later reads, so it must run
 * before the edit button is pressed. handleSharedBlurb tints the Facebook, Twitter and LinkedIn
 * buttons and fills their status labels. The share click handlers either pass a new share to
 * NewBlurbClick or show a toast saying why the channel is already taken, and the options sheet is
 * shown on the static bottom sheet held by Home.
 */
package com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder;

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
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.CustomViews.CustomBoldTextView;
import com.lorlavan.socxo.CustomViews.SmallBang;
import com.lorlavan.socxo.CustomViews.SmallBangListener;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.AppIntents;
import com.lorlavan.socxo.UI_Activity.EditBlurb;
import com.lorlavan.socxo.UI_Activity.Home;
import com.lorlavan.socxo.enums.ShareMedia;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.text.ParseException;

/**
 * The constructor fills each public view field once. The bind and listener methods take a holder
 * argument, but some steps use this instance's own fields, so they are meant to be called with
 * holder being this same instance.
 */
public class Re_BlurbViewHolder extends RecyclerView.ViewHolder {
    public TextView mCreatorName, mCreatedDate, mContentSourceType;
    public ImageView btnFbShare, btnLnShare, btnTwShare, btnMoreShare;
    public SimpleDraweeView imCreatorImage;
    public ExpandableTextView comment;
    public LinearLayout llShareParent;
    public RelativeLayout scheduleContent, myBlurbContent;
    public TextView tvFirstShareDetail, tvSecondShareDetail, tvThirdShareDetail;


    public LinearLayout llshareBtnParent;
    public ImageView btnEdit;
    public CustomBoldTextView btnReschedule, btnShareNow, btnUnschedule, btnMyBlurbEdit, btnMyBlurbDelete;
    public TextView date, points, blurbStatus;

    public LinearLayout llFbShare, llTwShare, llLnShare;
    public ImageView ivBookmark;
    public RelativeLayout rlContentParent, mheaderLayout;
    /**
     * bindCommonViews sets these from default shared preferences, and showMenuSheet uses them to
     * decide whether the gated menu entry appears; they stay false until the first bind.
     */
    public boolean isFbConnected, isTwitterConnected, isLinkedinConnected;
    /**
     * bindCommonViews reads this from a boolean shared preference; while it is false,
     * showMenuSheet always hides the gated entry of the options sheet.
     */
    public boolean isContentEditable;
    /**
     * Counts, from 0 to 3, the channels that handleSharedBlurb found posted or with a post record.
     * It is reset to 0 at the start of each call, so a recycled holder does not carry the previous
     * blurb's count.
     */
    public int numberOfSocialMediaShared;


    public Re_BlurbViewHolder(View v) {
        super(v);
        numberOfSocialMediaShared = 0;
        mCreatorName = v.findViewById(R.id.tv_content_creator_name);
        mCreatedDate = v.findViewById(R.id.tv_created_date);
        mContentSourceType = v.findViewById(R.id.tv_content_suggested_by);
        imCreatorImage = v.findViewById(R.id.img_content_creator);
        comment = v.findViewById(R.id.blurb_comment);
        // llShareParent and llshareBtnParent below are looked up from the same id, so both refer
        // to one layout.
        llShareParent = v.findViewById(R.id.share_parent);

        scheduleContent = v.findViewById(R.id.schedule_bottom);
        myBlurbContent = v.findViewById(R.id.my_blurb_bottom);
        tvFirstShareDetail = v.findViewById(R.id.tv_fb_share_detail);
        tvSecondShareDetail = v.findViewById(R.id.tv_tw_share_detail);
        tvThirdShareDetail = v.findViewById(R.id.tv_ln_share_detail);
        llshareBtnParent = v.findViewById(R.id.share_parent);
        btnEdit = v.findViewById(R.id.edit_blurb);

        btnFbShare = v.findViewById(R.id.btn_facebook_share);
        btnTwShare = v.findViewById(R.id.btn_twitter_share);
        btnLnShare = v.findViewById(R.id.btn_linkedin_share);
        btnMoreShare = v.findViewById(R.id.btn_more_share);

        btnReschedule = v.findViewById(R.id.reschedule);
        btnShareNow = v.findViewById(R.id.share_now);
        btnUnschedule = v.findViewById(R.id.unschedule);
        btnMyBlurbEdit = v.findViewById(R.id.edit);
        btnMyBlurbDelete = v.findViewById(R.id.delete);


        // Uses the same id as mContentSourceType, so blurbStatus and mContentSourceType point at
        // one TextView, and a write to either replaces the other's text.
        blurbStatus = v.findViewById(R.id.tv_content_suggested_by);
        llFbShare = v.findViewById(R.id.fb_share_parent);
        llTwShare = v.findViewById(R.id.tw_share_parent);
        llLnShare = v.findViewById(R.id.ln_share_parent);
        ivBookmark = v.findViewById(R.id.iv_bookmark);
        mheaderLayout = (RelativeLayout) v.findViewById(R.id.miniheader);
    }

    /**
     * Fills the parts of the card that every blurb state shares. The comment is hidden when it is
     * null or empty, and the approved date is shown relative to the current time through
     * DateUtility.relativeTime. The method ends by storing the preference flags that showMenuSheet
     * relies on.
     */
    public void bindCommonViews(BlurbModel data, Context context, Re_BlurbViewHolder holder) {
        if (data.getmBlurbUserComment() != null && !data.getmBlurbUserComment().equals("")) {
            UIDataBindHelper.setTextViewTextShowMore(data.getmBlurbUserComment(), holder.comment);
        } else
            UIDataBindHelper.setViewVisibility(holder.comment, false);
        // The name is written only when authorName is non-null; otherwise the TextView keeps
        // whatever text it already had.
        if (data.authorName != null)
            UIDataBindHelper.setTextViewText(data.getAuthorName(), holder.mCreatorName);
        UIDataBindHelper.setFrescoImage(data.getAuthorPictureUrl(),
                holder.imCreatorImage, R.drawable.user_default_image);
        UIDataBindHelper.setTextViewText(DateUtility.relativeTime(data.getApprovedDate(), context),
                holder.mCreatedDate);
        // Checks this instance's field rather than holder's. A null or empty source type clears
        // the label; otherwise it is prefixed with a space, a bullet character and two spaces, so
        // "Blog" becomes " ●  Blog".
        if (mContentSourceType != null) {
            if (data.getContentSourceType() == null || data.getContentSourceType().equals("")) {
                UIDataBindHelper.setTextViewText("", holder.mContentSourceType);
            } else {
                UIDataBindHelper.setTextViewText(" \u25CF  " + data.getContentSourceType(), holder.mContentSourceType);
            }
        }

        // GONE removes the bookmark icon from the layout rather than leaving an empty gap.
        if (data.getBookMarked()) {
            ivBookmark.setVisibility(View.VISIBLE);
        } else {
            ivBookmark.setVisibility(View.GONE);
        }


        // All four flags are read again on every bind, so the options sheet follows the current
        // settings. The editable key is read with getBooleanSharedPreference, while the channel
        // keys use getDefaultSharedPreference.
        isContentEditable = Utilities.getBooleanSharedPreference(context, "is_content_ediatble");
        isLinkedinConnected = Utilities.getDefaultSharedPreference(context, "linkedin");
        isFbConnected = Utilities.getDefaultSharedPreference(context, "facebook");
        isTwitterConnected = Utilities.getDefaultSharedPreference(context, "twitter");
    }

    /**
     * A channel counts as shared when its posted flag is set or its post record is non-null. Only
     * then is the button tinted with the channel colour, the status label filled and the counter
     * increased; otherwise the label shows the channel name and the icon is tinted dark grey.
     * Example: Facebook posted, no Twitter record and a LinkedIn record not yet posted give
     * coloured Facebook and LinkedIn buttons, a "Twitter" label and numberOfSocialMediaShared of
     * 2.
     */
    public void handleSharedBlurb(BlurbModel data, Context context, Re_BlurbViewHolder holder) throws ParseException {
        numberOfSocialMediaShared = 0;


        // Both conditions must hold for the unshared look. The status helper reads
        // data.mFaceBookPost directly, so the shared branch expects that record to exist.
        if (!data.isFbPosted() && data.getmFaceBookPost() == null) {
            holder.tvFirstShareDetail.setText("Facebook");
            holder.btnFbShare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_facebook_grey600_18dp));
            holder.btnFbShare.setColorFilter(context.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.btnFbShare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_facebook_grey600_18dp));
            holder.btnFbShare.setColorFilter(context.getResources().getColor(R.color.facebook), PorterDuff.Mode.SRC_ATOP);
            setFbShareStatus(data, context, holder);
            numberOfSocialMediaShared++;
        }
        if (!data.isTwitterPosted() && data.getmTwitterPost() == null) {
            holder.tvSecondShareDetail.setText("Twitter");
            holder.btnTwShare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_twitter_grey600_18dp));
            holder.btnTwShare.setColorFilter(context.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.btnTwShare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_twitter_grey600_18dp));
            holder.btnTwShare.setColorFilter(context.getResources().getColor(R.color.twitter), PorterDuff.Mode.SRC_ATOP);
            setTwShareStatus(data, context, holder);

            numberOfSocialMediaShared++;
        }

        if (!data.isLinkedPosted() && data.getmLinkedInPost() == null) {
            holder.tvThirdShareDetail.setText("LinkedIn");
            holder.btnLnShare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_linkedin_grey600_18dp));
            holder.btnLnShare.setColorFilter(context.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.btnLnShare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_linkedin_grey600_18dp));
            holder.btnLnShare.setColorFilter(context.getResources().getColor(R.color.linkedIn), PorterDuff.Mode.SRC_ATOP);
            setLnShareStatus(data, context, holder);
            numberOfSocialMediaShared++;
        }

        // The more-share button has no shared state and is always dark grey.
        holder.btnMoreShare.setColorFilter(context.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);


        // Runs after the tints and decides whether each channel row and the whole share bar are
        // visible, based on shareability and expiry.
        handleShareViewsVisibility(data, context, holder);

    }

    /**
     * Sets the LinkedIn label's visibility to false first. It then shows "Shared" when mPosted
     * equals "true" ignoring case; otherwise, when mTime is set, it shows the date without the
     * year and the time on two lines; otherwise the label stays hidden. ParseException is declared
     * for the date formatting and passed on to the caller.
     */
    public void setLnShareStatus(BlurbModel data, Context context, Re_BlurbViewHolder holder) throws ParseException {
        UIDataBindHelper.setViewVisibility(tvThirdShareDetail, false);
        if (data.mLinkedInPost.mPosted.equalsIgnoreCase("true")) {
            holder.tvThirdShareDetail.setText("Shared");
            UIDataBindHelper.setViewVisibility(holder.tvThirdShareDetail, true);
        } else if (data.mLinkedInPost.mTime != null) {
            holder.tvThirdShareDetail.setText(
                    DateUtility.getDateWithoutYear(data.mLinkedInPost.mTime, context) + "\n" +
                            DateUtility.getTime(data.mLinkedInPost.mTime, context));
            UIDataBindHelper.setViewVisibility(holder.tvThirdShareDetail, true);
        } else {
            UIDataBindHelper.setViewVisibility(holder.tvThirdShareDetail, false);
        }
    }

    /**
     * Same three-way rule for Twitter, with "Tweeted" as the posted label. For example, mPosted
     * "TRUE" still counts as posted because the match ignores case.
     */
    public void setTwShareStatus(BlurbModel data, Context context, Re_BlurbViewHolder holder) throws ParseException {
        UIDataBindHelper.setViewVisibility(holder.tvSecondShareDetail, false);
        if (data.mTwitterPost.mPosted.equalsIgnoreCase("true")) {
            holder.tvSecondShareDetail.setText("Tweeted");
            UIDataBindHelper.setViewVisibility(holder.tvSecondShareDetail, true);
        } else if (data.mTwitterPost.mTime != null) {
            holder.tvSecondShareDetail.setText(
                    DateUtility.getDateWithoutYear(data.mTwitterPost.mTime, context) + "\n" +
                            DateUtility.getTime(data.mTwitterPost.mTime, context));
            UIDataBindHelper.setViewVisibility(holder.tvSecondShareDetail, true);
        } else {
            UIDataBindHelper.setViewVisibility(holder.tvSecondShareDetail, false);
        }
    }

    /**
     * Same rule for Facebook, labelled "Posted" once mPosted matches "true". A record with mPosted
     * "false" and a null mTime leaves the label hidden.
     */
    public void setFbShareStatus(BlurbModel data, Context context, Re_BlurbViewHolder holder) throws ParseException {
        UIDataBindHelper.setViewVisibility(holder.tvFirstShareDetail, false);
        if (data.mFaceBookPost.mPosted.equalsIgnoreCase("true")) {
            holder.tvFirstShareDetail.setText("Posted");
            UIDataBindHelper.setViewVisibility(holder.tvFirstShareDetail, true);
        } else if (data.mFaceBookPost.mTime != null) {
            holder.tvFirstShareDetail.setText(
                    DateUtility.getDateWithoutYear(data.mFaceBookPost.mTime, context) + "\n" +
                            DateUtility.getTime(data.mFaceBookPost.mTime, context));
            UIDataBindHelper.setViewVisibility(holder.tvFirstShareDetail, true);
        } else {
            UIDataBindHelper.setViewVisibility(holder.tvFirstShareDetail, false);
        }
    }

    /**
     * Each channel row follows its own shareable flag. The whole share bar is visible only when
     * the blurb is shareable and DateUtility.getIsExpired reports its expiry date as not passed,
     * so a shareable but expired blurb hides the bar even if every channel row is set visible.
     */
    private void handleShareViewsVisibility(BlurbModel data, Context context, Re_BlurbViewHolder holder) throws ParseException {
        UIDataBindHelper.setViewVisibility(holder.llFbShare, data.getIsShareableToFacebook());
        UIDataBindHelper.setViewVisibility(holder.llLnShare, data.getIsShareableToLinkedIn());
        UIDataBindHelper.setViewVisibility(holder.llTwShare, data.getIsShareabletoTwitter());
        if (data.getIsShareable()) {
            UIDataBindHelper.setViewVisibility(holder.llShareParent, DateUtility.getIsExpired(data.getExpiryDate()) ? false : true);
        } else {
            UIDataBindHelper.setViewVisibility(holder.llShareParent, false);
        }
    }

    /**
     * Attaches one listener per channel row, each capturing data and newblurbClick, so binding a
     * recycled holder again replaces the listeners with ones for the new blurb. A ParseException
     * raised while formatting a scheduled time is caught and only printed, which ends that click.
     */
    public void handleClickListener(final NewBlurbClick newblurbClick, final Context mContext, Re_BlurbViewHolder holder, final BlurbModel data) {

        holder.llFbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    handlebtnFbShareClick(v, mContext, newblurbClick, false, data);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        holder.llTwShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    handlebtnTwShareClick(v, mContext, newblurbClick, false, data);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        holder.llLnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    handlebtnLnShareClick(v, mContext, newblurbClick, false, data);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks are made in this order. With no network, a toast is shown and the method stops. With
     * no LinkedIn post record and the channel not connected, a settings toast is shown. With no
     * record and the channel connected, the button is animated and tinted and newblurbClick is
     * asked to share. An existing record gives a toast saying the blurb is already posted, or
     * already scheduled with its time and date.
     */
    private void handlebtnLnShareClick(View v, Context mContext, NewBlurbClick newblurbClick, boolean isSchedule, BlurbModel data) throws ParseException {
        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
            return;
        }

        // Only a missing post record allows a new share. The connection preference is read again
        // here at click time instead of using the stored isLinkedinConnected.
        if (data.getmLinkedInPost() == null) {
            if (!Utilities.getDefaultSharedPreference(mContext, "linkedin")) {
                newblurbClick.onRequestToast("Linkedin account is not connected yet. Please connect your social media channels in \"Settings\"" + "to share /schedule blurbs");
            } else {
                // Tints btnLnShare, this instance's field, before the share request is made and
                // regardless of what onBlurbShareClick does afterwards.
                handleButtonChangeToShared(btnLnShare, mContext, R.color.linkedIn);
                newblurbClick.onBlurbShareClick(data, ShareMedia.LINKEDIN);
            }
        } else {

            if (data.getmLinkedInPost().mPosted.equalsIgnoreCase("true")) {
                newblurbClick.onRequestToast("This blurb is already posted in LinkedIn");
            } else {
                // Produces text such as "The blurb has already been scheduled for  LinkedIn at
                // <time>, <date>", where the double space comes from joining the two literals.
                newblurbClick.onRequestToast("The blurb has already been scheduled for " + " LinkedIn at " + DateUtility.getTime(data.getmLinkedInPost().mTime, mContext) + ", " + DateUtility.getDate(data.getmLinkedInPost().mTime, mContext));
            }
        }
    }

    /**
     * Same flow as the LinkedIn handler, applied to the Twitter post record, the "twitter"
     * preference key and btnTwShare.
     */
    private void handlebtnTwShareClick(View v, Context mContext, NewBlurbClick newblurbClick, boolean isSchedule, BlurbModel data) throws ParseException {
        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
            return;
        }
        if (data.getmTwitterPost() == null) {
            if (!Utilities.getDefaultSharedPreference(mContext, "twitter")) {
                newblurbClick.onRequestToast("Twitter account is not connected yet. Please connect your social media channels in \"Settings\"" + "to share /schedule blurbs");
            } else {
                handleButtonChangeToShared(btnTwShare, mContext, R.color.twitter);
                newblurbClick.onBlurbShareClick(data, ShareMedia.TWITTER);
            }
        } else {
            if (data.getmTwitterPost().mPosted.equalsIgnoreCase("true")) {
                newblurbClick.onRequestToast("This blurb is already posted in Twitter");
            } else {
                newblurbClick.onRequestToast("The blurb has already been scheduled for " + " Twitter at " + DateUtility.getTime(data.getmTwitterPost().mTime, mContext) + ", " + DateUtility.getDate(data.getmTwitterPost().mTime, mContext));
            }
        }
    }


    /**
     * Same flow for Facebook, using the Facebook post record, the "facebook" preference key and
     * btnFbShare.
     */
    private void handlebtnFbShareClick(View v, final Context mContext, final NewBlurbClick newblurbClick, boolean isSchedule, final BlurbModel data) throws ParseException {
        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
            return;
        }
        if (data.getmFaceBookPost() == null) {
            if (!Utilities.getDefaultSharedPreference(mContext, "facebook")) {
                newblurbClick.onRequestToast("Facebook account is not connected yet. Please connect your social media channels in \"Settings\"" + "to share /schedule blurbs");
            } else {
                handleButtonChangeToShared(btnFbShare, mContext, R.color.facebook);
                newblurbClick.onBlurbShareClick(data, ShareMedia.FACEBOOK);
            }

        } else {
            if (data.getmFaceBookPost().mPosted.equalsIgnoreCase("true")) {
                newblurbClick.onRequestToast("This blurb is already posted in Facebook");

            } else {
                newblurbClick.onRequestToast("The blurb has already been scheduled for " + " Facebook at " + DateUtility.getTime(data.getmFaceBookPost().mTime, mContext) + ", " + DateUtility.getDate(data.getmFaceBookPost().mTime, mContext));
            }
        }

    }

    /**
     * Plays the SmallBang animation on the button and then tints it with the given colour
     * resource. mContext is cast to Activity, so a non-Activity context throws ClassCastException.
     * The listener callbacks are empty, so the tint is applied at once rather than when the
     * animation ends.
     */
    private void handleButtonChangeToShared(ImageView shareBtn, final Context mContext, int color) {
        SmallBangListener mSmallBangListener = new SmallBangListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {


            }
        };
        SmallBang mSmallBang = SmallBang.attach2Window((Activity) mContext);
        mSmallBang.bang(shareBtn, 30, mSmallBangListener);
        shareBtn.setColorFilter(mContext.getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The EditBlurb intent is built with the blurb serialized into a bundle under EditBlurb.TAG,
     * but it is started only if the user picks the edit entry from the sheet.
     */
    public void handleEditClickListener(final Context mContext, Re_BlurbViewHolder holder, final BlurbModel data, final NewBlurbClick newblurbClick) {
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent editActivity = new Intent(mContext, EditBlurb.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(EditBlurb.BLURB_TAG, data);
                editActivity.putExtra(EditBlurb.TAG, bundle);
                showMenuSheet(MenuSheetView.MenuType.LIST, mContext, editActivity, data, newblurbClick);
            }
        });
    }


    /**
     * Builds the options sheet and decides whether its first entry is visible, using the flags
     * stored by bindCommonViews. Example: editable, Facebook connected, and the blurb shareable
     * only to Facebook and already posted there. Then socialMediaFb is true and the others are
     * false, so the all-three test fails; the only shareable channel is already taken, so
     * socialChannelsPermit stays false. If Twitter were also shareable and untouched, it would
     * become true.
     */
    private void showMenuSheet(MenuSheetView.MenuType menuType, final Context mContext, final Intent intent,
                               final BlurbModel blurbModel, final NewBlurbClick newblurbClick) {
        LogPassingClass.LogDebugMessageTobeDisplayed("Is bookmarked", blurbModel.getBookMarked().toString());
        // Each tap first dismisses the shared Home.bottomSheet if it is showing, then acts by item
        // id. The favourite toggle sends the negated bookmark state, so a bookmarked blurb sends
        // false. Returning true marks the click as handled.
        MenuSheetView menuView = new MenuSheetView(mContext, menuType, "Create...", new MenuSheetView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (Home.bottomSheet.isSheetShowing()) {
                    Home.bottomSheet.dismissSheet();
                }

                if (item.getItemId() == R.id.edit) {
                    mContext.startActivity(intent);
                }
                if (item.getItemId() == R.id.toggle_fav) {
                    newblurbClick.onBlurbAddedToFavourite(blurbModel.mUpdateId, !blurbModel.getBookMarked());
                }
                return true;
            }
        });

        // The edit entry is shown only while at least one shareable channel is neither posted nor scheduled
        Boolean socialChannelsPermit = false;

        // Being not editable, not shareable, or having no channel connected leaves the entry
        // hidden before any channel state is examined.
        if (isContentEditable) {
            if (!blurbModel.getIsShareable())
                socialChannelsPermit = false;
            else if (!isFbConnected && !isTwitterConnected && !isLinkedinConnected)
                socialChannelsPermit = false;
            else {
                if (blurbModel.isShareableToFacebook || blurbModel.IsShareableToLinkedIn || blurbModel.IsShareabletoTwitter) {

                    // A channel counts as taken when the blurb is shareable to it and it is either
                    // posted or scheduled; a channel the blurb cannot go to stays false.
                    Boolean socialMediaTwitter = false, socialMediaFb = false, socialMediaLinkedIn = false;

                    if (blurbModel.isTwitterPosted() && blurbModel.IsShareabletoTwitter)
                        socialMediaTwitter = true;
                    else if (blurbModel.isTwitterScheduled() && blurbModel.IsShareabletoTwitter)
                        socialMediaTwitter = true;

                    if (blurbModel.isFbPosted() && blurbModel.isShareableToFacebook)
                        socialMediaFb = true;
                    else if (blurbModel.isFbScheduled() && blurbModel.isShareableToFacebook)
                        socialMediaFb = true;

                    if (blurbModel.isLinkedPosted() && blurbModel.IsShareableToLinkedIn)
                        socialMediaLinkedIn = true;
                    else if (blurbModel.isLinkedScheduled() && blurbModel.IsShareableToLinkedIn)
                        socialMediaLinkedIn = true;

                    LogPassingClass.LogDebugMessageTobeDisplayed("SocialMedia ", "Twitter " + socialMediaTwitter + " Fb " + socialMediaFb + " Ln " + socialMediaLinkedIn);

                    // When all three channels are taken, nothing is left to share. Otherwise, any
                    // shareable channel not yet taken enables the entry.
                    if (socialMediaTwitter && socialMediaFb && socialMediaLinkedIn)
                        socialChannelsPermit = false;
                    else {
                        if (blurbModel.IsShareabletoTwitter) {
                            if (!socialMediaTwitter) {
                                socialChannelsPermit = true;
                            }

                        }
                        if (blurbModel.isShareableToFacebook) {
                            if (!socialMediaFb) {
                                socialChannelsPermit = true;
                            }
                        }
                        if (blurbModel.IsShareableToLinkedIn) {
                            if (!socialMediaLinkedIn) {
                                socialChannelsPermit = true;
                            }
                        }
                    }

                } else {
                    socialChannelsPermit = false;
                }
            }
        } else {
            socialChannelsPermit = false;
        }
        menuView.inflateMenu(R.menu.blurb_overflow_options);
        // Menu items are addressed by position, so this relies on blurb_overflow_options listing
        // the gated entry first and the favourite entry second.
        menuView.getMenu().getItem(0).setVisible(socialChannelsPermit);
        // The favourite item's icon and title are chosen from the current bookmark state, so the
        // label names the action a tap will perform.
        if (blurbModel.getBookMarked()) {
            menuView.getMenu().getItem(1).setIcon(R.drawable.ic_star_filled);
            menuView.getMenu().getItem(1).setTitle(R.string.remove_fav);
        } else {
            menuView.getMenu().getItem(1).setIcon(R.drawable.ic_star_unfilled);
            menuView.getMenu().getItem(1).setTitle(R.string.mark_as_fav);
        }
        // Called after all item changes so the sheet shows the new visibility, icons and titles.
        menuView.updateMenu();
        menuView.setTitle("Select Options");
        // Home.bottomSheet is a static field, so this depends on the Home screen having set it
        // before any card's edit button is tapped.
        Home.bottomSheet.showWithSheetView(menuView);
    }

    /**
     * Opens AppIntents with the blurb serialized in a bundle under AppIntents.TAG, after the same
     * network check as the channel handlers. With no network, only a toast is shown.
     */
    public void handleShareMoreClickListener(final NewBlurbClick newblurbClick, PermissionRequest permissionRequest, final Context mContext, Re_BlurbViewHolder holder, final BlurbModel data) {
        holder.btnMoreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utilities.isNetworkAvailable(mContext)) {
                    newblurbClick.onRequestToast("Please check your internet connection and try again.");
                    return;

                }
                Intent appIntent = new Intent(mContext, AppIntents.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(AppIntents.BLURB_TAG, data);
                appIntent.putExtra(AppIntents.TAG, bundle);
                mContext.startActivity(appIntent);
            }
        });
    }
}
