/*
 * Shows scheduled posts in a RecyclerView and picks one of four compact cell layouts for each row
 * from the item's content type string. getItemViewType maps that string to a code,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder tags the
 * holder's reschedule, share-now and unschedule buttons with the row's item, fills the cell and
 * sets up its clicks. The adapter keeps the caller's list by reference, so update,
 * updateNewBlurbs, remove and clear change that same list and then notify the view.
 */
package com.lorlavan.socxo.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.enums.BlurbViewType;
import com.lorlavan.socxo.enums.ShareMedia;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.OnRefreshBlurbListener;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder.MiniBlurbViewHolder;
import com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder.MiniImageViewHolder;
import com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder.MiniTextViewHolder;
import com.lorlavan.socxo.viewHolder.MyBlurbAndScheduleBlurbViewHolder.MiniVideoViewHolder;
import com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder.BlurbViewHolder;

import java.text.ParseException;
import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<BlurbViewHolder> implements OnRefreshBlurbListener {

    private Context mContext;
    private List<ScheduleList> mBlurbList;
    /**
     * Listener handed to each holder's handleClickListener; it stays null until setNewBlurbClick
     * is called, and each bind passes whatever it holds at that moment.
     */
    private NewBlurbClick newblurbClick;
    private BlurbViewType CURRENT_TYPE;
    /**
     * Listener from the constructor, used by handleShareRequest.
     */
    private NewBlurbClick blurbClick;

    //types
    private final int TYPE_MINI_BLURB = 4;
    /**
     * These four codes are what getItemViewType returns and onCreateViewHolder accepts; any other
     * code makes onCreateViewHolder throw.
     */
    private final int TYPE_MINI_TEXT = 5;
    private final int TYPE_MINI_YOUTUBE_VIDEO = 6;
    private final int TYPE_MINI_IMAGE = 7;

    private final int TYPE_NORMAL = 0;
    private final int TYPE_MINI = 1;

    /**
     * The list is stored as given and later changed in place, so it must be mutable; a fixed-size
     * list would make update, remove and clear throw UnsupportedOperationException.
     */
    public ScheduleListAdapter(Context context, List<ScheduleList> blurbsList, NewBlurbClick blurbClick) {
        this.mContext = context;
        this.mBlurbList = blurbsList;
        this.blurbClick = blurbClick;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so call notifyDataSetChanged
     * afterwards.
     */
    public void setmBlurbList(List<ScheduleList> mBlurbList) {
        this.mBlurbList = mBlurbList;
    }

    public void setCURRENT_TYPE(BlurbViewType CURRENT_TYPE) {
        this.CURRENT_TYPE = CURRENT_TYPE;
    }

    public void setNewBlurbClick(NewBlurbClick newBlurbClick) {
        this.newblurbClick = newBlurbClick;
    }

    @Override
    public BlurbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BlurbViewHolder viewHolder = null;
        View itemView;

        if (viewType == TYPE_MINI_BLURB) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mini_type_blurb, parent, false);
            viewHolder = new MiniBlurbViewHolder(itemView);
        }
        else if (viewType == TYPE_MINI_IMAGE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mini_type_image, parent, false);
            viewHolder = new MiniImageViewHolder(itemView);
        }else if (viewType == TYPE_MINI_TEXT) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mini_type_text, parent, false);
            viewHolder = new MiniTextViewHolder(itemView);
        } else if (viewType == TYPE_MINI_YOUTUBE_VIDEO) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mini_type_video, parent, false);
            viewHolder = new MiniVideoViewHolder(itemView);
        }
        else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BlurbViewHolder holder, final int position) {

        final ScheduleList postItem = mBlurbList.get(position);

        //setting tag for Buttons
        setTagOnButtons(holder, postItem);

        // Each branch fills the cell, then calls handleSharedSchedule; a ParseException from it is
        // only printed, so the row still shows and its click handling below is still set up.
        if (holder instanceof MiniBlurbViewHolder) {
            ((MiniBlurbViewHolder) holder).bindDataScheduleList(postItem);
            try {
                ((MiniBlurbViewHolder) holder).handleSharedSchedule(postItem,mContext);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        else if (holder instanceof MiniImageViewHolder) {
            ((MiniImageViewHolder) holder).bindDataScheduleList(postItem);
            try {
                ((MiniImageViewHolder) holder).handleSharedSchedule(postItem,mContext);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof MiniVideoViewHolder) {
            ((MiniVideoViewHolder) holder).bindDataScheduleList(postItem);
            try {
                ((MiniVideoViewHolder) holder).handleSharedSchedule(postItem,mContext);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof MiniTextViewHolder) {
            ((MiniTextViewHolder) holder).bindDataScheduleList(postItem);
            try {
                ((MiniTextViewHolder) holder).handleSharedSchedule(postItem,mContext);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // Passes this adapter as the refresh listener; its onRefreshBlurbListener and
        // stopRefreshing bodies are empty, so those calls do nothing here.
        holder.handleClickListener(newblurbClick, mContext, position,this);

    }


    /**
     * Holders are recycled across rows, so the tags are reset on every bind to keep each button
     * pointing at the item now shown.
     */
    private void setTagOnButtons(BlurbViewHolder holder, ScheduleList blurbPostItem) {

        holder.btnReschedule.setTag(blurbPostItem);
        holder.btnShareNow.setTag(blurbPostItem);
        holder.btnUnschedule.setTag(blurbPostItem);

    }


    private void handleShareRequest(final ScheduleList postItem, ShareMedia type, int position) {

        // Forwards to the constructor's listener only when the IS_INSTANT_SHARE_MODE preference is
        // true; otherwise the request is dropped.
        if (Utilities.getBooleanSharedPreference(mContext, "IS_INSTANT_SHARE_MODE")) {

            blurbClick.onBlurbShareNowClick(postItem, type, position);

        }
    }

    @Override
    public int getItemViewType(int position) {

        // Matching ignores case, so "image" and "IMAGE" both give 7; a null content type throws
        // NullPointerException, and any unlisted string reaches the RuntimeException below.
        String contentType = mBlurbList.get(position).getContentTypeString();

        if (contentType.equalsIgnoreCase("BLURB")) {
            return TYPE_MINI_BLURB;
        }
        else if (contentType.equalsIgnoreCase("TEXT")) {
            return TYPE_MINI_TEXT;
        } else if (contentType.equalsIgnoreCase("YOUTUBE_VIDEO")) {
            return TYPE_MINI_YOUTUBE_VIDEO;
        }else if (contentType.equalsIgnoreCase("IMAGE")) {
            return TYPE_MINI_IMAGE;
        }
        else {
            throw new RuntimeException("there is no type that matches the type " + CURRENT_TYPE + " + make sure your using types correctly");

        }
    }

    public ScheduleList getItem(int position) {
        return mBlurbList.get(position);
    }

    @Override
    public int getItemCount() {
        return mBlurbList.size();
    }

    public void update(List<ScheduleList> data, int position) {
        // Inserts only at an existing index: with 5 items, position 2 puts data before the old
        // third item, while position 5 (an append) is ignored.
        if(position < mBlurbList.size()) {
            mBlurbList.addAll(position,data);
            notifyDataSetChanged();
        }
    }

    public void updateNewBlurbs(List<ScheduleList> data) {
        // Prepends so new items appear at the top; a full refresh follows because every existing
        // row shifts down by data.size().
        mBlurbList.addAll(0,data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Positions at or past the end are ignored; notifyItemRemoved lets the RecyclerView
        // animate the single removal instead of rebinding every row.
        if(position < mBlurbList.size()) {
            mBlurbList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mBlurbList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onRefreshBlurbListener(Cursor mBlurbCursor) {
    }

    @Override
    public void stopRefreshing() {

    }


}
