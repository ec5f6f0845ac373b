/*
 * Binds two kinds of data into one list-item layout: search-result blurbs and point-history
 * entries. It also opens the in-app reader when the item is tapped. The constructor resolves each
 * child view once. bindData fills those views from a BlurbModel and picks an embedded web player,
 * a Fresco image or no media from the image URL. bindActivitiesData fills the same title, points,
 * date and preview views from a UserPointHistory entry chosen by its action type, with
 * getEngagementActivitytext and MergeStringList building the engagement title. onContentClick only
 * installs the tap listener; the network check and navigation run later, when the user taps.
 */
package com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.bluzwong.swipeback.SwipeBackActivityHelper;
import com.lorlavan.coremodule.ResponseModel.History.GranularAnalytics;
import com.lorlavan.coremodule.ResponseModel.History.SocialMediaEngagementsProperties;
import com.lorlavan.coremodule.ResponseModel.History.UserPointHistory;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.InAppReading;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.util.ArrayList;

/**
 * Holder whose views are shared by two data sources. Which fields get filled depends on whether
 * bindData or bindActivitiesData is called. onContentClick must be called separately to make the
 * item tappable.
 */
public class NormalBlurbViewHolder extends BlurbViewHolder {
    /**
     * Web view shown instead of blurbImage when the blurb's image URL contains '#'. It is
     * configured and loaded again on every such bind.
     */
    private WebView mWebViewPlayer;
    /**
     * Request code 112, passed to startActivityForResult when the reader is opened, so the hosting
     * activity can recognise the reader's result in onActivityResult.
     */
    protected static final int SEARCH_IN_APP_INTENT_CALLED = 112;

    /**
     * Resolves every child view from the item layout once, so later binds only set content and
     * visibility. findViewById returns null for an id the inflated layout lacks, which leaves that
     * field null.
     */
    public NormalBlurbViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.blurb_title);
        mContentSourceType = (TextView) itemView.findViewById(R.id.tv_content_suggested_by);
        llContentActivities = (LinearLayout) itemView.findViewById(R.id.ll_content_activities);
        llContentParent = (LinearLayout) itemView.findViewById(R.id.ll_content_parent);
        description = (TextView) itemView.findViewById(R.id.blurb_description);
        blurbImage = (SimpleDraweeView) itemView.findViewById(R.id.blurb_image);
        mWebViewPlayer = (WebView) itemView.findViewById(R.id.webview_player);
        // points and date are written only by bindActivitiesData; bindData never touches them.
        points = (TextView) itemView.findViewById(R.id.tv_alloted_points);
        date = (TextView) itemView.findViewById(R.id.tv_created_date);
        mCreatorName = (TextView) itemView.findViewById(R.id.tv_content_creator_name);
        imCreatorImage = (SimpleDraweeView) itemView.findViewById(R.id.img_content_creator);
        flBlurbImage = (FrameLayout) itemView.findViewById(R.id.fl_image_container);

    }

    /**
     * Fills the item from a search blurb. The image URL decides the media area: a URL containing
     * '#' shows the web player, any other non-null URL shows a Fresco image, and a null URL hides
     * the whole image frame.
     */
    public void bindData(final BlurbModel model, final Context context) {
        // The '#' only picks the branch and is not part of the loaded address.
        if (model.getmBlurbImageUrl() != null && model.getmBlurbImageUrl().contains("#")) {
            // Shows the frame and the web player and hides the still image, so only one media view
            // is visible.
            UIDataBindHelper.setViewVisibility(flBlurbImage, true);
            UIDataBindHelper.setViewVisibility(blurbImage, false);
            UIDataBindHelper.setViewVisibility(mWebViewPlayer, true);
            // Keeps only the text before the first '#', e.g. 'v#1' loads 'v'.
            String url = model.getmBlurbImageUrl().split("#")[0];
            // Plugins, JavaScript, content access and DOM storage are switched on before loading.
            // JavaScript in particular is needed for the pause script that onPageFinished injects.
            mWebViewPlayer.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebViewPlayer.getSettings().setJavaScriptEnabled(true);
            mWebViewPlayer.getSettings().setAllowContentAccess(true);
            mWebViewPlayer.getSettings().setDomStorageEnabled(true);
            // A new client is attached on every bind, replacing the previous one, so the pause
            // script belongs to the latest load.
            mWebViewPlayer.setWebViewClient(new WebViewClient() {
                // The url parameter is the finished page's address and shadows the trimmed url of
                // the outer scope. The script acts only on the first video element of the page.
                public void onPageFinished(WebView view, String url) {
                    // Keep the embedded video paused once the page has loaded
                    mWebViewPlayer.loadUrl("javascript:(function() { " +
                            "document.getElementsByTagName('video')[0].pause(); " +
                            "})()");
                }
            });
            // The load starts after the client is attached, so this load's onPageFinished runs the
            // pause script.
            mWebViewPlayer.loadUrl(url);

        } else if (model.getmBlurbImageUrl() != null) {
            // Ordinary image URL: the still image is shown through Fresco and the web player is
            // hidden.
            UIDataBindHelper.setViewVisibility(flBlurbImage, true);
            UIDataBindHelper.setViewVisibility(blurbImage, true);
            UIDataBindHelper.setViewVisibility(mWebViewPlayer, false);
            UIDataBindHelper.setFrescoImage(model.getmBlurbImageUrl(), blurbImage);
        } else {
            // Only the frame is hidden here. blurbImage and the web player keep whatever
            // visibility a previous bind gave them.
            UIDataBindHelper.setViewVisibility(flBlurbImage, false);
        }
        UIDataBindHelper.setTextViewText(model.getBlurbTitle(), title);
        UIDataBindHelper.setTextViewText(model.getBlurbDescription(), description);
        // A null user comment hides the comment view; a non-null one goes through the show-more
        // helper.
        if (model.getmBlurbUserComment() != null) {
            UIDataBindHelper.setTextViewTextShowMore(model.getmBlurbUserComment(), comment);
        } else {
            UIDataBindHelper.setViewVisibility(comment, false);
        }
        // The null check covers a layout without tv_content_suggested_by. A non-empty source type
        // is shown after a filled-circle bullet with surrounding spaces. A null or empty type sets
        // empty text, so a reused view drops the label from an earlier bind.
        if (mContentSourceType != null) {
            if (model.getContentSourceType() != null && !model.getContentSourceType().isEmpty()) {
                UIDataBindHelper.setTextViewText(" \u25CF  " + model.getContentSourceType(), mContentSourceType);
            } else {
                UIDataBindHelper.setTextViewText("", mContentSourceType);
            }
        }
    }

    /**
     * Fills the item from one point-history entry. The action type selects which properties object
     * is read, and each case acts only when that object is non-null. A case sets the title, the 'N
     * Point' label and a relative date, then decides whether the preview row (llContentActivities)
     * shows text, an image, both or nothing. Action types outside 0 to 9, or a null properties
     * object, leave every view as the previous bind left it.
     */
    public void bindActivitiesData(UserPointHistory model, Context context) {
        switch (model.getActionType()) {
            //Account Connection
            case 0:
                if (model.getAccountConnectionProperties() != null) {
                    // The provider string is placed in the title as it stands, with no mapping to
                    // a display name.
                    UIDataBindHelper.setTextViewText("Connected to " + model.getAccountConnectionProperties().getProvider(), title);
                    // intValue drops any fractional part, e.g. a points value of 2.0 gives '2
                    // Point'. The label is singular for every amount.
                    UIDataBindHelper.setTextViewText(String.valueOf(model.getAccountConnectionProperties().getPoints().intValue()) + " Point", points);
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);
                    // Account connections have no content to preview, so the preview row is
                    // hidden.
                    llContentActivities.setVisibility(View.GONE);
                }
                break;
            //Enable Daily Digest
            case 1:
                if (model.getDailyDigestMailProperties() != null) {
                    UIDataBindHelper.setTextViewText("Enabled Daily Digest", title);
                    // Same label format as the connection case: the truncated number followed by '
                    // Point'.
                    UIDataBindHelper.setTextViewText(String.valueOf(model.getDailyDigestMailProperties().getPoints().intValue()) + " Point", points);
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);
                    llContentActivities.setVisibility(View.GONE);
                }
                break;

            // Suggested Blurb Approval
            case 2:
                // This branch reads getSuggestedBlurb() without a null check, so an approval entry
                // must carry a suggested blurb.
                if (model.getSuggestedBlurbApprovalProperties() != null) {
                    UIDataBindHelper.setTextViewText("Blurb Approved", title);
                    UIDataBindHelper.setTextViewText(String.valueOf(model.getSuggestedBlurbApprovalProperties().getPoints().intValue()) + " Point", points);
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);
                    // The preview depends on which of the suggested blurb's title and image URL
                    // are null. With neither, the comment is shown as text when present; otherwise
                    // the row is hidden. The breaks inside these branches leave the whole switch,
                    // not just the if.
                    if ((model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getTitle() == null) && (model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getImageUrl() == null)) {
                        if (model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getComment() != null) {
                            llContentActivities.setVisibility(View.VISIBLE);
                            description.setVisibility(View.VISIBLE);
                            blurbImage.setVisibility(View.GONE);
                            UIDataBindHelper.setTextViewText(model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getComment(), description);
                            break;
                        }
                        llContentActivities.setVisibility(View.GONE);
                        break;
                    } else if ((model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getTitle() == null) && (model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getImageUrl() != null)) {
                        llContentActivities.setVisibility(View.VISIBLE);
                        description.setVisibility(View.GONE);
                        blurbImage.setVisibility(View.VISIBLE);
                        UIDataBindHelper.setFrescoImage(model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getImageUrl(), blurbImage);
                        break;
                    } else if ((model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getTitle() != null) && model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getImageUrl() == null) {
                        llContentActivities.setVisibility(View.VISIBLE);
                        description.setVisibility(View.VISIBLE);
                        blurbImage.setVisibility(View.GONE);
                        if (model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getTitle().isEmpty() && model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getComment() != null) {
                            UIDataBindHelper.setTextViewText(model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getComment(), description);
                        } else {
                            UIDataBindHelper.setTextViewText(model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getTitle(), description);
                        }
                        break;
                    } else if ((model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getTitle() != null) && (model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getImageUrl() != null)) {
                        llContentActivities.setVisibility(View.VISIBLE);
                        description.setVisibility(View.VISIBLE);
                        blurbImage.setVisibility(View.VISIBLE);
                        UIDataBindHelper.setTextViewText(model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getTitle(), description);
                        UIDataBindHelper.setFrescoImage(model.getSuggestedBlurbApprovalProperties().getSuggestedBlurb().getImageUrl(), blurbImage);

                    }
                }

                break;
            //Social Media Share
            case 3:
                if (model.getSocialMediaShareProperties() != null) {
                    // On every path except an email share, provider is read with contains below,
                    // so it must be non-null there.
                    String provider = model.getSocialMediaShareProperties().getProvider();
                    // An email share is recognised by a non-null recipient list along the whole
                    // chain. It takes priority over every provider check.
                    if (model.getSocialMediaShareProperties().getUserPost() != null && model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox() != null && model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getToEmails() != null) {
                        // The regex adds a space after each comma, e.g. 'a,b' becomes 'a, b'; the
                        // '$0' puts back the matched comma.
                        String data = model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getToEmails().replaceAll("[,]", "$0 ");
                        UIDataBindHelper.setTextViewText("Shared via email to " + data, title);
                    } else if (provider.contains("copy")) {
                        UIDataBindHelper.setTextViewText("Copied to clipboard", title);
                    } else if (provider.contains(".")) {
                        UIDataBindHelper.setTextViewText("Posted to other social media", title);
                    } else {
                        // Any provider without 'copy' or '.' is named as it stands, e.g. 'twitter'
                        // gives 'Posted to twitter'.
                        UIDataBindHelper.setTextViewText("Posted to " + provider, title);
                    }
                    // A zero award hides the points label instead of showing '0 Point'.
                    if (model.getSocialMediaShareProperties().getPoints().intValue() == 0) {
                        UIDataBindHelper.setViewVisibility(points, false);
                    } else {
                        UIDataBindHelper.setTextViewText(String.valueOf(model.getSocialMediaShareProperties().getPoints().intValue()) + " Point", points);
                    }
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);
                    // Direct shares take their preview from the posted status, keyed by its
                    // content type. Other shares use the user's inbox blurb in the branch below.
                    if (model.getSocialMediaShareProperties().getIsDirectShare()) {
                        if (model.getSocialMediaShareProperties().getSocialMediaStatus() != null) {
                            // The type string must be non-null, since a switch on a null String
                            // throws NullPointerException. The mapping is: IMAGE and VIDEO show
                            // only the picture, TEXT only the comment, BLURB the title and the
                            // picture. Any other string leaves the preview row as it was.
                            switch (model.getSocialMediaShareProperties().getSocialMediaStatus().getPostData().getContentTypeString()) {

                                case "IMAGE":
                                    llContentActivities.setVisibility(View.VISIBLE);
                                    description.setVisibility(View.GONE);
                                    blurbImage.setVisibility(View.VISIBLE);
                                    UIDataBindHelper.setFrescoImage(model.getSocialMediaShareProperties().getSocialMediaStatus().getPostData().getImageUrl(), blurbImage);

                                    break;
                                // A video is previewed through its image URL as a still picture;
                                // nothing plays here.
                                case "VIDEO":
                                    llContentActivities.setVisibility(View.VISIBLE);
                                    description.setVisibility(View.GONE);
                                    blurbImage.setVisibility(View.VISIBLE);
                                    UIDataBindHelper.setFrescoImage(model.getSocialMediaShareProperties().getSocialMediaStatus().getPostData().getImageUrl(), blurbImage);

                                    break;
                                // TEXT posts carry their words in the comment field, not the
                                // title.
                                case "TEXT":
                                    llContentActivities.setVisibility(View.VISIBLE);
                                    description.setVisibility(View.VISIBLE);
                                    blurbImage.setVisibility(View.GONE);
                                    UIDataBindHelper.setTextViewText(model.getSocialMediaShareProperties().getSocialMediaStatus().getPostData().getComment(), description);

                                    break;
                                case "BLURB":
                                    llContentActivities.setVisibility(View.VISIBLE);
                                    description.setVisibility(View.VISIBLE);
                                    blurbImage.setVisibility(View.VISIBLE);
                                    UIDataBindHelper.setTextViewText(model.getSocialMediaShareProperties().getSocialMediaStatus().getPostData().getTitle(), description);
                                    UIDataBindHelper.setFrescoImage(model.getSocialMediaShareProperties().getSocialMediaStatus().getPostData().getImageUrl(), blurbImage);

                                    break;
                            }
                        }
                    } else if ((model.getSocialMediaShareProperties().getUserPost() != null) && (model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox() != null)) {

                        // Neither title nor image means there is nothing to preview.
                        if ((model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getTitle() == null) && (model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getImageUrl() == null)) {
                            llContentActivities.setVisibility(View.GONE);
                            break;
                        } else if ((model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getTitle() == null) && (model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getImageUrl() != null)) {
                            llContentActivities.setVisibility(View.VISIBLE);
                            description.setVisibility(View.GONE);
                            blurbImage.setVisibility(View.VISIBLE);
                            UIDataBindHelper.setFrescoImage(model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getImageUrl(), blurbImage);
                            break;
                        } else if ((model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getTitle() != null) && model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getImageUrl() == null) {
                            llContentActivities.setVisibility(View.VISIBLE);
                            description.setVisibility(View.VISIBLE);
                            blurbImage.setVisibility(View.GONE);

                            if (model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getTitle().isEmpty() && model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getComment() != null) {
                                UIDataBindHelper.setTextViewText(model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getComment(), description);
                            } else {
                                UIDataBindHelper.setTextViewText(model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getTitle(), description);
                            }

                            break;
                        } else if ((model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getTitle() != null) && (model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getImageUrl() != null)) {
                            llContentActivities.setVisibility(View.VISIBLE);
                            description.setVisibility(View.VISIBLE);
                            blurbImage.setVisibility(View.VISIBLE);
                            UIDataBindHelper.setTextViewText(model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getTitle(), description);
                            UIDataBindHelper.setFrescoImage(model.getSocialMediaShareProperties().getUserPost().getUserBlurbInbox().getImageUrl(), blurbImage);

                        } else {

                            break;
                        }

                    } else {
                        llContentActivities.setVisibility(View.GONE);

                    }

                }
                break;
            //Continuous Posting
            case 4:
                if (model.getContinuousPostingProperties() != null) {
                    // The day count is joined in as it stands, e.g. 7 gives 'Continuous Posting
                    // for 7 days'.
                    UIDataBindHelper.setTextViewText("Continuous Posting for " + model.getContinuousPostingProperties().getDayCount() + " days", title);
                    UIDataBindHelper.setTextViewText(String.valueOf(model.getContinuousPostingProperties().getPoints().intValue()) + " Point", points);
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);
                    llContentActivities.setVisibility(View.GONE);
                }

                break;
            case 5:
                // Engagement entries take their title from getEngagementActivitytext. Unlike the
                // share case, the user post and its inbox blurb are read without null checks, so
                // they must be present whenever the properties object is.
                if (model.getSocialMediaEngagementsProperties() != null) {
                    UIDataBindHelper.setTextViewText(getEngagementActivitytext(model), title);
                    UIDataBindHelper.setTextViewText(String.valueOf(model.getSocialMediaEngagementsProperties().getPoints().intValue()) + " Point", points);
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);
                    // The preview follows the same title and image rules on the engagement's inbox
                    // blurb.
                    if ((model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getTitle() == null) && (model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getImageUrl() == null)) {
                        llContentActivities.setVisibility(View.GONE);
                        break;
                    } else if ((model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getTitle() == null) && (model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getImageUrl() != null)) {
                        llContentActivities.setVisibility(View.VISIBLE);
                        description.setVisibility(View.GONE);
                        blurbImage.setVisibility(View.VISIBLE);
                        UIDataBindHelper.setFrescoImage(model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getImageUrl(), blurbImage);
                        break;
                    } else if ((model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getTitle() != null) && model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getImageUrl() == null) {
                        llContentActivities.setVisibility(View.VISIBLE);
                        description.setVisibility(View.VISIBLE);
                        blurbImage.setVisibility(View.GONE);
                        if (model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getTitle().isEmpty() && model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getComment() != null) {
                            UIDataBindHelper.setTextViewText(model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getComment(), description);
                        } else {
                            UIDataBindHelper.setTextViewText(model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getTitle(), description);
                        }

                        break;
                    } else if ((model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getTitle() != null) && (model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getImageUrl() != null)) {
                        llContentActivities.setVisibility(View.VISIBLE);
                        description.setVisibility(View.VISIBLE);
                        blurbImage.setVisibility(View.VISIBLE);
                        UIDataBindHelper.setTextViewText(model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getTitle(), description);
                        UIDataBindHelper.setFrescoImage(model.getSocialMediaEngagementsProperties().getUserPost().getUserBlurbInbox().getImageUrl(), blurbImage);

                    }
                }
                break;
            case 6:
                if (model.getSuggestedUserApprovalProperties() != null) {
                    UIDataBindHelper.setTextViewText("Suggested User Approval", title);

                    // Points are optional for this type. When they are null, the points label
                    // keeps the text from a previous bind.
                    if (model.getSuggestedUserApprovalProperties().getPoints() != null)
                        UIDataBindHelper.setTextViewText(String.valueOf(model.getSuggestedUserApprovalProperties().getPoints().intValue()) + " Point", points);
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);

                    // Approval and registration entries have no content preview.
                    llContentActivities.setVisibility(View.GONE);
                }

                break;
            case 7:
                if (model.getSuggestedUserRegistrationProperties() != null) {
                    UIDataBindHelper.setTextViewText("Suggested User Registration", title);
                    UIDataBindHelper.setTextViewText(String.valueOf(model.getSuggestedUserRegistrationProperties().getPoints().intValue()) + " Point", points);
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);
                    llContentActivities.setVisibility(View.GONE);
                }

                break;
            // Conversion
            case 8:
                if (model.getConversionProperties() != null) {
                    // Conversion and click entries put the provider into the title, e.g.
                    // 'Conversion from x'.
                    UIDataBindHelper.setTextViewText("Conversion from " + model.getConversionProperties().getProvider(), title);
                    // intValue is used only for the zero test. The label below joins the points
                    // object's own string form, so its formatting can differ from the truncated
                    // numbers the other action types show.
                    if (model.getConversionProperties().getPoints().intValue() == 0) {
                        UIDataBindHelper.setViewVisibility(points, false);
                    } else {
                        UIDataBindHelper.setTextViewText(model.getConversionProperties().getPoints() + " Point", points);
                    }
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);

                    // The preview follows the blurb's content type with the same mapping as direct
                    // shares. A null blurb leaves the preview row untouched, and the type string
                    // must be non-null for the switch.
                    if (model.getConversionProperties().getBlurb() != null) {
                        switch (model.getConversionProperties().getBlurb().getContentTypeString()) {

                            case "IMAGE":
                                llContentActivities.setVisibility(View.VISIBLE);
                                description.setVisibility(View.GONE);
                                blurbImage.setVisibility(View.VISIBLE);
                                UIDataBindHelper.setFrescoImage(model.getConversionProperties().getBlurb().getImageUrl(), blurbImage);

                                break;
                            case "VIDEO":
                                llContentActivities.setVisibility(View.VISIBLE);
                                description.setVisibility(View.GONE);
                                blurbImage.setVisibility(View.VISIBLE);
                                UIDataBindHelper.setFrescoImage(model.getConversionProperties().getBlurb().getImageUrl(), blurbImage);

                                break;
                            case "TEXT":
                                llContentActivities.setVisibility(View.VISIBLE);
                                description.setVisibility(View.VISIBLE);
                                blurbImage.setVisibility(View.GONE);
                                UIDataBindHelper.setTextViewText(model.getConversionProperties().getBlurb().getComment(), description);

                                break;
                            case "BLURB":
                                llContentActivities.setVisibility(View.VISIBLE);
                                description.setVisibility(View.VISIBLE);
                                blurbImage.setVisibility(View.VISIBLE);
                                UIDataBindHelper.setTextViewText(model.getConversionProperties().getBlurb().getTitle(), description);
                                UIDataBindHelper.setFrescoImage(model.getConversionProperties().getBlurb().getImageUrl(), blurbImage);

                                break;
                        }
                    }
                }
                break;

            case 9:
                // Mirrors the conversion case, reading the click properties instead.
                if (model.getClickProperties() != null) {
                    UIDataBindHelper.setTextViewText("Click from " + model.getClickProperties().getProvider(), title);
                    if (model.getClickProperties().getPoints().intValue() == 0) {
                        UIDataBindHelper.setViewVisibility(points, false);
                    } else {
                        UIDataBindHelper.setTextViewText(model.getClickProperties().getPoints() + " Point", points);
                    }
                    UIDataBindHelper.setTextViewText(DateUtility.relativeTime(model.getTime(), context), date);

                    if (model.getClickProperties().getBlurb() != null) {
                        switch (model.getClickProperties().getBlurb().getContentTypeString()) {

                            case "IMAGE":
                                llContentActivities.setVisibility(View.VISIBLE);
                                description.setVisibility(View.GONE);
                                blurbImage.setVisibility(View.VISIBLE);
                                UIDataBindHelper.setFrescoImage(model.getClickProperties().getBlurb().getImageUrl(), blurbImage);

                                break;
                            case "VIDEO":
                                llContentActivities.setVisibility(View.VISIBLE);
                                description.setVisibility(View.GONE);
                                blurbImage.setVisibility(View.VISIBLE);

                                UIDataBindHelper.setFrescoImage(model.getClickProperties().getBlurb().getImageUrl(), blurbImage);

                                break;
                            case "TEXT":
                                llContentActivities.setVisibility(View.VISIBLE);
                                description.setVisibility(View.VISIBLE);
                                blurbImage.setVisibility(View.GONE);
                                UIDataBindHelper.setTextViewText(model.getClickProperties().getBlurb().getComment(), description);

                                break;
                            case "BLURB":
                                llContentActivities.setVisibility(View.VISIBLE);
                                description.setVisibility(View.VISIBLE);
                                blurbImage.setVisibility(View.VISIBLE);
                                UIDataBindHelper.setTextViewText(model.getClickProperties().getBlurb().getTitle(), description);
                                UIDataBindHelper.setFrescoImage(model.getClickProperties().getBlurb().getImageUrl(), blurbImage);

                                break;
                        }
                    }
                }
        }
    }

    /**
     * Builds the title for an engagement entry. For facebook, twitter and linkedin it lists each
     * positive count, adds a plural 's' when the count is above one, and appends the network name.
     * Other providers get '<reach> Engagements from <provider>'. A null history or properties
     * object returns the empty string.
     */
    private String getEngagementActivitytext(UserPointHistory history) {
        String text = "";
        if (history != null) {
            SocialMediaEngagementsProperties itemData = history.getSocialMediaEngagementsProperties();
            if (itemData != null) {
                String provider = itemData.getProvider();

                GranularAnalytics analytics = itemData.getGranularAnalytics();
                // A total reach of zero falls through to the plain total-reach text, and a null
                // analytics object leaves the text empty. For example, a reach of 0 from provider
                // x gives "0 Engagements from x".
                if (analytics != null && analytics.getTotalReach().intValue() != 0) {
                    // Holds one phrase per positive count, in a fixed order; zero counts are left
                    // out.
                    ArrayList<String> analyticData = new ArrayList<>();
                    // provider must be non-null here, because a switch on a null String throws
                    // NullPointerException. Matching is exact and case-sensitive, so 'Facebook'
                    // falls through to the default text.
                    switch (provider) {
                        // Shares 2, likes 1, comments 0 give '2 Reshares, 1 Like from Facebook'.
                        // If all three counts are zero, the list is empty and the result is ' from
                        // Facebook', with a leading space.
                        case "facebook":
                            int shareCount = analytics.getShareCount();
                            if (shareCount > 0) {
                                analyticData.add(shareCount + " Reshare" + (shareCount > 1 ? "s" : ""));
                            }
                            int likeCount = analytics.getLikeCount();
                            if (likeCount > 0) {
                                analyticData.add(likeCount + " Like" + (likeCount > 1 ? "s" : ""));
                            }
                            int commentCount = analytics.getCommentCount();
                            if (commentCount > 0) {
                                analyticData.add(commentCount + " Comment" + (commentCount > 1 ? "s" : ""));
                            }
                            String FBstr = "";
                            FBstr += MergeStringList(analyticData, true);
                            FBstr += " from Facebook";
                            text = FBstr;
                            break;
                        // Retweets 1 and favourites 3 give '1 Retweet, 3 favourites from Twitter',
                        // with 'favourite' in lower case.
                        case "twitter":
                            int retweetCount = analytics.getRetweetCount();
                            if (retweetCount > 0) {
                                analyticData.add(retweetCount + " Retweet" + (retweetCount > 1 ? "s" : ""));
                            }
                            int favoriteCount = analytics.getFavoriteCount();
                            if (favoriteCount > 0) {
                                analyticData.add(favoriteCount + " favourite" + (favoriteCount > 1 ? "s" : ""));
                            }

                            String TweetBuffer = "";
                            TweetBuffer += MergeStringList(analyticData, true);
                            TweetBuffer += " from Twitter";
                            text = TweetBuffer;
                            break;
                        // Reuses shareCount, likeCount and commentCount from the facebook case.
                        // All cases of one switch share a single block scope, so here they are
                        // only assigned, not declared again.
                        case "linkedin":
                            shareCount = analytics.getShareCount();
                            if (shareCount > 0) {
                                analyticData.add(shareCount + " Reshare" + (shareCount > 1 ? "s" : ""));
                            }
                            likeCount = analytics.getLikeCount();
                            if (likeCount > 0) {
                                analyticData.add(likeCount + " Like" + (likeCount > 1 ? "s" : ""));
                            }
                            commentCount = analytics.getCommentCount();
                            if (commentCount > 0) {
                                analyticData.add(commentCount + " Comment" + (commentCount > 1 ? "s" : ""));
                            }
                            String LnStr = "";
                            LnStr += MergeStringList(analyticData, true);
                            LnStr += " from LinkedIn";
                            text = LnStr;
                            break;
                        default:
                            // Unrecognised providers show the total reach instead of the
                            // per-action counts, e.g. reach 12 from 'x' gives '12 Engagements from
                            // x'.
                            text = analytics.getTotalReach() + " Engagements from " + provider;
                            break;
                    }
                } else if (analytics != null) {
                    text = analytics.getTotalReach() + " Engagements from " + provider;
                }
            }
        }
        return text;
    }

    /**
     * Concatenates a list of strings, separating the items with ", ".
     *
     * @param arrayList      list of strings
     * @param isSeperateItem flag that does not change the result
     * @return Concatenated string from the list
     */
    private String MergeStringList(ArrayList<String> arrayList, boolean isSeperateItem) {
        // Null or empty input returns the empty string. A single item is returned as it stands,
        // with no separator.
        if (arrayList != null && arrayList.size() != 0) {
            if (arrayList.size() == 1) {
                return arrayList.get(0);
            }
            // Joins the items with ', '. The separator is appended after an item only while index
            // is still below the size, so none follows the last. E.g. ['2 Reshares','1 Like','3
            // Comments'] gives '2 Reshares, 1 Like, 3 Comments'.
            StringBuilder builder = new StringBuilder();
            int index = 0;
            for (String item : arrayList) {
                if (isSeperateItem) {
                    if (index + 1 != arrayList.size())
                        builder.append("");
                }
                builder.append(item);
                index++;
                if (index < arrayList.size()) {
                    builder.append(", ");
                }
            }
            return builder.toString();
        }
        return "";


    }

    /**
     * Installs a tap handler on the content container and replaces any listener set on this reused
     * view before. The listener captures model, context and activity, so a tap uses the values
     * from the latest call.
     */
    public void onContentClick(final BlurbModel model, final Context context, final Activity activity) {
        llContentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection, only a short toast is shown and no screen is opened.
                if (!(Utilities.isNetworkAvailable(context))) {
                    Toast.makeText(context, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                } else {
                    // The blurb travels in a nested bundle. The bundle is stored under
                    // InAppReading.TAG and the model under BLURB_TAG inside it, so the reader has
                    // to unpack both levels.
                    Intent intent = new Intent(context, InAppReading.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(InAppReading.BLURB_TAG, model);
                    intent.putExtra(InAppReading.TAG, bundle);
                    // Launches from this holder always set this flag to false.
                    intent.putExtra(InAppReading.IS_COMING_FROM_PINNED, false);
                    // The swipe-back helper receives the intent with parallax and a background
                    // shadow, and the callback below decides how the activity is started.
                    SwipeBackActivityHelper.activityBuilder(activity)
                            .intent(intent)
                            .needParallax(true)
                            .needBackgroundShadow(true)
                            .startActivityBy(new SwipeBackActivityHelper.IStartActivity() {
                                @Override
                                public void startYourActivityHere(Intent intent) {
                                    // Starting for result with SEARCH_IN_APP_INTENT_CALLED routes
                                    // the reader's result to this activity's onActivityResult
                                    // under that code.
                                    activity.startActivityForResult(intent, SEARCH_IN_APP_INTENT_CALLED);

                                }
                            });
                    // Sets the enter and exit animations from the pull_in_right and no_change
                    // resources. Android applies overridePendingTransition to the activity start
                    // that comes just before it.
                    activity.overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);

                }
            }
        });
    }
}
