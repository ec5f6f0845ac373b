package com.theartofdev.edmodo.cropper;

// Stand-in for the Android Image Cropper class of this name (not served by any registry): the app
// only reads its Guidelines option.

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
