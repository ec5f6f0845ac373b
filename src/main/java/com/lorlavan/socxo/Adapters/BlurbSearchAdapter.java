/*
 * Feeds a RecyclerView with search-result blurbs. getItemViewType maps each list entry to one of
 * the view-type constants, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the holder and wires its click, share and tag state. A null entry is a
 * loading row, and a non-null entry is typed by its content-type string only when CURRENT_TYPE is
 * BlurbViewType.TYPE_NORMAL. The list passed to the constructor is held and changed in place by
 * the update, remove and model-update methods, each followed by a RecyclerView notify call. Bound
 * item views are registered with a VisibilityTracker, and a weak view-to-position map lets its
 * callback turn visible views back into list entries.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.enums.BlurbViewType;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.OnRefreshBlurbListener;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.utility.blurb_tracker.VisibilityTracker;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.BlurbLoadingViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.BlurbViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.InvalidBlurbViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.NormalBlurbViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.NormalImageViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.NormalTextViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.NormalVideoViewHolder;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.text.ParseException;
import java.util.List;
import java.util.WeakHashMap;

public class BlurbSearchAdapter extends RecyclerView.Adapter<BlurbViewHolder> implements OnRefreshBlurbListener {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; the two
     * methods must agree on these values, and each value only needs to be distinct.
     */
    private final int TYPE_NORMAL_BLURB = 0;
    private final int TYPE_NORMAL_TEXT = 1;
    private final int TYPE_NORMAL_YOUTUBE_VIDEO = 2;
    private final int TYPE_NORMAL_IMAGE = 3;
    private final int TYPE_LOADING = 5;
    private final int TYPE_INVALID_BLURB = 6;

    /**
     * Chooses the mapping used in getItemViewType; while it is unset or anything other than
     * TYPE_NORMAL, every non-null entry makes getItemViewType throw, so setCURRENT_TYPE has to be
     * called before the list is shown.
     */
    private BlurbViewType CURRENT_TYPE;
    private List<BlurbModel> mBlurbList;
    private Context mContext;
    private Activity mActivity;
    //maps bound item views to their adapter positions for visibility tracking
    private final WeakHashMap<View, Integer> mViewPositionMap = new WeakHashMap<View, Integer>();
    private final VisibilityTracker mVisibilityTracker;
    private NewBlurbClick newblurbClick;
    private PermissionRequest permissionRequest;

    public BlurbSearchAdapter(Context mContext, List<BlurbModel> mBlurbList, NewBlurbClick newblurbClick, Activity activity) {

        this.mContext = mContext;
        this.mActivity = activity;
        this.mBlurbList = mBlurbList;
        this.newblurbClick = newblurbClick;

        // The listener reads BlurbSearchAdapter.this.mBlurbList when the callback fires, so it
        // sees the list as it is then; invisible views are ignored and null is passed as the last
        // argument.
        mVisibilityTracker = new VisibilityTracker(activity);
        mVisibilityTracker.setVisibilityTrackerListener(new VisibilityTracker.VisibilityTrackerListener() {
            @Override
            public void onVisibilityChanged(final List<View> visibleViews, final List<View> invisibleViews) {
                VisibilityTracker.handleVisibleViews(visibleViews, mViewPositionMap, BlurbSearchAdapter.this.mBlurbList, null);
            }
        });
    }


    public void setListener(NewBlurbClick newblurbClick) {
        this.newblurbClick = newblurbClick;
    }

    public void setCURRENT_TYPE(BlurbViewType type) {
        this.CURRENT_TYPE = type;
    }

    public void setPermissionRequest(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }


    @Override
    public BlurbViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;

        if (type == TYPE_NORMAL_BLURB) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cell_normal_type_blurb, viewGroup, false);
            return new NormalBlurbViewHolder(view);
        } else if (type == TYPE_NORMAL_IMAGE) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cell_normal_type_image, viewGroup, false);
            return new NormalImageViewHolder(view);
        } else if (type == TYPE_NORMAL_TEXT) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cell_normal_type_text, viewGroup, false);
            return new NormalTextViewHolder(view);
        } else if (type == TYPE_NORMAL_YOUTUBE_VIDEO) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cell_normal_type_video, viewGroup, false);
            return new NormalVideoViewHolder(view);
        } else if (type == TYPE_LOADING) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cell_type_loading, viewGroup, false);
            return new BlurbLoadingViewHolder(view);
        } else if (type == TYPE_INVALID_BLURB) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cell_invalid_blurb, viewGroup, false);
            return new InvalidBlurbViewHolder(view);
        } else
            throw new RuntimeException("there is no type that matches the type " + type + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(final BlurbViewHolder blurbViewHolder, final int position) {

        // Read before the holder checks; for a loading row this is null, and it goes unused
        // because that branch returns early.
        BlurbModel blurbModel = mBlurbList.get(position);

        // A recycled holder keeps its itemView, so put overwrites the view's old position; the
        // WeakHashMap drops entries once their views are garbage collected.
        mViewPositionMap.put(blurbViewHolder.itemView, position);

        // Registers the row with the tracker, passing 60, on every bind, including loading and
        // invalid rows.
        mVisibilityTracker.addView(blurbViewHolder.itemView, 60);

        // Loading and invalid rows carry no model data, so they return before the shared bindings
        // below, which dereference blurbModel.
        if (blurbViewHolder instanceof BlurbLoadingViewHolder) {
            BlurbLoadingViewHolder blurbLoadingViewHolder = (BlurbLoadingViewHolder) blurbViewHolder;
            blurbLoadingViewHolder.bindData();
            return;
        }
        if (blurbViewHolder instanceof InvalidBlurbViewHolder) {
            InvalidBlurbViewHolder invalidBlurbViewHolder = (InvalidBlurbViewHolder) blurbViewHolder;
            invalidBlurbViewHolder.bindData();
            return;
        }

        // Each content holder binds its own fields and click behaviour; the image holder receives
        // only the image URL, and the video holder also gets the NewBlurbClick listener.
        if (blurbViewHolder instanceof NormalBlurbViewHolder) {
            NormalBlurbViewHolder holder = (NormalBlurbViewHolder) blurbViewHolder;
            holder.bindData(blurbModel, mContext);
            holder.onContentClick(blurbModel, mContext, mActivity);

        } else if (blurbViewHolder instanceof NormalImageViewHolder) {
            NormalImageViewHolder holder = (NormalImageViewHolder) blurbViewHolder;
            holder.bindData(blurbModel, mContext);
            holder.onContentClick(blurbModel.getmBlurbImageUrl(), mContext);
        } else if (blurbViewHolder instanceof NormalVideoViewHolder) {
            NormalVideoViewHolder holder = (NormalVideoViewHolder) blurbViewHolder;
            holder.bindData(blurbModel, mContext);
            holder.setClickListeners(blurbModel, newblurbClick, mContext);
        } else if (blurbViewHolder instanceof NormalTextViewHolder) {
            NormalTextViewHolder holder = (NormalTextViewHolder) blurbViewHolder;
            holder.bindData(blurbModel, mContext);
        }


        // The steps from here run only for content rows and use views declared on the
        // BlurbViewHolder base class.
        blurbViewHolder.bindCommonViews(blurbModel, mContext);

        blurbViewHolder.setShareButtonTags(blurbModel);

        handleShareViewsVisibility(blurbModel, blurbViewHolder);

        blurbViewHolder.handleSearchClickListener(newblurbClick, permissionRequest, mContext);

        blurbViewHolder.handleLongClickListener(newblurbClick, mContext);

        // A ParseException from handleSharedBlurb is printed and swallowed, so the rest of the
        // bind, including the button tags, still runs.
        try {
            blurbViewHolder.handleSharedBlurb(blurbModel, mContext);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Tags every action view with this row's model, replacing any model left from a position
        // the holder was bound to before.
        setTagOnButtons(blurbViewHolder, blurbModel);

    }

    /**
     * Stores the model as the tag on the edit, share, card-share and creator-image views, so a
     * view reached later, for example in a click callback, can be mapped back to the model it was
     * bound with.
     */
    private void setTagOnButtons(BlurbViewHolder blurbViewHolder, BlurbModel blurbModel) {

        blurbViewHolder.btnEdit.setTag(blurbModel);
        blurbViewHolder.btnFbShare.setTag(blurbModel);
        blurbViewHolder.btnLnShare.setTag(blurbModel);
        blurbViewHolder.btnTwShare.setTag(blurbModel);
        blurbViewHolder.btnMoreShare.setTag(blurbModel);

        //shareButton on card view.
        blurbViewHolder.llFbShare.setTag(blurbModel);
        blurbViewHolder.llTwShare.setTag(blurbModel);
        blurbViewHolder.llLnShare.setTag(blurbModel);

        blurbViewHolder.btnEdit.setTag(blurbModel);

        blurbViewHolder.imCreatorImage.setTag(blurbModel);
    }

    /**
     * Shows or hides each per-network share row from the model's flags, and the whole share
     * container from getIsShareable.
     */
    private void handleShareViewsVisibility(BlurbModel model, BlurbViewHolder viewHolder) {

        UIDataBindHelper.setViewVisibility(viewHolder.llFbShare, model.getIsShareableToFacebook());
        UIDataBindHelper.setViewVisibility(viewHolder.llLnShare, model.getIsShareableToLinkedIn());
        UIDataBindHelper.setViewVisibility(viewHolder.llTwShare, model.getIsShareabletoTwitter());
        UIDataBindHelper.setViewVisibility(viewHolder.llShareParent, model.getIsShareable());
    }


    @Override
    public int getItemViewType(int position) {

        BlurbModel blurbModel = mBlurbList.get(position);
        if (blurbModel == null) {
            return TYPE_LOADING;
        } else {
            String blurbContentType = blurbModel.getContentType();
            if (BlurbViewType.TYPE_NORMAL == CURRENT_TYPE) {
                if (blurbContentType.equalsIgnoreCase("BLURB")) {
                    return TYPE_NORMAL_BLURB;
                } else if (blurbContentType.equalsIgnoreCase("TEXT"))
                    return TYPE_NORMAL_TEXT;
                else if (blurbContentType.equalsIgnoreCase("YOUTUBE_VIDEO"))
                    return TYPE_NORMAL_YOUTUBE_VIDEO;
                else if (blurbContentType.equalsIgnoreCase("IMAGE"))
                    return TYPE_NORMAL_IMAGE;
                else if (blurbContentType.equalsIgnoreCase("INVALID"))
                    return TYPE_INVALID_BLURB;
            }
        }

        throw new RuntimeException("there is no type that matches the type " + CURRENT_TYPE + " + make sure your using types correctly");
    }

    @Override
    public int getItemCount() {

        return mBlurbList.size();
    }

    /**
     * Appends to the end of the shared list; notifyDataSetChanged rebinds every row, not only the
     * added range.
     */
    public void update(List<BlurbModel> newData) {
        mBlurbList.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place: after clear, inserting at index 0 is the same as appending,
     * and the list object keeps its identity, so the tracker callback still reads it.
     */
    public void updateNewBlurbs(List<BlurbModel> newData) {
        mBlurbList.clear();
        mBlurbList.addAll(0, newData);
        notifyDataSetChanged();
    }

    /**
     * The int argument selects List.remove by index; notifyItemRemoved lets the RecyclerView
     * animate the removal and shift the later rows.
     */
    public void remove(int position) {
        mBlurbList.remove(position);
        notifyItemRemoved(position);
    }

    public BlurbModel getItem(int position) {
        return mBlurbList.get(position);
    }

    /**
     * Both OnRefreshBlurbListener callbacks have empty bodies, so refresh events have no effect on
     * this adapter.
     */
    @Override
    public void stopRefreshing() {
    }

    @Override
    public void onRefreshBlurbListener(Cursor cursor) {
    }

    /**
     * Linear search by id, compared case-insensitively, returning the first match or null; it
     * returns the list's own instance, so changes made to it show up on the next bind.
     */
    private BlurbModel getSharedModelFromUIList(BlurbModel changedObject) {
        for (int i = 0; i < mBlurbList.size(); i++) {
            BlurbModel blurbModel = mBlurbList.get(i);
            // null entries are loading placeholders
            if (blurbModel != null && blurbModel.getmBlurbId().equalsIgnoreCase(changedObject.getmBlurbId())) {
                return blurbModel;
            }
        }
        return null;
    }

    /**
     * Finds the displayed entry with the changed blurb's id, applies the posted state for the
     * network through BlurbHelper, then redraws all rows; nothing happens when the list is null,
     * empty or has no matching id.
     */
    public void updatePostedModel(BlurbModel changedObject, String socialMedia) {
        if (mBlurbList != null && mBlurbList.size() > 0) {
            BlurbModel blurbObjectFromUiList = getSharedModelFromUIList(changedObject);
            if (blurbObjectFromUiList != null) {
                BlurbHelper.updatePostedModel(blurbObjectFromUiList, socialMedia);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Same lookup as updatePostedModel, but it applies the schedule for the given network and time
     * to the matched entry.
     */
    public void updateScheduledModel(BlurbModel changedObject, String socialMedia, String scheduledTime) {
        if (mBlurbList != null && mBlurbList.size() > 0) {
            BlurbModel blurbObjectFromUiList = getSharedModelFromUIList(changedObject);
            if (blurbObjectFromUiList != null) {
                BlurbHelper.updateScheduledModel(blurbObjectFromUiList, socialMedia, scheduledTime);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Copies changedObject's bookmark flag onto the displayed entry with the same id, then redraws
     * all rows.
     */
    public void updateFavourites(BlurbModel changedObject) {
        if (mBlurbList != null && mBlurbList.size() > 0) {
            BlurbModel blurbObjectFromUiList = getSharedModelFromUIList(changedObject);
            if (changedObject != null) {
                BlurbHelper.updatefavModel(blurbObjectFromUiList, changedObject.getBookMarked());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies data from changedObject into the displayed entry with the same id through
     * BlurbHelper.updateBlurb, then redraws all rows.
     */
    public void replaceBlurbs(BlurbModel changedObject) {
        if (mBlurbList != null && mBlurbList.size() > 0) {
            BlurbModel blurbObjectFromUiList = getSharedModelFromUIList(changedObject);
            if (changedObject != null) {
                BlurbHelper.updateBlurb(blurbObjectFromUiList, changedObject);
                notifyDataSetChanged();
            }
        }
    }
}
