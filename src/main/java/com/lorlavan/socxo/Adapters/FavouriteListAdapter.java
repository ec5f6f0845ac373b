/*
 * Feeds a RecyclerView of favourited BlurbModel entries, picking a cell layout per entry from its
 * contentType string and binding it through the matching Fav_* view holder. Each bind records the
 * item view's position and registers the view with a VisibilityTracker, whose callback passes
 * visible views, that position map and the list to VisibilityTracker.handleVisibleViews. Taps open
 * an in-app reader, an image popup or a YouTube player. The reader and the player open only when a
 * network is available. Update methods called from outside find entries by blurb id, change the
 * list held since construction, and then notify the RecyclerView.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.app.FragmentManager;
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
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.InAppReading;
import com.lorlavan.socxo.Youtube.YoutubePlayerActivity;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.blurb_tracker.VisibilityTracker;
import com.lorlavan.socxo.utility.popups.ImageViewerPopup;
import com.lorlavan.socxo.viewHolder.FavBlurbViewHolder.Fav_BlurbLoadingViewHolder;
import com.lorlavan.socxo.viewHolder.FavBlurbViewHolder.Fav_BlurbView_Holder;
import com.lorlavan.socxo.viewHolder.FavBlurbViewHolder.Fav_NormalBlurbView_Holder;
import com.lorlavan.socxo.viewHolder.FavBlurbViewHolder.Fav_NormalImageView_Holder;
import com.lorlavan.socxo.viewHolder.FavBlurbViewHolder.Fav_NormalTextView_Holder;
import com.lorlavan.socxo.viewHolder.FavBlurbViewHolder.Fav_NormalVideoView_Holder;

import java.text.ParseException;
import java.util.List;
import java.util.WeakHashMap;

public class FavouriteListAdapter extends RecyclerView.Adapter<Fav_BlurbView_Holder> {

    Context mContext;
    NewBlurbClick newblurbClick;
    List<BlurbModel> mBlurbList;
    Activity mActivity;
    /**
     * Request code given to startActivityForResult in onContentClick, so results from the reading
     * screen reach the host activity's onActivityResult under this code.
     */
    protected static final int IN_APP_INTENT_CALLED = 111;
    private PermissionRequest permissionRequest;
    /**
     * getItemViewType turns content-type strings into these codes, and onCreateViewHolder turns
     * each code into a layout and holder class; the two must agree, since an unmatched code
     * throws.
     */
    private final int TYPE_NORMAL_BLURB = 0, TYPE_NORMAL_TEXT = 1, TYPE_NORMAL_YOUTUBE_VIDEO = 2, TYPE_NORMAL_IMAGE = 3,TYPE_LOADING = 4;
    private final VisibilityTracker mVisibilityTracker;
    /**
     * Maps each bound item view to the adapter position it last showed, so the visibility callback
     * can find the matching mBlurbList entry; weak keys let entries go once a view is garbage
     * collected.
     */
    private final WeakHashMap<View, Integer> mViewPositionMap = new WeakHashMap<>();

    public FavouriteListAdapter(Context mContext, PermissionRequest permissionRequest, List<BlurbModel> blurbList, NewBlurbClick mNewblurbClick, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mBlurbList = blurbList;
        this.newblurbClick = mNewblurbClick;
        this.permissionRequest = permissionRequest;
        //Setting up Tracker
        mVisibilityTracker = new VisibilityTracker(mActivity);
        // The listener reads mViewPositionMap and mBlurbList when it fires, so it sees the current
        // list even after setmBlurbList replaces it.
        mVisibilityTracker.setVisibilityTrackerListener(new VisibilityTracker.VisibilityTrackerListener() {
            @Override
            public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
                //Calling visibilityManager and tracking visible items
                VisibilityTracker.handleVisibleViews(visibleViews,mViewPositionMap,mBlurbList, null);
            }
        });
    }

    @Override
    public Fav_BlurbView_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL_BLURB) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_normal_type_blurb, parent, false);
            return new Fav_NormalBlurbView_Holder(view);
        } else if (viewType == TYPE_NORMAL_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_normal_type_image, parent, false);
            return new Fav_NormalImageView_Holder(view);
        } else if (viewType == TYPE_NORMAL_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_normal_type_text, parent, false);
            return new Fav_NormalTextView_Holder(view);
        } else if (viewType == TYPE_NORMAL_YOUTUBE_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_normal_type_video, parent, false);
            return new Fav_NormalVideoView_Holder(view);
        }  else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_loading, parent, false);
            return new Fav_BlurbLoadingViewHolder(view);
        } else {
            // Reached for any code not listed above, such as a value returned by a getItemViewType
            // override that onCreateViewHolder does not know.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(Fav_BlurbView_Holder holder, int position) {


        // The position is stored before tracking starts, so a visibility callback for this view
        // already maps to the right entry; rebinding a recycled view overwrites its old position.
        final BlurbModel blurbModel = mBlurbList.get(position);
        int viewtype = holder.getItemViewType();
        mViewPositionMap.put(holder.itemView, position);
        mVisibilityTracker.addView(holder.itemView, 60);
        switch (viewtype) {
            case TYPE_NORMAL_BLURB:
                Fav_NormalBlurbView_Holder normalBlurbView_holder = (Fav_NormalBlurbView_Holder) holder;
                normalBlurbView_holder.bindData(blurbModel, normalBlurbView_holder);
                // A layout without this id gets no content click; the listener captures this
                // bind's blurbModel and is replaced on every rebind.
                if (normalBlurbView_holder.itemView.findViewById(R.id.ll_content_parent) != null) {
                    normalBlurbView_holder.itemView.findViewById(R.id.ll_content_parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onContentClick(blurbModel, mContext);
                        }
                    });
                }
                break;
            // Video cells get the listener too, because the play button uses it to report a
            // missing connection.
            case TYPE_NORMAL_YOUTUBE_VIDEO:
                Fav_NormalVideoView_Holder normalVideoView_holder = (Fav_NormalVideoView_Holder) holder;
                normalVideoView_holder.bindData(blurbModel,mContext,normalVideoView_holder,newblurbClick);
                if (normalVideoView_holder.itemView.findViewById(R.id.youtube_play_button) != null) {
                    normalVideoView_holder.itemView.findViewById(R.id.youtube_play_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setClickListeners(blurbModel, newblurbClick,mContext);
                        }
                    });
                }
                break;
            case TYPE_NORMAL_IMAGE:
                Fav_NormalImageView_Holder normalImageView_holder = (Fav_NormalImageView_Holder) holder;
                normalImageView_holder.bindData(blurbModel, normalImageView_holder);
                if (normalImageView_holder.itemView.findViewById(R.id.blurb_image) != null) {
                    normalImageView_holder.itemView.findViewById(R.id.blurb_image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onContentClick(blurbModel.getmBlurbImageUrl(),mContext);

                        }
                    });
                }
                break;
            // TYPE_NORMAL_TEXT cells get no extra binding here and rely only on the common steps
            // below.
            default:
                break;
        }

        // Common steps run after the type-specific bind for every view type, so values they set
        // win over anything the type-specific bind wrote to the same views.
        holder.bindCommonViews(blurbModel, mContext, holder);

        // A ParseException is only printed, so the click handlers below are still attached when
        // the shared-state data cannot be parsed.
        try {
            holder.handleSharedBlurb(blurbModel, mContext, holder);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Click Handling for blurb
        holder.handleClickListener(newblurbClick, mContext, holder,blurbModel);
        //Click Handling for blurb Edit
        holder.handleEditClickListener(mContext, holder, blurbModel, newblurbClick);
        //Share More box handling
        holder.handleShareMoreClickListener(newblurbClick,permissionRequest,mContext, holder,blurbModel);
    }

    @Override
    public int getItemViewType(int position) {
        String contentType = mBlurbList.get(position).contentType;

        // Matching is case-insensitive, so "image" maps to TYPE_NORMAL_IMAGE. Any unmatched string
        // falls to RecyclerView's default of 0, which is TYPE_NORMAL_BLURB, so an unknown type
        // still gets the blurb layout.
        switch (contentType.toUpperCase()) {
            case "BLURB":
                return TYPE_NORMAL_BLURB;
            case "IMAGE":
                return TYPE_NORMAL_IMAGE;
            case "TEXT":
                return TYPE_NORMAL_TEXT;
            case "YOUTUBE_VIDEO":
                return TYPE_NORMAL_YOUTUBE_VIDEO;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return mBlurbList.size();
    }

    public void onContentClick(BlurbModel blurbModel, Context context) {
        //Opening source link

        if (Utilities.isNetworkAvailable(context)) {
            // The model is serialized into a Bundle under BLURB_TAG, and the Bundle is nested in
            // the intent under InAppReading.TAG, so the reader must unpack both levels.
            Intent intent = new Intent(context, InAppReading.class);
            Bundle args = new Bundle();
            args.putSerializable(InAppReading.BLURB_TAG, blurbModel);
            intent.putExtra(InAppReading.TAG, args);
            intent.putExtra(InAppReading.IS_COMING_FROM_PINNED, false);
            // The helper delegates the actual launch to the callback, which uses
            // startActivityForResult with IN_APP_INTENT_CALLED on mActivity rather than on the
            // passed context.
            SwipeBackActivityHelper.activityBuilder(mActivity).intent(intent).needParallax(true).needBackgroundShadow(true).
                    startActivityBy(new SwipeBackActivityHelper.IStartActivity() {
                        @Override
                        public void startYourActivityHere(Intent intentN) {
                            mActivity.startActivityForResult(intentN, IN_APP_INTENT_CALLED);
                        }
                    });
            // Called right after the launch so the slide-in animation replaces the default
            // transition.
            mActivity.overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
        } else {
            Toast.makeText(context, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    public void onContentClick(String imageUrl, Context context) {
        //Passing Blurb Image url to display
        Bundle args = new Bundle();
        args.putString("IMAGE_URL_KEY", imageUrl);
        ImageViewerPopup imageViewerPopup = ImageViewerPopup.newInstance(args);
        // The context must be an Activity for this cast; it uses the framework FragmentManager,
        // not the support one. No network check is made before the popup shows.
        FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
        imageViewerPopup.show(fragmentManager, "ImageViewerPopup");
    }

    public void setClickListeners(BlurbModel blurbModel, NewBlurbClick mNewblurbClick, Context context) {

        // When offline, the message goes to NewBlurbClick.onRequestToast, not to a Toast made
        // here.
        if (Utilities.isNetworkAvailable(context)) {
            String youTubeVideoId = blurbModel.getYouTubeVideoId();
            //Starting Youtube player
            Intent intent = new Intent(context, YoutubePlayerActivity.class);
            intent.putExtra(YoutubePlayerActivity.TAG, youTubeVideoId);
            context.startActivity(intent);
        } else {
            mNewblurbClick.onRequestToast("Please check your internet connection and try again.");
        }
    }

    /**
     * Linear scan that returns the first entry whose id matches ignoring case, or null. For
     * example, ids "AB1" and "ab1" match, so the list's own instance is returned for mutation.
     */
    private BlurbModel getSharedModelFromUIList(BlurbModel blurbModel) {
        for (int i = 0; i < mBlurbList.size(); i++) {
            BlurbModel model = mBlurbList.get(i);
            if (model.getmBlurbId().equalsIgnoreCase(blurbModel.getmBlurbId())) {
                return model;
            }
        }
        return null;
    }

    //------------------------------------------------------------------------------------------------------->
    //Method for UI CHange when already posted


    public void updatePostedModel(BlurbModel blurbModel,String socialMedia) {
        // Empty or null lists and unknown ids are ignored. Otherwise the list's instance, not the
        // argument, is updated by BlurbHelper and the whole list is redrawn.
        if (mBlurbList != null && mBlurbList.size() > 0) {
            //Searching for posted model
            BlurbModel model = getSharedModelFromUIList(blurbModel);
            if (model != null) {
                BlurbHelper.updateFavPostedModel(model,socialMedia);
                //Updating Changes
                notifyDataSetChanged();
            }
        }
    }

    public void updateScheduledModel(BlurbModel blurbModel,String socialMedia,String scheduledTime) {
        // Works like updatePostedModel, but records the scheduled time for the given network on
        // the matched entry.
        if (mBlurbList != null && mBlurbList.size() > 0) {
            //Searching for scheduled model
            BlurbModel model = getSharedModelFromUIList(blurbModel);
            if (model != null) {
                //Updating Scheduled model
                BlurbHelper.updateFavScheduledModel(model,socialMedia,scheduledTime);
                //Updating the UI
                notifyDataSetChanged();
            }
        }
    }

    /*Updating the favourite list when blurb remove from favourites*/
    public void updateFavourites(BlurbModel blModel) {
        // Drops the matched entry from the list. Because the list is shared with whoever passed it
        // in, their copy shrinks too.
        if (mBlurbList != null && mBlurbList.size() > 0) {
            //Searching for removed model
            BlurbModel model = getSharedModelFromUIList(blModel);
            if (model != null) {
                mBlurbList.remove(model);
                //Updating Changes
                notifyDataSetChanged();
            }
        }


    }

    //-------------------------------------------------------------------------------------------------------<

    public BlurbModel getItem(int position) {
        return mBlurbList.get(position);
    }


    /*
     *
     *     Appending blurbs to the list
     */

    public void update(List<BlurbModel> mBlurbLists) {
        // Appends to the held list object, so the caller's list grows as well, then redraws
        // everything.
        mBlurbList.addAll(mBlurbLists);
        notifyDataSetChanged();
    }

    /*
     *
     *     Removing blurb at the given position from the list
     */
    public void remove(int position) {

        // Only the removed row is animated. Rows after it shift down by one, and their stored
        // positions in mViewPositionMap are refreshed only when they are rebound.
        mBlurbList.remove(position);
        notifyItemRemoved(position);
    }

    public void setmBlurbList(List<BlurbModel> list) {
        // Swaps the backing list without notifying, so the caller must call a notify method before
        // the RecyclerView reads it again.
        this.mBlurbList = list;
    }

    /*
     *
     *     Replace blurbs having the same id with the given one
     */
    public void replaceBlurb(BlurbModel mBlurbModel) {
        if (mBlurbList != null && mBlurbList.size() > 0) {
            for (int i = 0; i < mBlurbList.size(); i++) {
                // Uses case-sensitive equals, unlike getSharedModelFromUIList. Every entry with
                // the id is replaced, and each replacement triggers a full redraw.
                if (mBlurbList.get(i).getmBlurbId().equals(mBlurbModel.getmBlurbId())) {
                    mBlurbList.set(i, mBlurbModel);
                    notifyDataSetChanged();
                }

            }
        }
    }


    public void updateNewBlurbs(List<BlurbModel> mBlurbLists) {
        // Clearing first makes the insert at index 0 equal to a plain append, so the list ends up
        // holding exactly the new entries in their given order.
        mBlurbList.clear();
        mBlurbList.addAll(0, mBlurbLists);
        notifyDataSetChanged();
    }
}
