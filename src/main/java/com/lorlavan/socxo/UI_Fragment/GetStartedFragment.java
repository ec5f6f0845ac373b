/*
 * Shows one onboarding page whose background image is picked by an index passed through the
 * fragment arguments. create stores the index, onCreateView reads it back, and bgChange maps 0, 1
 * and 2 to getstarted1, getstarted2 and getstarted3. Any other index leaves the image view as
 * inflated. decodeSampledBitmapFromResource is a standalone helper that decodes a drawable
 * resource at reduced size.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlavan.socxo.CustomViews.CustomBoldTextView;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.CustomViews.TopCropImageView;
import com.lorlavan.socxo.R;

@SuppressWarnings({"FieldCanBeLocal", "UnnecessaryLocalVariable"})
public class GetStartedFragment extends Fragment {
    TopCropImageView backgroundImage;
    int imageID;
    CustomBoldTextView mHeading;
    CustomFontTextView mContent;
    // Bundle key for the image index; create writes it and onCreateView reads it.
    String ARG_IMAGEID = "ImageId";

    // The sample size is fixed at 2, whatever the decoded bounds, so width and height are halved:
    // a 1080x1920 image decodes to 540x960, a quarter of the pixels.
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Fixed inSampleSize
        options.inSampleSize = 2;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    // An instance method, so a caller needs an existing GetStartedFragment to make another; the
    // argument is set on the returned fragment, not on the receiver.
    public GetStartedFragment create(int imageID) {
        GetStartedFragment fragment = new GetStartedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_IMAGEID, imageID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.fragment_get_started, container, false);

        backgroundImage = (TopCropImageView) parent.findViewById(R.id.getstarted_image);
        mHeading = (CustomBoldTextView) parent.findViewById(R.id.tv_heading);
        mContent = (CustomFontTextView) parent.findViewById(R.id.tv_content);
        // The stored index selects the page shown by bgChange.
        imageID = getArguments().getInt(ARG_IMAGEID);

        bgChange(imageID);

        return parent;
    }

    private void bgChange(int id) {
        if (id == 0) {
            backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.getstarted1));
            if (!"brandflavor".equals("brandflavor")) {
                mHeading.setText(getString(R.string.getStartedTitle1));
                mContent.setText(getString(R.string.getStartedMessage1));
            }

        } else if (id == 1) {
            backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.getstarted2));
            if (!"brandflavor".equals("brandflavor")) {
                mHeading.setText(getString(R.string.getStartedTitle2));
                mContent.setText(getString(R.string.getStartedMessage2));
            }

        } else if (id == 2) {
            backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.getstarted3));
            if (!"brandflavor".equals("brandflavor")) {
                mHeading.setText(getString(R.string.getStartedTitle3));
                mContent.setText(getString(R.string.getStartedMessage3));
            }

        }

    }

}
