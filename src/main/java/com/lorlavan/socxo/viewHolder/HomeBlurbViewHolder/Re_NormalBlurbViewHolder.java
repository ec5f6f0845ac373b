/*
 * Binds one blurb to a full-size row with title, description and category text and an optional
 * media area. The image url decides the media: a url containing '#' loads the part before it in a
 * web view and pauses the first video once the page finishes. Any other non-null url is shown
 * through Fresco, and a null url hides the media container. Visibility and text target the holder
 * passed in, while the web view configured and loaded is this object's own.
 */
package com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

public class Re_NormalBlurbViewHolder extends Re_BlurbViewHolder {
    private TextView title;
    private TextView description;
    private SimpleDraweeView blurbImage;
    /**
     * Shown instead of blurbImage for '#' urls; its settings and client are set again on each such
     * bind.
     */
    private WebView mWebViewPlayer;
    private TextView tvCategory;
    private LinearLayout llContentParent;
    private FrameLayout flBlurbImage;

    public Re_NormalBlurbViewHolder(View itemView) {

        super(itemView);
        title = itemView.findViewById(R.id.blurb_title);
        description = itemView.findViewById(R.id.blurb_description);
        blurbImage = itemView.findViewById(R.id.blurb_image);
        mWebViewPlayer = itemView.findViewById(R.id.webview_player);
        tvCategory = itemView.findViewById(R.id.blurb_category);
        llContentParent = itemView.findViewById(R.id.ll_content_parent);
        flBlurbImage = itemView.findViewById(R.id.fl_image_container);

    }

    /**
     * The context argument is not read; the three branches are chosen only from the image url.
     */
    public void bindData(BlurbModel blurbModel, final Context context, final Re_NormalBlurbViewHolder normalBlurbViewHolder) {

        // A '#' in the image url marks a video; the part before it is loaded in the web view
        if (blurbModel.getmBlurbImageUrl() != null && blurbModel.getmBlurbImageUrl().contains("#")) {
            UIDataBindHelper.setViewVisibility(normalBlurbViewHolder.flBlurbImage, true);
            UIDataBindHelper.setViewVisibility(normalBlurbViewHolder.blurbImage, false);
            UIDataBindHelper.setViewVisibility(normalBlurbViewHolder.mWebViewPlayer, true);
            // For example "a#b#c" becomes "a".
            String url = blurbModel.getmBlurbImageUrl().split("#")[0];
            mWebViewPlayer.getSettings().setPluginState(WebSettings.PluginState.ON);
            // JavaScript is required for the javascript: url in onPageFinished to run.
            mWebViewPlayer.getSettings().setJavaScriptEnabled(true);
            mWebViewPlayer.getSettings().setAllowContentAccess(true);
            mWebViewPlayer.getSettings().setDomStorageEnabled(true);
            // Replaces any client from an earlier bind, so only the current page triggers the
            // pause.
            mWebViewPlayer.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    // keep the video paused once the page has loaded
                    mWebViewPlayer.loadUrl("javascript:(function() { " +
                            "document.getElementsByTagName('video')[0].pause(); " +
                            "})()");
                }
            });

            // The load is asynchronous; the pause script runs only after onPageFinished fires.
            mWebViewPlayer.loadUrl(url);
        } else if(blurbModel.getmBlurbImageUrl() != null) {
            UIDataBindHelper.setViewVisibility(normalBlurbViewHolder.flBlurbImage, true);
            UIDataBindHelper.setViewVisibility(normalBlurbViewHolder.blurbImage, true);
            UIDataBindHelper.setViewVisibility(normalBlurbViewHolder.mWebViewPlayer, false);
            UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(), normalBlurbViewHolder.blurbImage);
        } else {
            // Only the container is hidden; the visibility of the image and web view is left as an
            // earlier bind set it.
            UIDataBindHelper.setViewVisibility(normalBlurbViewHolder.flBlurbImage, false);
        }

        // Title, description and category are set after every branch, including when there is no
        // media.
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbTitle(),normalBlurbViewHolder.title);
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbDescription(),normalBlurbViewHolder.description);
        UIDataBindHelper.setTextViewText(blurbModel.getmCategoryName(),normalBlurbViewHolder.tvCategory);

    }
}
