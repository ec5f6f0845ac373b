/*
 * Gives ViewPager pages a parallax effect by moving the view with the given id inside each page,
 * or the whole page if it has none, against the page's own slide.
 */
package com.lorlavan.socxo.Animations;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ParallaxPageTransformer implements ViewPager.PageTransformer{

    private int mImageId;

    public ParallaxPageTransformer(int imageId){
        mImageId = imageId;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        View backgroundView = page.findViewById(mImageId);
        if(backgroundView != null){
            page = page.findViewById(mImageId);
        }

        // At position -0.5 on a 1000-pixel page the image gets translationX 500 while the page
        // slides 500 left; pages past 1 are not touched.
        if (position <= 0) {

            // Only the image view is shifted; other views keep the default slide
            if(page.getId()==mImageId) {
                page.setTranslationX(-position * (pageWidth / 1));
            }else {
                page.setTranslationX(0f);
            }

        }else if (position <= 1) { // (0,1]
            page.setTranslationX(-position * (pageWidth / 1));
        }

    }
}
