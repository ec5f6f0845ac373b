/*
 * Full-screen dialog fragment with a black background that loads one image URL into a zoomable
 * photo drawee. Callers create it with newInstance and a bundle that holds the URL under
 * IMAGE_URL_KEY. onCreate reads the URL, onCreateDialog makes a title-less full-screen window, and
 * onCreateView inflates the layout and binds the image. The URL therefore has to be in the
 * arguments before the fragment is created, and initUi has to find the view before bindPhotoDrawee
 * uses it.
 */
package com.lorlavan.socxo.utility.popups;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.widgets.photoviewer.OnPhotoTapListener;
import com.lorlavan.socxo.widgets.photoviewer.OnViewTapListener;
import com.lorlavan.socxo.widgets.photoviewer.PhotoDraweeView;

public class ImageViewerPopup  extends BaseDialogFragment {
    public static final String TAG = "ImageViewerPopup";
    public static final String IMAGE_URL_KEY = "IMAGE_URL_KEY";
    public static final String IMAGE_COMMENT = "IMAGE_COMMENT";

    private View mRootView;
    private String mImageUrl;
    private TextView mCommentET, mImageEnlagebtn;
    private PhotoDraweeView mPhotoDraweeView;
    private String mImageComment;

    /**
     * The bundle is stored as the fragment's arguments, which the framework keeps when it
     * recreates the fragment, so the URL survives a rotation or process restore.
     */
    public static ImageViewerPopup newInstance(Bundle bundle) {
        ImageViewerPopup imageViewerPopup = new ImageViewerPopup();
        imageViewerPopup.setArguments(bundle);
        return imageViewerPopup;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null if the fragment was never given arguments, so the fragment
        // has to be created through newInstance or setArguments.
        mImageUrl = getArguments().getString(IMAGE_URL_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.image_viewer_popup, container, false);
        initUi();
        bindPhotoDrawee();
        return mRootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This RelativeLayout is only placeholder content, because DialogFragment later makes the
        // view returned by onCreateView the dialog's content.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Setting the window layout to match parent after setContentView stretches the dialog over
        // the whole screen instead of wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    private void initUi() {
        mPhotoDraweeView = (PhotoDraweeView)mRootView.findViewById(R.id.image_view_popup);
    }

    private void bindPhotoDrawee() {
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(Uri.parse(mImageUrl));
        controller.setOldController(mPhotoDraweeView.getController());
        // Once the final image is decoded, its pixel width and height go to update on the photo
        // view. The null checks skip this when loading gave no image info or the view reference is
        // gone.
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (imageInfo == null || mPhotoDraweeView == null) {
                    return;
                }
                mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        mPhotoDraweeView.setController(controller.build());
        mPhotoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {

            }
        });
        mPhotoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {

            }
        });
        mPhotoDraweeView.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so it does not fall through to
                // other listeners.
                return true;
            }
        });

    }
}
