/*
 * Binds one blurb to a compact row, choosing between a still image and an embedded web video by
 * looking at the blurb's image url. Both bind methods set the visibility of the image container,
 * the image and the web view before loading content, so a recycled row never keeps the previous
 * blurb's media mode. They then load the content and finally set the title. Visibility and text go
 * to the holder passed in, while the web view that is configured and loaded is always this
 * object's own, so the two match only when callers pass this same holder.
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

public class Re_MiniBlurbViewHolder extends Re_BlurbViewHolder {
    private TextView title;
    private SimpleDraweeView blurbImage;
    /**
     * Shown instead of blurbImage when the url carries a '#'; it is reconfigured and reloaded on
     * every such bind.
     */
    private WebView mWebViewPlayer;
    private LinearLayout llContentParent;
    /**
     * Shown for both image and video blurbs; bindData hides it only when the url is null.
     */
    private FrameLayout flBlurbImage;

    public Re_MiniBlurbViewHolder(View itemView) {
        super(itemView);
        blurbImage = itemView.findViewById(R.id.blurb_image);
        mWebViewPlayer = itemView.findViewById(R.id.webview_player);
        title = itemView.findViewById(R.id.blurb_title);
        llContentParent = itemView.findViewById(R.id.content_parent);
        flBlurbImage = itemView.findViewById(R.id.fl_image_container);
    }

    /**
     * Picks one of three cases from the image url: contains '#' means web video, any other
     * non-null value means Fresco image, and null hides the media area; the context argument is
     * not read.
     */
    public void bindData(BlurbModel blurbModel, final Context context, final Re_MiniBlurbViewHolder minimalBlurbViewHolder) {


        // A '#' in the image url marks a video; the part before it is loaded in the web view
        if (blurbModel.getmBlurbImageUrl() != null && blurbModel.getmBlurbImageUrl().contains("#")) {
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.flBlurbImage, true);
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.blurbImage, false);
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.mWebViewPlayer, true);
            // Only the part before the first '#' is kept; for example "a#b#c" splits into
            // ["a","b","c"] and "a" is loaded.
            String url = blurbModel.getmBlurbImageUrl().split("#")[0];
            mWebViewPlayer.getSettings().setPluginState(WebSettings.PluginState.ON);
            // JavaScript must be on for the javascript: url run from onPageFinished to execute in
            // the page.
            mWebViewPlayer.getSettings().setJavaScriptEnabled(true);
            mWebViewPlayer.getSettings().setAllowContentAccess(true);
            mWebViewPlayer.getSettings().setDomStorageEnabled(true);
            // Setting a new client replaces the one from any earlier bind, so only the current
            // load triggers the pause script.
            mWebViewPlayer.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    // keep the video paused once the page has loaded
                    mWebViewPlayer.loadUrl("javascript:(function() { " +
                            "document.getElementsByTagName('video')[0].pause(); " +
                            "})()");
                }
            });

            // Loading is asynchronous; onPageFinished runs later on the UI thread, after the page
            // has loaded.
            mWebViewPlayer.loadUrl(url);
        } else if(blurbModel.getmBlurbImageUrl() != null){
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.flBlurbImage, true);
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.blurbImage, true);
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.mWebViewPlayer, false);
            UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(), minimalBlurbViewHolder.blurbImage);

        } else {
            // Only the container is hidden here; the image and web view keep whatever visibility
            // an earlier bind gave them.
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.flBlurbImage, false);
        }
        // Runs after every branch, so the title is set even when there is no media.
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbTitle(),minimalBlurbViewHolder.title);

    }

    /**
     * Same video path as bindData, but with no separate null case: a null url falls into the image
     * branch, so the container stays visible and null is handed to setFrescoImage.
     */
    public void bindDataForPinnedBlurb(BlurbModel blurbModel, final Context context, final Re_MiniBlurbViewHolder minimalBlurbViewHolder) {

        if(blurbModel.getmBlurbImageUrl()!=null && blurbModel.getmBlurbImageUrl().contains("#")){
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.flBlurbImage, true);
            UIDataBindHelper.setViewVisibility( minimalBlurbViewHolder.blurbImage,false);
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.mWebViewPlayer, true);
            // For example "a#b" loads "a".
            String url = blurbModel.getmBlurbImageUrl().split("#")[0];
            mWebViewPlayer.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebViewPlayer.getSettings().setJavaScriptEnabled(true);
            mWebViewPlayer.getSettings().setAllowContentAccess(true);
            mWebViewPlayer.getSettings().setDomStorageEnabled(true);
            // The client is replaced on every bind; it pauses the first video element once the
            // page has finished loading.
            mWebViewPlayer.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    mWebViewPlayer.loadUrl("javascript:(function() { " +
                            "document.getElementsByTagName('video')[0].pause(); " +
                            "})()");
                }
            });

            mWebViewPlayer.loadUrl(url);
        }else{
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.flBlurbImage, true);
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.blurbImage, true);
            UIDataBindHelper.setViewVisibility(minimalBlurbViewHolder.mWebViewPlayer, false);
            // Here the url may be null, unlike the matching branch in bindData.
            UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(), minimalBlurbViewHolder.blurbImage);
        }

        // The title is set whatever media branch ran.
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbTitle(), minimalBlurbViewHolder.title);

    }
}
