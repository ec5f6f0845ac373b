/*
 * Feeds a RecyclerView of blurbs from a database Cursor, picking a layout for each row from its
 * CONTENT_TYPE column and from a list style, normal or mini, that is read once from shared
 * preferences. getItemViewType maps a row to one of the int type ids, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder moves the cursor to the row, builds a
 * BlurbModel and hands it to the holder along with click handlers. Those handlers open an in-app
 * reader, a YouTube player or a full-screen image popup. Each bound item view is also registered
 * with a VisibilityTracker that shares this adapter's view-to-position map and cursor. No rows are
 * shown until swapCursor supplies a cursor.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.github.bluzwong.swipeback.SwipeBackActivityHelper;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.InAppReading;
import com.lorlavan.socxo.Youtube.YoutubePlayerActivity;
import com.lorlavan.socxo.enums.BlurbViewType;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.blurb_tracker.VisibilityTracker;
import com.lorlavan.socxo.utility.popups.ImageFullScreen;
import com.lorlavan.socxo.utility.popups.ImageViewerPopup;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_BlurbViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_InvalidBlurb_Holder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_MiniBlurbViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_MiniImageViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_MiniTextViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_MiniVideoViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_NormalBlurbViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_NormalImageViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_NormalTextViewHolder;
import com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder.Re_NormalVideoViewHolder;

import java.text.ParseException;
import java.util.List;
import java.util.WeakHashMap;

public class BlurbCursorAdapter extends RecyclerView.Adapter<Re_BlurbViewHolder>
{
    Context mContext;
    Activity mActivity;
    /**
     * getItemViewType returns these ids, and both onCreateViewHolder and onBindViewHolder switch
     * on them. Normal ids 0 to 3 are only inflated under TYPE_NORMAL and mini ids 4 to 7 only
     * under TYPE_MINI. The invalid id 9 is shared by both styles.
     */
    private final int TYPE_NORMAL_BLURB = 0;
    private final int TYPE_NORMAL_TEXT = 1;
    private final int TYPE_NORMAL_YOUTUBE_VIDEO = 2;
    private final int TYPE_NORMAL_IMAGE = 3;
    private final int TYPE_MINI_BLURB = 4;
    private final int TYPE_MINI_TEXT = 5;
    private final int TYPE_MINI_YOUTUBE_VIDEO = 6;
    private final int TYPE_MINI_IMAGE = 7;

    private final int TYPE_INVALID_BLURB = 9;

    /**
     * Holds the position each item view was last bound to. A recycled view that is bound again
     * overwrites its entry, so a lookup gives the row it shows now. Weak keys let views the
     * RecyclerView drops be collected.
     */
    private final WeakHashMap<View, Integer> mViewPositionMap = new WeakHashMap<>();
    private final VisibilityTracker mVisibilityTracker;
    private Cursor mCursor;
    private PermissionRequest permissionRequest;
    /**
     * Stays null until the first getItemViewType call resolves it from preferences, unless
     * setCURRENT_TYPE sets it first. Creating and binding both read it, so it must match the value
     * used when each type id was computed.
     */
    private BlurbViewType CURRENT_TYPE = null;

    /**
     * Passed into holders and called for the offline message in setClickListeners. It is only set
     * through setNewBlurbClick.
     */
    NewBlurbClick newblurbClick;

    public BlurbCursorAdapter(Context context, Activity activity)
    {


        this.mContext= context;
        this.mActivity=activity;

        // Fresco is initialized each time an adapter is built. Downsampling is on, so large images
        // are decoded at a reduced size instead of full resolution.
        Fresco.initialize(context,
                ImagePipelineConfig.newBuilder(context)
                        .setDownsampleEnabled(true)
                        .build());

            // The callback passes only the visible views, with null as the third argument. mCursor
            // is read when the callback fires, so it always sees the cursor most recently given to
            // swapCursor.
            mVisibilityTracker = new VisibilityTracker(activity);
            mVisibilityTracker.setVisibilityTrackerListener(new VisibilityTracker.VisibilityTrackerListener() {
                @Override
                public void onVisibilityChanged(final List<View> visibleViews, final List<View> invisibleViews) {

                     VisibilityTracker.handleVisibleViews(visibleViews, mViewPositionMap, null, mCursor);
                }

            });

    }

    /**
     * viewType -1 is what getItemViewType returns for an unknown content type or style, and it is
     * rejected here with an exception. vh stays null when CURRENT_TYPE is neither style, or when
     * the id belongs to the other style, for example id 5 under TYPE_NORMAL.
     */
    @Override
    public Re_BlurbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Re_BlurbViewHolder vh = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (!(parent instanceof RecyclerView) || viewType == -1) {
            throw new RuntimeException("Not bound to RecyclerView");
        }

        // Both branches inflate cell_invalid_blurb for id 9. Each of the other ids has its own
        // layout and holder class.
        if(CURRENT_TYPE == BlurbViewType.TYPE_NORMAL)
        {

            switch (viewType)
            {
                case TYPE_NORMAL_BLURB:
                    View viewNormal = layoutInflater.inflate(R.layout.cell_normal_type_blurb,parent, false);
                    vh = new Re_NormalBlurbViewHolder(viewNormal);
                    break;
                case TYPE_NORMAL_TEXT:
                    View viewNormalText = layoutInflater.inflate(R.layout.cell_normal_type_text,parent, false);
                    vh = new Re_NormalTextViewHolder(viewNormalText);
                    break;
                case TYPE_NORMAL_YOUTUBE_VIDEO:
                    View youtubeNormalVideo = layoutInflater.inflate(R.layout.cell_normal_type_video,parent, false);
                    vh = new Re_NormalVideoViewHolder(youtubeNormalVideo);
                    break;
                case TYPE_NORMAL_IMAGE:
                    View normalImage = layoutInflater.inflate(R.layout.cell_normal_type_image,parent, false);
                    vh = new Re_NormalImageViewHolder(normalImage);
                    break;
                case TYPE_INVALID_BLURB:
                    View invalidNormalView = layoutInflater.inflate(R.layout.cell_invalid_blurb,parent, false);
                    vh = new Re_InvalidBlurb_Holder(invalidNormalView);
                    break;
            }
        }
        else if(CURRENT_TYPE == BlurbViewType.TYPE_MINI)
        {

            switch (viewType)
            {

                case TYPE_MINI_BLURB:
                    View article = layoutInflater.inflate(R.layout.cell_mini_type_blurb,parent, false);
                    vh = new Re_MiniBlurbViewHolder(article);
                    break;
                case TYPE_MINI_TEXT:
                    View text = layoutInflater.inflate(R.layout.cell_mini_type_text,parent, false);
                    vh = new Re_MiniTextViewHolder(text);
                    break;

                case TYPE_MINI_YOUTUBE_VIDEO:

                    View youtubeMiniView = layoutInflater.inflate(R.layout.cell_mini_type_video,parent, false);
                    vh = new Re_MiniVideoViewHolder(youtubeMiniView);
                    break;

                case TYPE_MINI_IMAGE:

                    View miniImageView = layoutInflater.inflate(R.layout.cell_mini_type_image,parent, false);
                    vh = new Re_MiniImageViewHolder(miniImageView);
                    break;

                case TYPE_INVALID_BLURB:

                    View invalidMiniView = layoutInflater.inflate(R.layout.cell_invalid_blurb,parent, false);
                    vh = new Re_InvalidBlurb_Holder(invalidMiniView);
                    break;
                }

            }

        return vh;
    }

    /**
     * Stable ids are enabled whatever the argument is, so setHasStableIds(false) still turns them
     * on.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(final Re_BlurbViewHolder holder, int position) {

        int type = holder.getItemViewType();
        // The cursor must sit on this row before the model is built, because
        // getValueFromCursorWithoutPinnedBlurbs reads from the cursor's current row.
        mCursor.moveToPosition(position);

        // Registration happens before the null-model check, so every bound view is tracked and
        // mapped, including rows that fail to parse.
        mViewPositionMap.put(holder.itemView, position);
        mVisibilityTracker.addView(holder.itemView, 60);
        // A null model means the row could not be turned into a BlurbModel. Only a holder made for
        // TYPE_INVALID_BLURB is then bound below; a holder of another type is left unbound.
        final BlurbModel blurbModel = BlurbModel.getValueFromCursorWithoutPinnedBlurbs(mCursor);

        if(blurbModel != null)
        {
            switch (type)
            {
                case TYPE_NORMAL_BLURB:
                {
                    // Normal cases also check that CURRENT_TYPE is TYPE_NORMAL, and mini cases
                    // check that it is not. The cast is then only tried on a holder created under
                    // the same style.
                    if(CURRENT_TYPE == BlurbViewType.TYPE_NORMAL)
                    {
                        final Re_NormalBlurbViewHolder articleViewHolder = (Re_NormalBlurbViewHolder) holder;
                        articleViewHolder.bindData(blurbModel, mContext, articleViewHolder);
                        // The null check lets a layout without this view skip the listener. A new
                        // listener is set on every bind and replaces the old one, so the captured
                        // blurbModel is always the row shown now.
                        if(articleViewHolder.itemView.findViewById(R.id.ll_content_parent)!= null)
                        {
                            articleViewHolder.itemView.findViewById(R.id.ll_content_parent).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onContentClick(blurbModel, mContext);
                                }
                            });
                        }

                    }
                    break;
                }
                case TYPE_NORMAL_YOUTUBE_VIDEO:
                {
                    if(CURRENT_TYPE == BlurbViewType.TYPE_NORMAL)
                    {
                        final Re_NormalVideoViewHolder videoViewHolder = (Re_NormalVideoViewHolder) holder;
                        // The normal video holder takes the click listener before the context,
                        // while the mini holder at the mini video case takes them in the other
                        // order.
                        videoViewHolder.bindData(blurbModel, mContext, videoViewHolder, newblurbClick);

                        if(videoViewHolder.itemView.findViewById(R.id.youtube_play_button)!= null)
                        {
                            videoViewHolder.itemView.findViewById(R.id.youtube_play_button).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    setClickListeners(blurbModel, newblurbClick, mContext);

                                }
                            });
                        }

                    }
                    break;
                }
                case TYPE_NORMAL_IMAGE:
                {
                    if(CURRENT_TYPE == BlurbViewType.TYPE_NORMAL)
                    {
                        final Re_NormalImageViewHolder imageViewHolder = (Re_NormalImageViewHolder) holder;
                        imageViewHolder.bindData(blurbModel, imageViewHolder );

                        if(imageViewHolder.itemView.findViewById(R.id.blurb_image)!= null)
                        {
                            imageViewHolder.itemView.findViewById(R.id.blurb_image).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The image click passes only the image URL, which picks the
                                    // String overload and opens the image popup instead of the
                                    // reader.
                                    onContentClick(blurbModel.getmBlurbImageUrl(), mContext);
                                }
                            });
                        }

                    }

                    break;
                }

                case TYPE_MINI_BLURB:
                {
                    // This check passes under TYPE_MINI and under any non-normal value.
                    if(CURRENT_TYPE != BlurbViewType.TYPE_NORMAL)
                    {
                        final Re_MiniBlurbViewHolder articleViewHolder = (Re_MiniBlurbViewHolder) holder;
                        articleViewHolder.bindData(blurbModel, mContext, articleViewHolder);

                        if(articleViewHolder.itemView.findViewById(R.id.rl_content_parent)!= null)
                        {
                            articleViewHolder.itemView.findViewById(R.id.rl_content_parent).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onContentClick(blurbModel, mContext);
                                }
                            });
                        }

                    }

                    break;
                }
                case TYPE_MINI_YOUTUBE_VIDEO:
                {
                    if(CURRENT_TYPE != BlurbViewType.TYPE_NORMAL)
                    {
                        final Re_MiniVideoViewHolder videoViewHolder = (Re_MiniVideoViewHolder) holder;
                        videoViewHolder.bindData(blurbModel, videoViewHolder , newblurbClick, mContext);
                        if(videoViewHolder.itemView.findViewById(R.id.youtube_play_button)!= null)
                        {
                            videoViewHolder.itemView.findViewById(R.id.youtube_play_button).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    setClickListeners(blurbModel, newblurbClick, mContext);
                                }
                            });
                        }

                    }
                    break;
                }

                case TYPE_MINI_IMAGE:
                {
                    if(CURRENT_TYPE != BlurbViewType.TYPE_NORMAL)
                    {
                        final Re_MiniImageViewHolder imageViewHolder = (Re_MiniImageViewHolder) holder;

                        imageViewHolder.bindData(blurbModel, imageViewHolder);
                        if(imageViewHolder.itemView.findViewById(R.id.blurb_image)!= null)
                        {
                            imageViewHolder.itemView.findViewById(R.id.blurb_image).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onContentClick(blurbModel.getmBlurbImageUrl(), mContext);
                                }
                            });
                        }

                    }
                    break;
                }
                // The model is not null in this branch, yet an INVALID row only binds its
                // placeholder and skips the common binding below.
                case TYPE_INVALID_BLURB:
                {
                    final Re_InvalidBlurb_Holder invalidBlurb_holder = (Re_InvalidBlurb_Holder) holder;
                    invalidBlurb_holder.bindData();

                    break;
                }
                // The text ids 1 and 5 land here. They get no type-specific binding, only the
                // common binding that follows.
                default:
                {
                    break;
                }
            }

            // Every non-invalid type, text included, gets the shared views and the click, edit and
            // share handlers. A ParseException from handleSharedBlurb is printed, and binding
            // still goes on to the listeners after it.
            if(type != TYPE_INVALID_BLURB)
            {
                holder.bindCommonViews(blurbModel, mContext, holder);
                try
                {
                    holder.handleSharedBlurb(blurbModel, mContext, holder);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                holder.handleClickListener(newblurbClick,mContext,holder, blurbModel);
                holder.handleEditClickListener( mContext,holder, blurbModel, newblurbClick);
                holder.handleShareMoreClickListener(newblurbClick, permissionRequest, mContext, holder, blurbModel);
            }
        }
        else // This case is for handling invalid blurbs
        {
            // Only a holder created for TYPE_INVALID_BLURB is bound here. A null model in a row of
            // another type leaves that holder unbound.
            if(holder instanceof Re_InvalidBlurb_Holder)
            {
                final Re_InvalidBlurb_Holder invalidBlurb_holder = (Re_InvalidBlurb_Holder) holder;
                invalidBlurb_holder.bindData();
            }

        }

    }


    @Override
    public int getItemCount() {
        // With no cursor the list is empty, so getItemViewType and onBindViewHolder are not
        // reached while mCursor is null.
        if (mCursor == null) {
            return 0;
        }
        return mCursor.getCount();
    }

    /**
     * This moves the shared cursor as a side effect, so onBindViewHolder has to position it again
     * itself. The first call also fixes the style: the preference value TYPE_MINI gives mini, and
     * TYPE_NORMAL or any other value gives normal.
     */
    public int getItemViewType(int position)
    {
        mCursor.moveToPosition(position);
        final String contentType = mCursor.getString(mCursor.getColumnIndex("CONTENT_TYPE"));

        if(CURRENT_TYPE == null)
        {
            String blurbListType = Utilities.getStringSharedPreference(mContext, "BLURB_LIST_TYPE");
            if(blurbListType.equals("TYPE_NORMAL"))
            {
                CURRENT_TYPE = BlurbViewType.TYPE_NORMAL;
            }
            else if (blurbListType.equals("TYPE_MINI"))
            {
                CURRENT_TYPE = BlurbViewType.TYPE_MINI;
            }
            else
            {
                CURRENT_TYPE = BlurbViewType.TYPE_NORMAL;
            }
        }

        // The same CONTENT_TYPE maps to a different id in each style. For example, IMAGE gives 3
        // under TYPE_NORMAL and 7 under TYPE_MINI, while INVALID gives 9 in both.
        if(CURRENT_TYPE == BlurbViewType.TYPE_NORMAL)
        {
            switch (contentType)
            {
                case "BLURB":
                {
                    return TYPE_NORMAL_BLURB;
                }
                case "TEXT":
                {
                    return TYPE_NORMAL_TEXT;
                }
                case "IMAGE":
                {
                    return TYPE_NORMAL_IMAGE;
                }
                case "YOUTUBE_VIDEO":
                {
                    return TYPE_NORMAL_YOUTUBE_VIDEO;
                }
                case "INVALID":
                {
                    return TYPE_INVALID_BLURB;
                }
            }
        }
        else if(CURRENT_TYPE == BlurbViewType.TYPE_MINI)
        {

            switch (contentType)
            {
                case "BLURB":
                {
                    return TYPE_MINI_BLURB;
                }
                case "TEXT":
                {
                    return TYPE_MINI_TEXT;
                }
                case "IMAGE":
                {
                    return TYPE_MINI_IMAGE;
                }
                case "YOUTUBE_VIDEO":
                {
                    return TYPE_MINI_YOUTUBE_VIDEO;
                }
                case "INVALID":
                {
                    return TYPE_INVALID_BLURB;
                }
            }
        }

        // Any other content type, such as an unknown string, ends up here as -1, which
        // onCreateViewHolder turns into a RuntimeException.
        return -1;
    }

    public void setNewBlurbClick(NewBlurbClick NewBlurbClick)
    {
        this.newblurbClick=NewBlurbClick;
    }

    public void setPermissionRequest(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }


    /**
     * When offline, only a toast is shown. Otherwise the model is serialized into a Bundle under
     * BLURB_TAG, that bundle goes into the intent under TAG, and the pinned flag is false. The
     * swipe-back helper starts the activity from mActivity, the activity given to the constructor,
     * and the slide-in transition is then applied to that same activity.
     */
    public void onContentClick(BlurbModel blurbModel, Context context) {

        if(!Utilities.isNetworkAvailable(context))
        {
            Toast.makeText(context, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Intent myIntent = new Intent(context, InAppReading.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(InAppReading.BLURB_TAG, blurbModel);
            myIntent.putExtra(InAppReading.TAG, bundle);
            myIntent.putExtra(InAppReading.IS_COMING_FROM_PINNED, false);
            SwipeBackActivityHelper.activityBuilder(mActivity).intent(myIntent).needParallax(true).needBackgroundShadow(true).startActivity();
            mActivity.overridePendingTransition(R.anim.pull_in_right,R.anim.no_change);
        }

    }

    /**
     * The context is cast to Activity, so callers must pass an Activity context. Unlike the model
     * overload, there is no network check. The URL goes into the popup's arguments under
     * IMAGE_URL_KEY, and the popup is shown through the activity's FragmentManager.
     */
    public void onContentClick(String url, Context context) {
        Activity mActivity = (Activity) context;
        ImageFullScreen imageFullScreen = new ImageFullScreen(mActivity);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL_KEY", url);
        FragmentManager fragmentManager = mActivity.getFragmentManager();
        ImageViewerPopup imageViewerPopup = ImageViewerPopup.newInstance(bundle);
        imageViewerPopup.show(fragmentManager, "ImageViewerPopup");

    }

    /**
     * This starts the YouTube player instead of setting listeners. When offline, the message goes
     * to newblurbClick.onRequestToast, so that listener must already be set. Otherwise the video
     * id from the model is passed under YoutubePlayerActivity.TAG and the activity is started from
     * the given context, with no custom transition.
     */
    public void setClickListeners(BlurbModel blurbModel, NewBlurbClick newblurbClick, Context context) {
        String youTubeVideoID = "";
        if(!Utilities.isNetworkAvailable(context))
        {
            newblurbClick.onRequestToast("Please check your internet connection and try again.");
        }
        else
        {
            youTubeVideoID = blurbModel.getYouTubeVideoId();
            Intent intent = new Intent(context, YoutubePlayerActivity.class);
            intent.putExtra(YoutubePlayerActivity.TAG, youTubeVideoID);
            context.startActivity(intent);
        }


    }

    /**
     * A value set here takes precedence, because getItemViewType only reads preferences while the
     * field is null. No refresh is triggered here.
     */
    public void setCURRENT_TYPE(BlurbViewType CURRENT_TYPE) {
        this.CURRENT_TYPE = CURRENT_TYPE;
    }

    /**
     * The reference is replaced and the whole list is refreshed. The old cursor is not closed
     * here.
     */
    public void swapCursor(Cursor cursor) {
        mCursor = cursor;
        notifyDataSetChanged();
    }
}
