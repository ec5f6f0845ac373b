/*
 * Binds one blurb card in a RecyclerView list and turns taps on it into share, schedule, edit,
 * delete and bookmark requests. The constructor looks up the views once; callers then bind a row
 * with bindCommonViews, setShareButtonTags or setScheduleButtonTags, handleSharedBlurb or
 * handleMyBlurbs, and wire taps with the handle*ClickListener methods. Most click handlers read
 * their model back from the clicked view's tag, so the tags for the current item must be set
 * before a tap arrives. bindCommonViews refreshes the connection and editability flags from shared
 * preferences, and showMenuSheet reads those flags later when the overflow sheet opens. Actions go
 * out through NewBlurbClick or MyBlurbsClickListener callbacks, or start the EditBlurb,
 * MyBlurbEdit or AppIntents activities.
 */
package com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.CustomViews.CustomBoldTextView;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.CustomViews.SmallBang;
import com.lorlavan.socxo.CustomViews.SmallBangListener;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.AppIntents;
import com.lorlavan.socxo.UI_Activity.EditBlurb;
import com.lorlavan.socxo.UI_Activity.MyBlurbEdit;
import com.lorlavan.socxo.UI_Activity.SearchAndCategory;
import com.lorlavan.socxo.enums.ShareMedia;
import com.lorlavan.socxo.listeners.MyBlurbsClickListener;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.OnRefreshBlurbListener;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.text.ParseException;

/**
 * All view fields are public so other code can bind them directly. Several, such as title, points
 * and description, are not looked up by this constructor and stay null unless other code assigns
 * them.
 */
public class BlurbViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView blurbImage, imCreatorImage;
    public TextView description, title, date, points;
    public TextView btnReadMore, mCreatorName, mCreatedDate, mContentSourceType;
    public ExpandableTextView comment;
    public RelativeLayout scheduleContent, myBlurbContent, myBlurbRejectedComment;
    public RelativeLayout rlContentParent;
    public TextView tvFirstShareDetail, tvSecondShareDetail, tvThirdShareDetail, blurbStatus;
    /**
     * These three connection flags and isContentEditable are rewritten by every bindCommonViews
     * call and are read only by showMenuSheet, where they decide whether Edit is offered.
     */
    public boolean isLinkedinConnected;
    public boolean isFbConnected;
    public boolean isTwitterConnected;
    public boolean isContentEditable;
    /**
     * Counts the channels that handleSharedBlurb found posted or with a post record, so after each
     * call it is between 0 and 3.
     */
    public int numberOfSocialMediaShared = 0;
    /**
     * Request code for the edit screen started from the menu sheet; the result comes back to the
     * starting Activity's onActivityResult with this code.
     */
    protected static final int SEARCH_EDIT_INTENT_CALLED = 111;
    public LinearLayout llContentParent;
    public LinearLayout llContentActivities, llShareParent;
    public LinearLayout llshareBtnParent;
    public ImageView btnEdit;
    public ImageView btnTwShare,btnFbShare,btnLnShare,btnMoreShare;
    public CustomBoldTextView btnReschedule, btnShareNow, btnUnschedule, btnMyBlurbEdit, btnMyBlurbDelete;
    public ProgressBar myBlurbProgressBar;
    public CustomFontTextView tvRejectedComment;
    public LinearLayout llFbShare, llTwShare, llLnShare, llShareDetailParent;
    public FrameLayout btnYoutubePlay, flBlurbImage;
    public ImageView ivBookmark;

    /**
     * Resolves every view once per holder so binding a recycled row does no lookups; an id missing
     * from the inflated layout leaves its field null.
     */
    public BlurbViewHolder(View itemView) {
        super(itemView);
        mCreatorName = (TextView) itemView.findViewById(R.id.tv_content_creator_name);
        mCreatedDate = (TextView) itemView.findViewById(R.id.tv_created_date);
        mContentSourceType = (TextView) itemView.findViewById(R.id.tv_content_suggested_by);
        imCreatorImage = (SimpleDraweeView) itemView.findViewById(R.id.img_content_creator);
        comment = (ExpandableTextView) itemView.findViewById(R.id.blurb_comment);
        // The same share_parent id is looked up again for llshareBtnParent, so both fields point
        // at one view and hiding either hides the whole share row.
        llShareParent = (LinearLayout) itemView.findViewById(R.id.share_parent);

        scheduleContent = (RelativeLayout) itemView.findViewById(R.id.schedule_bottom);
        myBlurbContent = (RelativeLayout) itemView.findViewById(R.id.my_blurb_bottom);
        myBlurbRejectedComment = (RelativeLayout) itemView.findViewById(R.id.my_blurb_rejected_comment);
        // The first, second and third detail texts are the Facebook, Twitter and LinkedIn status
        // lines, in that order, matching their ids.
        tvFirstShareDetail = (TextView) itemView.findViewById(R.id.tv_fb_share_detail);
        tvSecondShareDetail = (TextView) itemView.findViewById(R.id.tv_tw_share_detail);
        tvThirdShareDetail = (TextView) itemView.findViewById(R.id.tv_ln_share_detail);

        llshareBtnParent = (LinearLayout) itemView.findViewById(R.id.share_parent);
        btnEdit = (ImageView) itemView.findViewById(R.id.edit_blurb);
        btnFbShare = (ImageView) itemView.findViewById(R.id.btn_facebook_share);
        btnTwShare = (ImageView) itemView.findViewById(R.id.btn_twitter_share);
        btnLnShare = (ImageView) itemView.findViewById(R.id.btn_linkedin_share);
        btnMoreShare = (ImageView) itemView.findViewById(R.id.btn_more_share);
        btnReschedule = (CustomBoldTextView) itemView.findViewById(R.id.reschedule);
        btnShareNow = (CustomBoldTextView) itemView.findViewById(R.id.share_now);
        btnUnschedule = (CustomBoldTextView) itemView.findViewById(R.id.unschedule);
        btnMyBlurbEdit = (CustomBoldTextView) itemView.findViewById(R.id.edit);
        btnMyBlurbDelete = (CustomBoldTextView) itemView.findViewById(R.id.delete);
        tvRejectedComment = (CustomFontTextView) itemView.findViewById(R.id.tv_rejected_comment);
        llFbShare = (LinearLayout) itemView.findViewById(R.id.fb_share_parent);
        llTwShare = (LinearLayout) itemView.findViewById(R.id.tw_share_parent);
        llLnShare = (LinearLayout) itemView.findViewById(R.id.ln_share_parent);
        ivBookmark = (ImageView) itemView.findViewById(R.id.iv_bookmark);
        flBlurbImage = (FrameLayout) itemView.findViewById(R.id.fl_image_container);
    }

    /**
     * Each channel is used when its posted flag is true or a post record exists. A used channel
     * gets a brand-coloured icon, and its set*ShareStatus method writes the status text. An unused
     * channel gets a grey icon and its name as the label. Example: Facebook posted, no Twitter
     * record and a scheduled LinkedIn record give Facebook "Posted", Twitter "Twitter" in grey,
     * LinkedIn the scheduled date and time, and a count of 2.
     */
    public void handleSharedBlurb(BlurbModel viewModel, Context mContext) throws ParseException {

        // Holders are recycled, so the count must restart here; without this, counts from earlier
        // rows would add up.
        numberOfSocialMediaShared = 0;
        // When this branch is taken, setFbShareStatus reads fields of the mFaceBookPost record.
        if (viewModel.isFbPosted() || (viewModel.getmFaceBookPost() != null)) {
            // Both branches load the same grey drawable; only the SRC_ATOP colour filter changes,
            // tinting the icon's opaque pixels with the brand colour or dark grey.
            btnFbShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_facebook_grey600_18dp));
            btnFbShare.setColorFilter(mContext.getResources().getColor(R.color.facebook), PorterDuff.Mode.SRC_ATOP);
            setFbShareStatus(viewModel, mContext);
            numberOfSocialMediaShared += 1;
        } else {
            // An unused channel shows its own name as the label, replacing any status left by an
            // earlier binding.
            tvFirstShareDetail.setText("Facebook");
            UIDataBindHelper.setViewVisibility(tvFirstShareDetail, true);
            btnFbShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_facebook_grey600_18dp));
            btnFbShare.setColorFilter(mContext.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        }

        if (viewModel.isTwitterPosted() || (viewModel.getmTwitterPost() != null)) {
            btnTwShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_twitter_grey600_18dp));
            btnTwShare.setColorFilter(mContext.getResources().getColor(R.color.twitter), PorterDuff.Mode.SRC_ATOP);
            setTwShareStatus(viewModel, mContext);
            numberOfSocialMediaShared += 1;
        } else {
            tvSecondShareDetail.setText("Twitter");
            UIDataBindHelper.setViewVisibility(tvSecondShareDetail, true);
            btnTwShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_twitter_grey600_18dp));
            btnTwShare.setColorFilter(mContext.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        }

        if (viewModel.isLinkedPosted() || (viewModel.getmLinkedInPost() != null)) {
            btnLnShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_linkedin_grey600_18dp));
            btnLnShare.setColorFilter(mContext.getResources().getColor(R.color.linkedIn), PorterDuff.Mode.SRC_ATOP);
            setLnShareStatus(viewModel, mContext);
            numberOfSocialMediaShared += 1;
        } else {
            tvThirdShareDetail.setText("LinkedIn");
            UIDataBindHelper.setViewVisibility(tvThirdShareDetail, true);
            btnLnShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_linkedin_grey600_18dp));
            btnLnShare.setColorFilter(mContext.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        }

        // The more-share button is always grey, whatever the channels' state.
        btnMoreShare.setColorFilter(mContext.getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        // Runs last, after the tints and labels are set, and hides the icons of channels the blurb
        // cannot go to, or the whole row when sharing is off or the blurb has expired.
        handleShareViewsVisibility(viewModel, mContext);
    }

    /**
     * The share row and schedule footer are always hidden for a user's own blurbs. The status
     * string, compared case-insensitively, picks the footer: PENDING shows edit/delete, REJECTED
     * shows the rejection comment only if it is non-empty, and any other status shows neither. A
     * null status string makes equalsIgnoreCase throw a NullPointerException.
     */
    public void handleMyBlurbs(MyBlurb myBlurb) {

        llshareBtnParent.setVisibility(View.GONE);
        scheduleContent.setVisibility(View.GONE);
        if (myBlurb.getStatusString().equalsIgnoreCase("PENDING")) {
            myBlurbContent.setVisibility(View.VISIBLE);
            myBlurbRejectedComment.setVisibility(View.GONE);
        } else if (myBlurb.getStatusString().equalsIgnoreCase("REJECTED")) {
            myBlurbContent.setVisibility(View.GONE);
            // Null and empty comments are treated the same, so an empty rejection box is never
            // shown.
            if (myBlurb.getRejectedComment() != null && !myBlurb.getRejectedComment().isEmpty()) {
                myBlurbRejectedComment.setVisibility(View.VISIBLE);
                tvRejectedComment.setText(myBlurb.getRejectedComment());
            } else {
                myBlurbRejectedComment.setVisibility(View.GONE);
            }
        } else {
            myBlurbContent.setVisibility(View.GONE);
            myBlurbRejectedComment.setVisibility(View.GONE);
        }

        // Clears the first detail line so a recycled holder does not keep a Facebook status from
        // an earlier row.
        tvFirstShareDetail.setText("");
    }

    //----------------------------------Social Media status handling----------------------------------------------
    public void setLnShareStatus(BlurbModel viewModel, Context mContext) throws ParseException {
        // Precondition: mLinkedInPost is non-null. The text starts hidden. mPosted is a string,
        // and "true" in any case means shared. Otherwise a non-null mTime shows the scheduled date
        // and time. With neither, the line stays hidden.
        UIDataBindHelper.setViewVisibility(tvThirdShareDetail, false);
        if (viewModel.mLinkedInPost.mPosted.equalsIgnoreCase("true")) {
            tvThirdShareDetail.setText("Shared");
            UIDataBindHelper.setViewVisibility(tvThirdShareDetail, true);

        } else if (viewModel.mLinkedInPost.mTime != null) {
            // Date and time are formatted separately by DateUtility and joined with a newline, so
            // the status takes two lines, date above time.
            tvThirdShareDetail.setText(DateUtility.getDate(viewModel.mLinkedInPost.mTime, mContext) + "\n" + DateUtility.getTime(viewModel.mLinkedInPost.mTime, mContext));
            UIDataBindHelper.setViewVisibility(tvThirdShareDetail, true);
        } else {
            UIDataBindHelper.setViewVisibility(tvThirdShareDetail, false);
        }
    }

    /**
     * Same pattern as setLnShareStatus for the non-null mTwitterPost record, with the label
     * "Tweeted" when mPosted is "true" in any case.
     */
    public void setTwShareStatus(BlurbModel viewModel, Context mContext) throws ParseException {
        UIDataBindHelper.setViewVisibility(tvSecondShareDetail, false);
        if (viewModel.mTwitterPost.mPosted.equalsIgnoreCase("true")) {
            tvSecondShareDetail.setText("Tweeted");
            UIDataBindHelper.setViewVisibility(tvSecondShareDetail, true);

        } else if (viewModel.mTwitterPost.mTime != null) {
            // Two-line scheduled status, date first and time second, both formatted from the
            // record's mTime.
            tvSecondShareDetail.setText(DateUtility.getDate(viewModel.mTwitterPost.mTime, mContext) + "\n" + DateUtility.getTime(viewModel.mTwitterPost.mTime, mContext));
            UIDataBindHelper.setViewVisibility(tvSecondShareDetail, true);
        } else {
            UIDataBindHelper.setViewVisibility(tvSecondShareDetail, false);
        }
    }

    /**
     * Same pattern for the non-null mFaceBookPost record, with the label "Posted"; otherwise a
     * non-null mTime gives the scheduled date and time, and if neither holds the line stays
     * hidden.
     */
    public void setFbShareStatus(BlurbModel viewModel, Context mContext) throws ParseException {
        UIDataBindHelper.setViewVisibility(tvFirstShareDetail, false);
        if (viewModel.mFaceBookPost.mPosted.equalsIgnoreCase("true")) {
            tvFirstShareDetail.setText("Posted");
            UIDataBindHelper.setViewVisibility(tvFirstShareDetail, true);
        } else if (viewModel.mFaceBookPost.mTime != null) {
            tvFirstShareDetail.setText(DateUtility.getDate(viewModel.mFaceBookPost.mTime, mContext) + "\n" + DateUtility.getTime(viewModel.mFaceBookPost.mTime, mContext));
            UIDataBindHelper.setViewVisibility(tvFirstShareDetail, true);
        } else {
            UIDataBindHelper.setViewVisibility(tvFirstShareDetail, false);
        }
    }

    /**
     * Each channel icon follows its own shareable flag. The row holding them is shown only when
     * the blurb is shareable overall and DateUtility.getIsExpired reports that the expiry date has
     * not passed.
     */
    private void handleShareViewsVisibility(BlurbModel viewModel, Context mContext) throws ParseException {
        UIDataBindHelper.setViewVisibility(btnFbShare, viewModel.getIsShareableToFacebook());
        UIDataBindHelper.setViewVisibility(btnTwShare, viewModel.getIsShareabletoTwitter());
        UIDataBindHelper.setViewVisibility(btnLnShare, viewModel.getIsShareableToLinkedIn());
        if(viewModel.getIsShareable())
        {
            // Even with channels marked shareable, an expired blurb hides the whole share row,
            // icons included.
            UIDataBindHelper.setViewVisibility(llshareBtnParent, !DateUtility.getIsExpired(viewModel.getExpiryDate()));
        }
        else
        {
            UIDataBindHelper.setViewVisibility(llshareBtnParent, false);
        }



    }
    //------------------------------Click Listeners---------------------------------------------------------------

    public void handleClickListener(final NewBlurbClick newblurbClick, final Context mContext, final int position, final OnRefreshBlurbListener onRefreshBlurbListener) {
        // Wires the three schedule footer buttons. Each tap reads the ScheduleList set by
        // setScheduleButtonTags. The position captured here is passed to the callback, so calling
        // this again on each bind keeps the listener's position in step with the row.
        btnReschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlebtnRescheduleClick(view, mContext, newblurbClick, position);
            }
        });

        btnShareNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlebtnShareNowClick(view, mContext, newblurbClick, position);
            }
        });
        btnUnschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlebtnUnscheduleClick(view, mContext, newblurbClick, position);
            }
        });
    }

    /**
     * Builds the overflow bottom sheet with Edit and a favourite toggle and shows it in the static
     * SearchAndCategory.bottomSheet, which must exist when this runs. Any item tap first dismisses
     * an open sheet and then acts. Returning true marks the tap as handled.
     */
    private void showMenuSheet(MenuSheetView.MenuType menuType, final Context mContext, final Intent intentEdit, final BlurbModel blurb, final NewBlurbClick newBlurbClick) {
        MenuSheetView menuSheetView = new MenuSheetView(mContext, menuType, "Create...", new MenuSheetView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (SearchAndCategory.bottomSheet.isSheetShowing()) {
                    SearchAndCategory.bottomSheet.dismissSheet();
                }
                if (item.getItemId() == R.id.edit) {
                    // startActivityForResult exists only on Activity; any other context just logs
                    // an error and the edit screen does not open.
                    if (mContext instanceof Activity) {
                        ( (Activity) mContext).startActivityForResult(intentEdit, BlurbViewHolder.SEARCH_EDIT_INTENT_CALLED);
                    } else {
                        LogPassingClass.LogErrorMessageTobeDisplayed("contest error", "context should be an instanceof Activity.");
                    }
                }
                if (item.getItemId() == R.id.toggle_fav) {
                    // Sends the requested new state, the opposite of the current bookmark flag: a
                    // bookmarked blurb is sent false and an unbookmarked one true.
                    newBlurbClick.onBlurbAddedToFavourite(blurb.mUpdateId, !blurb.getBookMarked());
                }
                return true;
            }
        });
        // Edit is offered only while some shareable channel is neither posted nor scheduled yet
        boolean canEdit = false;
        // Edit needs every one of these: the editable preference, an overall shareable blurb, at
        // least one connected account (any channel, not necessarily a matching one) and at least
        // one shareable channel. A channel counts as taken only if it is shareable and already
        // posted or scheduled.
        if (isContentEditable) {
            if (blurb.getIsShareable() && (isFbConnected || isTwitterConnected || isLinkedinConnected)) {
                if ((blurb.isShareableToFacebook || blurb.IsShareableToLinkedIn || blurb.IsShareabletoTwitter)) {
                    boolean isTwitterShared = false;
                    boolean isFbShared = false;
                    boolean isLnShared = false;
                    // A channel the blurb cannot go to is never marked taken, so in the check
                    // below it neither blocks Edit nor enables it.
                    if (blurb.isTwitterPosted() && blurb.IsShareabletoTwitter) {
                        isTwitterShared = true;
                    } else if (blurb.isTwitterScheduled() && blurb.IsShareabletoTwitter) {
                        isTwitterShared = true;
                    }
                    if (blurb.isFbPosted() && blurb.isShareableToFacebook) {
                        isFbShared = true;
                    } else if (blurb.isFbScheduled() && blurb.isShareableToFacebook) {
                        isFbShared = true;
                    }

                    if (blurb.isLinkedPosted() && blurb.IsShareableToLinkedIn) {
                        isLnShared = true;
                    } else if (blurb.isLinkedScheduled() && blurb.IsShareableToLinkedIn) {
                        isLnShared = true;
                    }
                    LogPassingClass.LogDebugMessageTobeDisplayed("SocialMedia ", "Twitter " + isTwitterShared + " Fb " + isFbShared + " Ln " + isLnShared);
                    // Example: shareable to Twitter and Facebook only, Twitter scheduled, Facebook
                    // free: the flags are true, false, false, so the else branch runs and the free
                    // Facebook channel sets canEdit true. If only Twitter is shareable and it is
                    // scheduled, nothing sets canEdit, so it stays false.
                    if (isTwitterShared && isFbShared && isLnShared) {
                        canEdit = false;
                    } else {
                        if (blurb.IsShareabletoTwitter) {
                            if (!isTwitterShared) {
                                canEdit = true;
                            }
                        }
                        if (blurb.isShareableToFacebook) {
                            if (!isFbShared) {
                                canEdit = true;
                            }
                        }
                        if (blurb.IsShareableToLinkedIn) {
                            if (!isLnShared) {
                                canEdit = true;
                            }
                        }
                    }
                }
            }
        }

        menuSheetView.inflateMenu(R.menu.blurb_overflow_options);
        // Items are addressed by position: index 0 is treated as the Edit item and index 1 as the
        // favourite toggle, so the order inside blurb_overflow_options has to match.
        menuSheetView.getMenu().getItem(0).setVisible(canEdit);
        // The toggle's icon and title show the current state: a filled star with "remove" when
        // bookmarked, an empty star with "mark" otherwise.
        if (blurb.getBookMarked()) {
            menuSheetView.getMenu().getItem(1).setIcon(R.drawable.ic_star_filled);
            menuSheetView.getMenu().getItem(1).setTitle(R.string.remove_fav);
        } else {
            menuSheetView.getMenu().getItem(1).setIcon(R.drawable.ic_star_unfilled);
            menuSheetView.getMenu().getItem(1).setTitle(R.string.mark_as_fav);
        }
        // The icon, title and visibility changes above are made on the inflated menu and are
        // applied to the sheet by this call.
        menuSheetView.updateMenu();
        menuSheetView.setTitle("Select Options");
        SearchAndCategory.bottomSheet.showWithSheetView(menuSheetView);
    }

    /**
     * Wires the search-card taps: the edit icon opens the overflow sheet, each channel row starts
     * a share through its handler, and the more button opens AppIntents. The edit and more buttons
     * read the BlurbModel that setShareButtonTags stored in their tags.
     */
    public void handleSearchClickListener(final NewBlurbClick newblurbClick, final PermissionRequest permissionRequest, final Context mContext) {

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlurbModel selectedBlurb = (BlurbModel) view.getTag();
                Intent intentEditBlurb = new Intent(mContext, EditBlurb.class);
                Bundle dataEdit = new Bundle();
                // The blurb travels as a Serializable inside a nested Bundle stored under
                // EditBlurb.TAG, so the receiver has to unpack both levels.
                dataEdit.putSerializable(EditBlurb.BLURB_TAG, selectedBlurb);
                intentEditBlurb.putExtra(EditBlurb.TAG, dataEdit);
                showMenuSheet(MenuSheetView.MenuType.LIST, mContext, intentEditBlurb, selectedBlurb, newblurbClick);
            }
        });
        llFbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    handlebtnFbShareClick(view, mContext, newblurbClick, false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        llTwShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    handlebtnTwShareClick(view, mContext, newblurbClick, false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        llLnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    handlebtnLnShareClick(view, mContext, newblurbClick, false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        btnMoreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlurbModel selectedBlurb = (BlurbModel) v.getTag();
                handlebtnShareMoreClick(newblurbClick, permissionRequest, mContext, selectedBlurb);

            }
        });
    }

    /**
     * Listeners are attached only while the edit/delete footer is visible, so handleMyBlurbs must
     * run first. Only PENDING blurbs show that footer, so only they get live edit and delete
     * buttons here.
     */
    public void handleMyBlurbsClickListener(final MyBlurbsClickListener myBlurbsClickListener, final Context mContext, final int position) {
        if (myBlurbContent.getVisibility() == View.VISIBLE) {
            btnMyBlurbEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyBlurb selectedBlurb = (MyBlurb) view.getTag();
                    Intent intentMyBlurbEdit = new Intent(mContext, MyBlurbEdit.class);
                    Bundle data = new Bundle();
                    // MyBlurbEdit is sent the blurb under EditBlurb's key names, so it must read
                    // these same keys.
                    data.putSerializable(EditBlurb.BLURB_TAG, selectedBlurb);
                    intentMyBlurbEdit.putExtra(EditBlurb.TAG, data);
                    // Plain startActivity: no result code comes back to this list.
                    mContext.startActivity(intentMyBlurbEdit);
                }
            });
            btnMyBlurbDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handlebtnMyBlurbDeleteClick(view, mContext, myBlurbsClickListener, position);
                }
            });
        }
    }

    /**
     * Maps the provider string to a ShareMedia, ignoring case, so "LinkedIn" becomes LINKEDIN. An
     * unknown provider leaves shareMedia null, and the tap then does nothing and shows no message.
     */
    private void handlebtnShareNowClick(View view, Context mContext, NewBlurbClick newblurbClick, int position) {
        ScheduleList scheduleList = (ScheduleList) view.getTag();

        // Every schedule action checks the network first and shows a toast instead of calling the
        // listener when offline.
        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
        } else {


            ShareMedia shareMedia = null;
            if (scheduleList.getProvider().equalsIgnoreCase("facebook")) {
                shareMedia = ShareMedia.FACEBOOK;
            } else if (scheduleList.getProvider().equalsIgnoreCase("linkedin")) {
                shareMedia = ShareMedia.LINKEDIN;
            } else if (scheduleList.getProvider().equalsIgnoreCase("twitter")) {
                shareMedia = ShareMedia.TWITTER;
            }
            if (shareMedia != null)
                handleScheduleShareRequest(scheduleList, newblurbClick, shareMedia, position);
        }
    }

    /**
     * Same provider mapping and network check as share-now, but it ends in the reschedule
     * callback.
     */
    private void handlebtnRescheduleClick(View view, Context mContext, NewBlurbClick newblurbClick, int position) {
        ScheduleList scheduleList = (ScheduleList) view.getTag();

        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
        } else {


            ShareMedia shareMedia = null;
            if (scheduleList.getProvider().equalsIgnoreCase("facebook")) {
                shareMedia = ShareMedia.FACEBOOK;
            } else if (scheduleList.getProvider().equalsIgnoreCase("linkedin")) {
                shareMedia = ShareMedia.LINKEDIN;
            } else if (scheduleList.getProvider().equalsIgnoreCase("twitter")) {
                shareMedia = ShareMedia.TWITTER;
            }
            if (shareMedia != null)
                handleRescheduleShareRequest(scheduleList, newblurbClick, shareMedia, position);
        }
    }

    /**
     * The suggested-blurb id is read before the network check; the listener gets the id plus the
     * row position, presumably so it can delete the item and update the row.
     */
    private void handlebtnMyBlurbDeleteClick(View view, Context mContext, MyBlurbsClickListener myBlurbsClickListener, int position) {
        MyBlurb myBlurb = (MyBlurb) view.getTag();
        Integer suggestedBlurbId = myBlurb.getSuggestedBlurbId();

        if (!Utilities.isNetworkAvailable(mContext)) {
            myBlurbsClickListener.onRequestToast("Please check your internet connection and try again.");
        } else {
            myBlurbsClickListener.onDeleteClick(suggestedBlurbId, position);
        }
    }

    /**
     * Same mapping and network check, ending in the unschedule callback; an unknown provider is
     * again ignored without a message.
     */
    private void handlebtnUnscheduleClick(View view, Context mContext, NewBlurbClick newblurbClick, int position) {
        ScheduleList scheduleList = (ScheduleList) view.getTag();
        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
        } else {

            ShareMedia shareMedia = null;
            if (scheduleList.getProvider().equalsIgnoreCase("facebook")) {
                shareMedia = ShareMedia.FACEBOOK;
            } else if (scheduleList.getProvider().equalsIgnoreCase("linkedin")) {
                shareMedia = ShareMedia.LINKEDIN;
            } else if (scheduleList.getProvider().equalsIgnoreCase("twitter")) {
                shareMedia = ShareMedia.TWITTER;
            }
            if (shareMedia != null)
                handleUnsheduleShareRequest(scheduleList, newblurbClick, shareMedia, position);
        }

    }

    /**
     * With no LinkedIn record, a connected account tints and animates the button at once, then
     * asks the listener to share; an unconnected account gets a toast. With a record, the toast
     * reports either that it is already posted or the scheduled time and date.
     */
    private void handlebtnLnShareClick(View view, Context mContext, NewBlurbClick newblurbClick, boolean longClickEnabled) throws ParseException {

        BlurbModel selectedBlurb = (BlurbModel) view.getTag();

        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
        } else {

            if (selectedBlurb.getmLinkedInPost() == null) {
                if (Utilities.getDefaultSharedPreference(mContext, "linkedin")) {
                    // The button shows the shared state before the listener has done anything; the
                    // next handleSharedBlurb bind recomputes the colour from the model.
                    handleButtonChangeToShared(btnLnShare, mContext, R.color.linkedIn);
                    newblurbClick.onBlurbShareClick(selectedBlurb, ShareMedia.LINKEDIN);
                } else {
                    newblurbClick.onRequestToast("Linkedin account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
                }

            } else {
                if (selectedBlurb.getmLinkedInPost().mPosted.equalsIgnoreCase("true")) {

                    newblurbClick.onRequestToast("This blurb is already posted in LinkedIn");

                } else {
                    // This message puts the time before the date, the reverse of the two-line
                    // status text.
                    newblurbClick.onRequestToast("The blurb has already been scheduled for  LinkedIn at " + DateUtility.getTime(selectedBlurb.getmLinkedInPost().mTime, mContext) + ", " + DateUtility.getDate(selectedBlurb.getmLinkedInPost().mTime, mContext));
                }
            }
        }
    }

    /**
     * Twitter counterpart of handlebtnLnShareClick: same network check, connection preference,
     * optimistic tint and posted-or-scheduled toasts.
     */
    private void handlebtnTwShareClick(View view, Context mContext, NewBlurbClick newblurbClick, boolean longClickEnabled) throws ParseException {

        BlurbModel selectedBlurb = (BlurbModel) view.getTag();
        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
        } else {

            if (selectedBlurb.getmTwitterPost() == null) {
                if (Utilities.getDefaultSharedPreference(mContext, "twitter")) {
                    handleButtonChangeToShared(btnTwShare, mContext, R.color.twitter);
                    newblurbClick.onBlurbShareClick(selectedBlurb, ShareMedia.TWITTER);
                } else {
                    newblurbClick.onRequestToast("Twitter account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
                }


            } else {
                if (selectedBlurb.getmTwitterPost().mPosted.equalsIgnoreCase("true")) {

                    newblurbClick.onRequestToast("This blurb is already posted in Twitter");

                } else {
                    newblurbClick.onRequestToast("The blurb has already been scheduled for  Twitter at " + DateUtility.getTime(selectedBlurb.getmTwitterPost().mTime, mContext) + ", " + DateUtility.getDate(selectedBlurb.getmTwitterPost().mTime, mContext));
                }
            }
        }
    }

    /**
     * Facebook counterpart of the LinkedIn handler, using the "facebook" connection preference and
     * brand colour.
     */
    private void handlebtnFbShareClick(View view, Context mContext, NewBlurbClick newblurbClick, boolean longClickEnabled) throws ParseException {

        BlurbModel selectedBlurb = (BlurbModel) view.getTag();
        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
        } else {
            if (selectedBlurb.getmFaceBookPost() == null) {
                if (Utilities.getDefaultSharedPreference(mContext, "facebook")) {
                    handleButtonChangeToShared(btnFbShare, mContext, R.color.facebook);
                    newblurbClick.onBlurbShareClick(selectedBlurb, ShareMedia.FACEBOOK);
                } else {
                    newblurbClick.onRequestToast("Facebook account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
                }
            } else {
                if (selectedBlurb.getmFaceBookPost().mPosted.equalsIgnoreCase("true")) {

                    newblurbClick.onRequestToast("This blurb is already posted in Facebook");

                } else {
                    newblurbClick.onRequestToast("The blurb has already been scheduled for  Facebook at " + DateUtility.getTime(selectedBlurb.getmFaceBookPost().mTime, mContext) + ", " + DateUtility.getDate(selectedBlurb.getmFaceBookPost().mTime, mContext));
                }
            }
        }

    }

    /**
     * When online, hands the blurb to AppIntents as a Serializable in a nested Bundle under
     * AppIntents.TAG; offline, it only shows the connection toast.
     */
    private void handlebtnShareMoreClick(NewBlurbClick newblurbClick, PermissionRequest permissionRequest, Context mContext, BlurbModel selectedBlurb) {
        if (!Utilities.isNetworkAvailable(mContext)) {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
        } else {
            Intent intent = new Intent(mContext, AppIntents.class);
            Bundle data = new Bundle();
            data.putSerializable(AppIntents.BLURB_TAG, selectedBlurb);
            intent.putExtra(AppIntents.TAG, data);
            mContext.startActivity(intent);
        }
    }

    /**
     * A long press on a channel icon runs the same handler as a tap on its row. Returning false
     * leaves the long press unconsumed, so the view's normal handling continues after it.
     */
    public void handleLongClickListener(final NewBlurbClick newblurbClick, final Context mContext) {

        btnFbShare.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    handlebtnFbShareClick(view, mContext, newblurbClick, true);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        btnTwShare.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    handlebtnTwShareClick(view, mContext, newblurbClick, true);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        btnLnShare.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    handlebtnLnShareClick(view, mContext, newblurbClick, true);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    //----------------------------------------Animation-------------------------------------------------------
    private void handleButtonChangeToShared(ImageView shareBtn, Context mContext, int color) {
        // The burst animation starts first, then the icon is tinted with the given colour
        // resource, giving the button its shared look.
        animateShareButton(shareBtn, mContext);
        (shareBtn).setColorFilter(mContext.getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Thin pass-through that forwards the schedule entry, channel and row position to the
     * share-now callback.
     */
    private void handleScheduleShareRequest(ScheduleList selectedBlurb, NewBlurbClick newblurbClick, ShareMedia share, int position) {
        newblurbClick.onBlurbShareNowClick(selectedBlurb, share, position);
    }

    /**
     * Pass-through to the reschedule callback with the same three values.
     */
    private void handleRescheduleShareRequest(ScheduleList selectedBlurb, NewBlurbClick newblurbClick, ShareMedia share, int position) {
        newblurbClick.onBlurbRescheduleClick(selectedBlurb, share, position);
    }

    /**
     * Pass-through to the unschedule callback with the same three values.
     */
    private void handleUnsheduleShareRequest(ScheduleList selectedBlurb, NewBlurbClick newblurbClick, ShareMedia share, int position) {
        newblurbClick.onBlurbUnscheduleClick(selectedBlurb, share, position);
    }

    /**
     * SmallBang attaches to the window of the given context, which is cast to Activity, so any
     * other context type throws ClassCastException. The listener's callbacks are empty, so nothing
     * waits for the animation to finish.
     */
    private void animateShareButton(final ImageView shareBtn, final Context context) {
        SmallBangListener listener = new SmallBangListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }
        };
        SmallBang mSmallBang = SmallBang.attach2Window((Activity) context);
        mSmallBang.bang(shareBtn, 30.0F, listener);

    }

    // Overridden by the Mini* holders of the schedule and my-blurb lists, whose adapters call them
    // only on those holders; here they bind nothing.
    public void bindData(BlurbModel blurbModel) { }
    public void bindDataScheduleList(ScheduleList scheduleObjects) { }
    public void handleSharedSchedule(ScheduleList scheduleObjects, Context context) throws ParseException { }
    public void bindDataMyBlurb(MyBlurb myBlurb, Context context) { }

    //--------------------------------setting up views-----------------------------------------------------------
    public void setShareButtonTags(BlurbModel viewModel) {
        // Click handlers recover the blurb from these tags, so this must run on every bind;
        // otherwise a recycled holder would act on the blurb it showed before.
        btnFbShare.setTag(viewModel);
        btnTwShare.setTag(viewModel);
        btnLnShare.setTag(viewModel);
        btnEdit.setTag(viewModel);
        btnMoreShare.setTag(viewModel);
    }

    /**
     * Same tag rule for the schedule footer: reschedule, share-now and unschedule all read this
     * ScheduleList when tapped.
     */
    public void setScheduleButtonTags(ScheduleList viewModel) {
        btnReschedule.setTag(viewModel);
        btnShareNow.setTag(viewModel);
        btnUnschedule.setTag(viewModel);
    }

    /**
     * Binds the author, the avatar, the relative date and the bookmark marker, then reloads the
     * editability and connection flags that a later showMenuSheet will read. The avatar is set
     * only when an author with a picture URL exists, with user_default_image as the fallback
     * drawable.
     */
    public void bindCommonViews(BlurbModel viewModel, Context mContext) {
        bindBlurbUserName(viewModel, mContext);
        if(viewModel.getBlurbAuthor()!=null && viewModel.getBlurbAuthor().getPictureUrl()!=null)
        UIDataBindHelper.setFrescoImage(viewModel.getBlurbAuthor().getPictureUrl(), imCreatorImage, R.drawable.user_default_image);
        if(viewModel.getPublishedDate()!=null)
        UIDataBindHelper.setTextViewText(DateUtility.relativeTime(viewModel.getApprovedDate(),mContext),date);
        // The bookmark marker is set both ways so a recycled holder never keeps a star from an
        // earlier row.
        if(viewModel.getBookMarked())
        {
            ivBookmark.setVisibility(View.VISIBLE);
        }
        else
            ivBookmark.setVisibility(View.GONE);
        // Read here on each bind rather than on tap, so the flags reflect the preferences as they
        // stood when this row was last bound.
        isContentEditable = Utilities.getBooleanSharedPreference(mContext, "is_content_ediatble");
        isLinkedinConnected = Utilities.getDefaultSharedPreference(mContext, "linkedin");
        isFbConnected = Utilities.getDefaultSharedPreference(mContext, "facebook");
        isTwitterConnected = Utilities.getDefaultSharedPreference(mContext, "twitter");

    }

    /**
     * Picks the display name in order: the author's non-empty name; otherwise, when the source
     * type contains "external" in any case, the feed name; otherwise the stored organization name.
     * Example: source type "External_RSS" lower-cases to a string containing "external", so the
     * feed name is shown. An empty source type leaves the name text unchanged.
     */
    private void bindBlurbUserName(BlurbModel viewModel, Context mContext) {

        if(viewModel.getBlurbAuthor()!=null && !TextUtils.isEmpty(viewModel.getBlurbAuthor().getName())){
            UIDataBindHelper.setTextViewText(viewModel.getBlurbAuthor().getName(), mCreatorName);
        } else {
            if (!TextUtils.isEmpty(viewModel.getContentSourceType())) {
                if (viewModel.getContentSourceType().toLowerCase().contains("external")) {

                    UIDataBindHelper.setTextViewText(viewModel.getmFeedName(), mCreatorName);
                } else {
                    UIDataBindHelper.setTextViewText(Utilities.getStringSharedPreference(mContext, "organization"), mCreatorName);
                }
            }
        }
    }
}
