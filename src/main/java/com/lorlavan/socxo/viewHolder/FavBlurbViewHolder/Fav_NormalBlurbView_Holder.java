/*
 * Binds one blurb to a row with a title, a description, a category and a media area that holds
 * either an image or an embedded web player. The constructor looks up each view once. bindData
 * then picks one of three branches from the media URL: a URL containing '#' loads the part before
 * the '#' into the web player, any other non-null URL goes to the image view, and a null URL gives
 * false for the whole media container. The three text fields are set after the branch in every
 * case.
 */
package com.lorlavan.socxo.viewHolder.FavBlurbViewHolder;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

public class Fav_NormalBlurbView_Holder extends Fav_BlurbView_Holder {
    private  TextView title;
    private  TextView description;
    private  SimpleDraweeView blurbImage;
    private  TextView tvCategory;
    private WebView mWebViewPlayer;
    private FrameLayout flBlurbImage;
    public Fav_NormalBlurbView_Holder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.blurb_title);
        description = (TextView) itemView.findViewById(R.id.blurb_description);
        blurbImage = (SimpleDraweeView) itemView.findViewById(R.id.blurb_image);
        tvCategory = (TextView) itemView.findViewById(R.id.blurb_category);
        mWebViewPlayer = (WebView) itemView.findViewById(R.id.webview_player);
        flBlurbImage=(FrameLayout)itemView.findViewById(R.id.fl_image_container);

    }
    public void bindData(BlurbModel blurbModel,Fav_NormalBlurbView_Holder holder){

        // A '#' in the media URL marks a page to be shown in the web player instead of an image
        if(blurbModel.getmBlurbImageUrl()!=null && blurbModel.getmBlurbImageUrl().contains("#")){
            UIDataBindHelper.setViewVisibility(holder.flBlurbImage,true);
            UIDataBindHelper.setViewVisibility(holder.blurbImage,false);
            UIDataBindHelper.setViewVisibility(holder.mWebViewPlayer,true);
            String pageUrl=blurbModel.getmBlurbImageUrl().split("#")[0];
            // JavaScript must be on so the pause script injected after the page finishes can run;
            // DOM storage and content access are enabled alongside it.
            mWebViewPlayer.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebViewPlayer.getSettings().setJavaScriptEnabled(true);
            mWebViewPlayer.getSettings().setAllowContentAccess(true);
            mWebViewPlayer.getSettings().setDomStorageEnabled(true);
            // A new client is set on each bind and replaces the one left by any earlier bind of
            // this row.
            mWebViewPlayer.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Keep the embedded video from playing on its own
                    mWebViewPlayer.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].pause(); })()");
                }
            });
            mWebViewPlayer.loadUrl(pageUrl);
        }else if(blurbModel.getmBlurbImageUrl()!=null) {
            UIDataBindHelper.setViewVisibility(holder.flBlurbImage,true);
            UIDataBindHelper.setViewVisibility(holder.blurbImage,true);
            UIDataBindHelper.setViewVisibility(holder.mWebViewPlayer,false);
            UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(), holder.blurbImage);
        }else{
            // Only the container flag changes here; the image and player flags keep whatever
            // values an earlier bind gave them.
            UIDataBindHelper.setViewVisibility(holder.flBlurbImage,false);

        }
        // The text fields are filled whichever media branch ran.
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbTitle(),holder.title);
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbDescription(),holder.description);
        UIDataBindHelper.setTextViewText(blurbModel.getmCategoryName(),holder.tvCategory);

    }
}
