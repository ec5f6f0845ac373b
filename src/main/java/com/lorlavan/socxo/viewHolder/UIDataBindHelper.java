/*
 * Static helpers that bind strings and image URLs to views, check and request runtime permissions,
 * start camera or gallery picks, and decode scaled-down bitmaps. The text helpers show a view when
 * there is a value and hide it otherwise, and the Fresco helpers load a URL or fall back to a
 * local drawable. getImageFrom checks a permission first, then either asks for it or launches the
 * picker with a result code, so the calling activity handles the outcome in its result callbacks.
 * resizeImage reads an image's bounds, works out a sample size from them and then decodes with
 * that size.
 */
package com.lorlavan.socxo.viewHolder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.DialogFactory;

import java.io.IOException;
import java.io.InputStream;

public class UIDataBindHelper {

    /**
     * Request codes that reach the activity's onRequestPermissionsResult unchanged. getImageFrom
     * uses 108 for a camera request and 109 for a storage request.
     */
    protected static final int REQUEST_ACCESS_CAMERA = 102;
    protected static final int REQUEST_ACCESS_CATEGORY_CAMERA = 108;
    protected static final int REQUEST_ACCESS_CATEGORY_STORAGE = 109;
    protected static final int REQUEST_ACCESS_LOCATION = 107;
    /**
     * getImageFrom compares its mode argument with these exact strings, so any other text makes it
     * do nothing.
     */
    public static String TAKE_PHOTO = "Take Photo";
    public static String CHOOSE_FROM_GALLERY = "Choose from Gallery";
    /**
     * API level of Android 6.0, the first release with runtime permissions.
     */
    private static final int SDK_INT_MARSHMALLOW = 23;
    private static final String CAMERA_PERMISSION_REQUEST_MESSAGE =
            "Camera permission is required";
    private static final String STORAGE_PERMISSION_REQUEST_MESSAGE =
            "Storage permission is required";

    /**
     * A null or empty value hides the view with GONE so it takes no layout space, and a null view
     * is ignored.
     */
    public static void setTextViewText(String value, TextView textView){

        if(!TextUtils.isEmpty(value) && textView != null){

            textView.setVisibility(View.VISIBLE);
            textView.setText(value);

        } else if(textView != null){
            textView.setVisibility(View.GONE);
        }

    }


    /**
     * Follows the same show-or-hide rule as setTextViewText, for the expandable text widget.
     */
    public static void setTextViewTextShowMore(String value, ExpandableTextView textView){

        if(!TextUtils.isEmpty(value) && textView != null){

            textView.setVisibility(View.VISIBLE);
            textView.setText(value);

        } else if(textView != null){
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * The URL is trimmed before parsing, so leading or trailing spaces do not end up in the URI. A
     * null or empty URL shows the no_image drawable and leaves the view's visibility as it was.
     */
    public static void setFrescoImage(String url, SimpleDraweeView draweeView){

        if(!TextUtils.isEmpty(url)) {
            final String url_ = url.trim();
            draweeView.setVisibility(View.VISIBLE);
            DraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.parse(url_))
                            .setAutoPlayAnimations(true)
                            .build();
            draweeView.setController(draweeController);
        }else{
            draweeView.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(R.drawable.no_image).build().getSourceUri());
        }
    }


    /**
     * Unlike the two-argument version, this one never changes visibility. For an empty URL it
     * builds a res-scheme URI whose path is the numeric drawable id, which Fresco loads from the
     * app's resources.
     */
    public static void setFrescoImage(String url, SimpleDraweeView draweeView, int defaultImage){

        if(!TextUtils.isEmpty(url)) {
            final String url_ = url.trim();

            DraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.parse(url_))
                            .setAutoPlayAnimations(true)
                            .build();
            draweeView.setController(draweeController);
        }else{
            Uri uri = new Uri.Builder()
                    .scheme( "res" )
                    .path( String.valueOf( defaultImage) )
                    .build();
            draweeView.setImageURI(uri);
        }
    }


    /**
     * Below API 23 permissions are granted at install time, so this returns true without checking.
     */
    public static boolean havePermission(String permissionRequested,
                                         Context context) {
        // If the permission is requested on pre-Marshmallow or
        // the user already has permission through manifest then return true
        if (Build.VERSION.SDK_INT < SDK_INT_MARSHMALLOW || ContextCompat.checkSelfPermission(context,
                permissionRequested) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    /**
     * The context must be an Activity, and an AppCompatActivity when a rationale is due, or the
     * casts throw ClassCastException. If the user denied the permission before, a dialog shows the
     * rationale, and the system request is made only when its okay listener runs. Otherwise the
     * request is made at once. Either way the answer arrives in the activity's
     * onRequestPermissionsResult under requestCode.
     */
    public static void requestPermission(final String permission, final String rationale,
                                         final int requestCode, final Context context) {
        final Activity activity = (Activity) context;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            DialogFactory.showDialog((AppCompatActivity)context ,
                    R.string.permission_required,
                    rationale,R.string.okay,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions((AppCompatActivity) context,
                                    new String[]{permission},
                                    requestCode);
                        }
                    },
                    R.string.cancel, null, true);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }


    /**
     * Checks CAMERA for TAKE_PHOTO and WRITE_EXTERNAL_STORAGE for CHOOSE_FROM_GALLERY. Without the
     * permission, only the request is made and no picker opens, so the caller must call again
     * after the grant. With it, the camera starts with result code 1 or the gallery picker with
     * result code 2. mode must not be null, or equals throws.
     */
    public static void getImageFrom(String mode, Context context) {
        Intent intent = null;
        if (mode.equals(TAKE_PHOTO)) {
            if (!UIDataBindHelper.havePermission(
                    Manifest.permission.CAMERA, context)) {
                UIDataBindHelper
                        .requestPermission(
                                Manifest.permission.CAMERA,
                                CAMERA_PERMISSION_REQUEST_MESSAGE,
                                REQUEST_ACCESS_CATEGORY_CAMERA, context);
            } else {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ((Activity) context).startActivityForResult(intent, 1);
            }

        } else if (mode.equals(CHOOSE_FROM_GALLERY)) {
            if (!UIDataBindHelper
                    .havePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            context)) {
                UIDataBindHelper
                        .requestPermission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                STORAGE_PERMISSION_REQUEST_MESSAGE,
                                REQUEST_ACCESS_CATEGORY_STORAGE, context);
            } else {
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) context).startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * Builds an explicit ImageRequest so decoding can be tuned. EXIF rotation is applied, local
     * thumbnails and progressive passes may show while loading, and ResizeOptions asks for a
     * decode near 300 by 100 pixels to save memory. Passing the old controller lets Fresco reuse
     * it when the view is rebound.
     */
    public static void setFrescoCompressedImage(String url, SimpleDraweeView draweeView){


        ImageDecodeOptions defaultOptions = ImageDecodeOptions.newBuilder().build();
        Uri uri = Uri.parse(url);
// Request for the multiple decode size images
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageDecodeOptions(defaultOptions)
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .setImageDecodeOptions(ImageDecodeOptions.defaults())
                .setResizeOptions(new ResizeOptions(300, 100))
                .build();


        DraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeView.getController())
                        .setImageRequest(request)
                        .setAutoPlayAnimations(true)
                        .build();

        draweeView.setController(draweeController);
    }


    /**
     * false maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public static void setViewVisibility(View view, boolean isVisible){

        if (isVisible){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }

    }

    public static int getViewVisibility(View view){

        return view.getVisibility();

    }


    /**
     * Reads the same URI twice: first only the bounds, then a full decode using the sample size
     * from calculateSampleSize. Any exception, such as an unreadable URI, is caught and the method
     * returns null, so callers must check for null.
     */
    public static Bitmap resizeImage(Uri uri, int newWidth, int newHeight, Context context) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = getBitmapDimensions(uri, context);

            int sampleSize = calculateSampleSize(
                    options.outWidth, options.outHeight, newWidth, newHeight);

            bitmap = downsampleBitmap(uri, sampleSize, context);
        } catch (Exception e) {
        }

        return bitmap;
    }


    /**
     * Takes the smaller of the rounded height and width ratios, so the side that needs less
     * shrinking ends near its target and the other side stays larger. Example: 1000 by 500 into
     * 300 by 300 gives widthRatio round(3.33)=3 and heightRatio round(1.67)=2, so the sample size
     * is 2. An image already within both bounds keeps 1.
     */
    private static int calculateSampleSize(
            int width, int height, int newWidth, int newHeight) {

        int sampleSize = 1;

        if (height > newHeight || width > newWidth) {
            int heightRatio = Math.round((float) height / newHeight);
            int widthRatio = Math.round((float) width / newWidth);
            sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return sampleSize;
    }

    private static BitmapFactory.Options getBitmapDimensions(Uri uri, Context context) throws IOException {

        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeStream read only the header and fill outWidth and
        // outHeight without allocating pixels.
        bmpFactoryOptions.inJustDecodeBounds = true;

        InputStream input = context.getContentResolver().openInputStream(uri);

        BitmapFactory.decodeStream(input, null, bmpFactoryOptions);
        input.close();

        return bmpFactoryOptions;

    }


    private static Bitmap downsampleBitmap(Uri uri, int sampleSize, Context context)
            throws IOException {
        Bitmap bitmap = null;

        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = false;
        // The decoder keeps one of every sampleSize pixels in each direction, so 2 halves both
        // sides. Android may round a value that is not a power of two down to one.
        bmpFactoryOptions.inSampleSize = sampleSize;

        InputStream input = context.getContentResolver().openInputStream(uri);

        try {
            bitmap = BitmapFactory.decodeStream(input, null, bmpFactoryOptions);
        } finally {
            // The finally block closes the stream even when decoding throws.
            input.close();
        }

        return bitmap;
    }




}
