/*
 * Lists the user's own blurbs in a RecyclerView, choosing a cell layout for each item from its
 * content type and wiring taps to open the content. getItemViewType maps each item to one of five
 * view types, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * holder, attaches the type-specific tap action and then adds the shared edit and delete handling.
 * A null item is shown as a loading row. The item list is shared with whoever passed it in, and
 * update, updateNewBlurbs, remove and add change it in place.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.Youtube.YoutubePlayerActivity;
import com.lorlavan.socxo.enums.BlurbViewType;
import com.lorlavan.socxo.listeners.MyBlurbsClickListener;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.ImageFullScreen;
import com.lorlavan.socxo.utility.popups.ImageViewerPopup;
import com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder.MiniBlurbViewHolder;
import com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder.MiniImageViewHolder;
import com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder.MiniTextViewHolder;
import com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder.MiniVideoViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.BlurbLoadingViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.BlurbViewHolder;

import java.util.List;

public class MyBlurbsAdapter extends RecyclerView.Adapter<BlurbViewHolder> {

    private Context mContext;
    private Activity mActivity;
    /**
     * Holds the list passed to the constructor by reference, so the changes made by the methods
     * below also show up in the caller's list.
     */
    private List<MyBlurb> myBlurbList;
    private MyBlurbsClickListener listener;
    private BlurbViewType CURRENT_TYPE;

    /**
     * View type ids returned by getItemViewType and checked by onCreateViewHolder; the two must
     * agree or view holder creation throws.
     */
    private final int TYPE_MINI_BLURB = 4;

    private final int TYPE_MINI_TEXT = 5;
    private final int TYPE_MINI_YOUTUBE_VIDEO = 6;
    private final int TYPE_MINI_IMAGE = 7;

    private final int TYPE_NORMAL = 0;
    private final int TYPE_MINI = 1;
    private final int TYPE_LOADING = 8;


    public MyBlurbsAdapter(Context context, List<MyBlurb> ldata, MyBlurbsClickListener listener, Activity activity) {
        this.mContext = context;
        this.myBlurbList = ldata;
        this.mActivity = activity;
        this.listener = listener;

    }

    public void setListener(MyBlurbsClickListener listener) {
        this.listener = listener;
    }

    public void setCURRENT_TYPE(BlurbViewType CURRENT_TYPE) {
        this.CURRENT_TYPE = CURRENT_TYPE;
    }

    @Override
    public BlurbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View cell;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_MINI_BLURB) {
            cell = inflater.inflate(R.layout.cell_mini_type_blurb, parent, false);
            return new MiniBlurbViewHolder(cell);
        } else if (viewType == TYPE_MINI_IMAGE) {
            cell = inflater.inflate(R.layout.cell_mini_type_image, parent, false);
            return new MiniImageViewHolder(cell);
        } else if (viewType == TYPE_MINI_TEXT) {
            cell = inflater.inflate(R.layout.cell_mini_type_text, parent, false);
            return new MiniTextViewHolder(cell);
        } else if (viewType == TYPE_MINI_YOUTUBE_VIDEO) {
            cell = inflater.inflate(R.layout.cell_mini_type_video, parent, false);
            return new MiniVideoViewHolder(cell);
        } else if (viewType == TYPE_LOADING) {
            cell = inflater.inflate(R.layout.cell_type_loading, parent, false);
            return new BlurbLoadingViewHolder(cell);
        }
        // Reached only for a view type outside the five that getItemViewType returns.
        throw new RuntimeException("Not bound to RecyclerView");
    }

    @Override
    public void onBindViewHolder(BlurbViewHolder holder, int position) {
        // For a loading row this is null; that branch returns before the shared handling below is
        // given the model.
        final MyBlurb model = myBlurbList.get(position);


        if (holder instanceof MiniBlurbViewHolder) {
            MiniBlurbViewHolder miniBlurbViewHolder = (MiniBlurbViewHolder) holder;
            miniBlurbViewHolder.bindDataMyBlurb(model, mContext);

            if (miniBlurbViewHolder.itemView.findViewById(R.id.rl_content_parent) != null) {
                // Listeners are set again on every bind and capture this position's model, so a
                // recycled cell opens the item it now shows rather than the one it showed before.
                miniBlurbViewHolder.itemView.findViewById(R.id.rl_content_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onContentClick(model, mContext);
                    }
                });
            }

        } else if (holder instanceof MiniImageViewHolder) {
            MiniImageViewHolder miniImageViewHolder = (MiniImageViewHolder) holder;
            miniImageViewHolder.bindDataMyBlurb(model, mContext);

            if (miniImageViewHolder.itemView.findViewById(R.id.blurb_image) != null) {
                // Image taps open the full-screen viewer with only the image URL, not the blurb
                // link.
                miniImageViewHolder.itemView.findViewById(R.id.blurb_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onContentClick(model.getImageUrl(), mContext);
                    }
                });
            }

        } else if (holder instanceof MiniVideoViewHolder) {
            MiniVideoViewHolder miniVideoViewHolder = (MiniVideoViewHolder) holder;
            miniVideoViewHolder.bindDataMyBlurb(model, mContext);

            if (miniVideoViewHolder.itemView.findViewById(R.id.youtube_play_button) != null) {
                // Only the play button is wired to the video player.
                miniVideoViewHolder.itemView.findViewById(R.id.youtube_play_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setClickListeners(model, mContext);
                    }
                });
            }
        } else if (holder instanceof MiniTextViewHolder) {
            MiniTextViewHolder miniTextViewHolder = (MiniTextViewHolder) holder;
            // Text cells get no content tap action; only the shared handling below applies to
            // them.
            miniTextViewHolder.bindDataMyBlurb(model, mContext);

        } else if (holder instanceof BlurbLoadingViewHolder) {
            BlurbLoadingViewHolder loadingViewHolder = (BlurbLoadingViewHolder) holder;
            loadingViewHolder.bindData();
            return;
        }
        // Every type except loading reaches this shared step, which fills the common parts of the
        // cell and hands the listener the position at bind time.
        holder.handleMyBlurbs(model);
        setTagOnButtons(holder, model);

        holder.handleMyBlurbsClickListener(listener, mContext, position);

    }


    /**
     * Opens the blurb URL in a Custom Tab tinted with the primary color and launched from
     * mActivity; with no network it only shows a toast.
     */
    public void onContentClick(MyBlurb model, Context context) {

        if (Utilities.isNetworkAvailable(context)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(context.getResources().getColor(R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(mActivity, Uri.parse(model.getUrl()));
        } else {
            Toast.makeText(context, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The context must be an Activity, since it is cast both for the popup and for the fragment
     * manager; the popup receives the URL under the key IMAGE_URL_KEY.
     */
    public void onContentClick(String url, final Context context) {

        new ImageFullScreen((Activity) context);
        /**
         * Pass the imageView data to the popup fragment using the Bundle object.
         **/
        final Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL_KEY", url);
        /**
         * Get FragmentManager associated with the current activity.
         **/
        FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
        ImageViewerPopup imageViewerPopup = ImageViewerPopup.newInstance(bundle);
        imageViewerPopup.show(fragmentManager, "ImageViewerPopup");
    }

    /**
     * The player receives only the video id taken from the blurb URL, under the extra key
     * YoutubePlayerActivity.TAG.
     */
    public void setClickListeners(MyBlurb model, Context context) {

        String youtubeId = Utilities.getYoutubeVideoId(model.getUrl());

        Intent intent = new Intent(context, YoutubePlayerActivity.class);
        intent.putExtra(YoutubePlayerActivity.TAG,youtubeId);
        context.startActivity(intent);
    }

    /**
     * Tags both buttons with the model bound here; holders are recycled, so the tags are rewritten
     * on each non-loading bind to match the row's current item.
     */
    private void setTagOnButtons(BlurbViewHolder holder, MyBlurb model) {
        holder.btnMyBlurbEdit.setTag(model);
        holder.btnMyBlurbDelete.setTag(model);
    }


    private void setMargin(View view) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        int margin = 16;

        params.setMargins(margin, margin, margin, margin);

        view.setLayoutParams(params);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is shown as a loading row, and the content type is read only for real
        // items.
        MyBlurb model = myBlurbList.get(position);

        if (model == null)
            return TYPE_LOADING;

        // Matching ignores case, so "youtube_video" gives 6 and the video layout; an unmatched
        // type such as "LINK" falls back to the blurb type, 4.
        String contentType = model.getContentTypeString();

        if (contentType.equalsIgnoreCase("BLURB"))
            return TYPE_MINI_BLURB;
        else if (contentType.equalsIgnoreCase("TEXT"))
            return TYPE_MINI_TEXT;
        else if (contentType.equalsIgnoreCase("YOUTUBE_VIDEO"))
            return TYPE_MINI_YOUTUBE_VIDEO;
        else if (contentType.equalsIgnoreCase("IMAGE"))
            return TYPE_MINI_IMAGE;
        else
            return TYPE_MINI_BLURB;
    }

    @Override
    public int getItemCount() {
        return myBlurbList.size();
    }


    /**
     * Appends to the shared list; notifyDataSetChanged rebinds every row instead of animating only
     * the new ones.
     */
    public void update(List<MyBlurb> list) {
        this.myBlurbList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object, so the caller's reference stays valid; adding at
     * index 0 to an empty list is the same as appending.
     */
    public void updateNewBlurbs(List<MyBlurb> list) {

        this.myBlurbList.clear();
        this.myBlurbList.addAll(0, list);
        notifyDataSetChanged();
    }

    /**
     * Notifying only the removed position lets RecyclerView animate it and shift the later rows;
     * the position must lie within the list or remove throws.
     */
    public void remove(int position) {

        this.myBlurbList.remove(position);
        notifyItemRemoved(position);
    }

    public void add(MyBlurb model, int position) {
        this.myBlurbList.add(position, model);
        notifyItemInserted(position);
    }

    public List<MyBlurb> getData() {
        return myBlurbList;
    }

    /**
     * Swaps the list reference without notifying, so the caller must trigger a refresh; later
     * changes then apply to this new list.
     */
    public void setData(List<MyBlurb> myBlurbList) {
        this.myBlurbList = myBlurbList;
    }


}
