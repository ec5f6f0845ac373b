/*
 * Shows pinned blurbs in a RecyclerView with a layout for each content type, and opens a tapped
 * blurb in the in-app reader when a network is available. getItemViewType maps the item's content
 * type to one of five view types, onCreateViewHolder inflates the matching pinned layout, and
 * onBindViewHolder binds it and sets the tap action. The reader is started for a result through
 * mActivity, so the result comes back to that activity. The list passed in is kept by reference,
 * and update, remove and updateNewBlurbs change it in place.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.bluzwong.swipeback.SwipeBackActivityHelper;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.InAppReading;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_BlurbViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_InvalidBlurb_Holder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_MiniBlurbViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_MiniImageViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_MiniTextViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_MiniVideoViewHolder;

import java.util.List;

public class PinnedBlurbsAdapter extends RecyclerView.Adapter<Re_BlurbViewHolder> {

    Context mContext;
    Activity mActivity;
    NewBlurbClick newblurbClick;
    private PermissionRequest permissionRequest;
    /**
     * Request code for the reader launch; mActivity's onActivityResult receives it along with the
     * reader's result.
     */
    protected static final int IN_APP_INTENT_CALLED = 111;


    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; 0 is also the default that
     * the superclass returns.
     */
    private final int TYPE_MINI_BLURB = 0;
    private final int TYPE_MINI_TEXT = 1;
    private final int TYPE_MINI_YOUTUBE_VIDEO = 2;
    private final int TYPE_MINI_IMAGE = 3;
    private final int TYPE_INVALID_BLURB = 4;

    List<BlurbModel> mBlurbList;

    public PinnedBlurbsAdapter(Context mContext, PermissionRequest permissionRequests, List<BlurbModel> mBlurbList, NewBlurbClick newblurbClick, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mBlurbList = mBlurbList;
        this.newblurbClick = newblurbClick;
        this.permissionRequest = permissionRequests;
    }

    @Override
    public Re_BlurbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View cell;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every value getItemViewType can return, 0 to 4, has a branch here; invalid blurbs reuse
        // the loading layout, and any other value throws.
        if (viewType == TYPE_MINI_BLURB) {
            cell = inflater.inflate(R.layout.cell_mini_type_pinned_blurb, parent, false);
            return new Re_MiniBlurbViewHolder(cell);
        } else if (viewType == TYPE_MINI_IMAGE) {
            cell = inflater.inflate(R.layout.cell_mini_type_pinned_image, parent, false);
            return new Re_MiniImageViewHolder(cell);
        } else if (viewType == TYPE_MINI_TEXT) {
            cell = inflater.inflate(R.layout.cell_mini_type_pinned_text, parent, false);
            return new Re_MiniTextViewHolder(cell);
        } else if (viewType == TYPE_MINI_YOUTUBE_VIDEO) {
            cell = inflater.inflate(R.layout.cell_mini_type_pinned_video, parent, false);
            return new Re_MiniVideoViewHolder(cell);
        } else if (viewType == TYPE_INVALID_BLURB) {
            cell = inflater.inflate(R.layout.cell_type_loading, parent, false);
            return new Re_InvalidBlurb_Holder(cell);
        } else
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(final Re_BlurbViewHolder holder, int position) {

        final BlurbModel blurbModel = mBlurbList.get(position);
        // Switches on the holder's view type rather than re-reading the model; TYPE_INVALID_BLURB
        // has no case, so invalid rows keep the unbound loading layout.
        switch (holder.getItemViewType()) {
            case TYPE_MINI_BLURB:
                final Re_MiniBlurbViewHolder miniBlurbViewHolder = (Re_MiniBlurbViewHolder) holder;

                miniBlurbViewHolder.bindDataForPinnedBlurb(blurbModel, mContext, miniBlurbViewHolder);

                if (miniBlurbViewHolder.itemView.findViewById(R.id.content_parent) != null) {
                    // Each bind replaces the listener with one that captures this row's model, so
                    // a recycled cell opens its current blurb; the other three types follow the
                    // same pattern.
                    miniBlurbViewHolder.itemView.findViewById(R.id.content_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onContentClick(blurbModel, mContext);
                        }
                    });
                }

                break;
            case TYPE_MINI_TEXT:
                Re_MiniTextViewHolder miniTextViewHolder = (Re_MiniTextViewHolder) holder;

                miniTextViewHolder.bindData(blurbModel, miniTextViewHolder);

                if (miniTextViewHolder.itemView.findViewById(R.id.content_parent) != null) {
                    miniTextViewHolder.itemView.findViewById(R.id.content_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onContentClick(blurbModel, mContext);
                        }
                    });
                }

                break;

            case TYPE_MINI_YOUTUBE_VIDEO:
                final Re_MiniVideoViewHolder miniVideoViewHolder = (Re_MiniVideoViewHolder) holder;

                // The video binder is the only one that is also given newblurbClick.
                miniVideoViewHolder.bindData(blurbModel, miniVideoViewHolder, newblurbClick, mContext);

                if (miniVideoViewHolder.itemView.findViewById(R.id.content_parent) != null) {
                    miniVideoViewHolder.itemView.findViewById(R.id.content_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onContentClick(blurbModel, mContext);
                        }
                    });
                }

                break;
            case TYPE_MINI_IMAGE:
                final Re_MiniImageViewHolder miniImageViewHolder = (Re_MiniImageViewHolder) holder;

                miniImageViewHolder.bindData(blurbModel, miniImageViewHolder);

                if (miniImageViewHolder.itemView.findViewById(R.id.content_parent) != null) {
                    miniImageViewHolder.itemView.findViewById(R.id.content_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onContentClick(blurbModel, mContext);
                        }
                    });
                }

                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        String contentType = mBlurbList.get(position).contentType;
        // Upper-casing makes the match case-insensitive, so "image" gives 3. An unknown type such
        // as "LINK" falls to super, which returns 0, so it renders as a mini blurb. A null
        // contentType throws here.
        switch (contentType.toUpperCase()) {
            case "BLURB":
                return TYPE_MINI_BLURB;
            case "IMAGE":
                return TYPE_MINI_IMAGE;
            case "YOUTUBE_VIDEO":
                return TYPE_MINI_YOUTUBE_VIDEO;
            case "TEXT":
                return TYPE_MINI_TEXT;
            case "INVALID":
                return TYPE_INVALID_BLURB;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return mBlurbList.size();
    }

    /**
     * Starts the reader with the blurb serialized into a Bundle under BLURB_TAG, that Bundle
     * stored under InAppReading.TAG, and a flag marking the launch as coming from the pinned list;
     * with no network it only shows a toast.
     */
    public void onContentClick(BlurbModel model, Context context) {

        if (Utilities.isNetworkAvailable(context)) {

            Intent inAppReading = new Intent(context, InAppReading.class);
            Bundle values = new Bundle();
            values.putSerializable(InAppReading.BLURB_TAG, model);
            inAppReading.putExtra(InAppReading.TAG, values);
            inAppReading.putExtra(InAppReading.IS_COMING_FROM_PINNED, true);
            // The swipe-back helper adds parallax and a background shadow to the launch but leaves
            // the final start to startActivityForResult, so request code 111 is kept.
            SwipeBackActivityHelper.activityBuilder(mActivity)
                    .intent(inAppReading)
                    .needParallax(true).needBackgroundShadow(true)
                    .startActivityBy(new SwipeBackActivityHelper.IStartActivity() {
                        @Override
                        public void startYourActivityHere(Intent intentForActivity) {
                            mActivity.startActivityForResult(intentForActivity, IN_APP_INTENT_CALLED);
                        }
                    });
            // Called right after the start request so that this transition replaces the default
            // one for that launch.
            mActivity.overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);


        } else {
            Toast.makeText(context, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Does no bounds check, so pos must be a valid index.
     */
    public BlurbModel getItem(int pos){
        return mBlurbList.get(pos);
    }

    /**
     * Appends to the shared list and rebinds every row.
     */
    public void update(List<BlurbModel> list) {
        this.mBlurbList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes the item and animates only that row; a position outside the list throws.
     */
    public void remove(int position){

        this.mBlurbList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Keeps the same list object, so the caller's reference sees the new contents.
     */
    public void updateNewBlurbs(List<BlurbModel> list) {
        this.mBlurbList.clear();
        this.mBlurbList.addAll(0,list);
        notifyDataSetChanged();
    }


}
