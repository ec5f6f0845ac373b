/*
 * Shows one image in a title-less dialog that the back key or an outside touch can dismiss. The
 * constructor builds the dialog once from the image_fullscreen layout and keeps its drawee view.
 * Each showAlert call points that view at a new URI and shows the dialog, and dismissAlert closes
 * it, so one instance can serve many images.
 */
package com.lorlavan.socxo.utility.popups;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.Window;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.socxo.R;

public class ImageFullScreen {

    Dialog mDialog;
    Activity mActivity;

    SimpleDraweeView mImageView;

    public ImageFullScreen(Activity activity) {
        mActivity = activity;

        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.image_fullscreen);
        mImageView = (SimpleDraweeView)mDialog.findViewById(R.id.image_view);

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
    }

    public void showAlert(Uri uri){

        // Passing the current controller lets Fresco reuse it rather than build a fresh one, and
        // animated images start playing once loaded.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                setOldController(mImageView.getController()).
                setUri(uri).setAutoPlayAnimations(true).build();
        mImageView.setController(controller);
        mDialog.show();
    }

    public void dismissAlert() {
        mDialog.dismiss();
    }
}
