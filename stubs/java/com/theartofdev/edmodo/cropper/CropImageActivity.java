package com.theartofdev.edmodo.cropper;

// Stand-in for the Android Image Cropper activity of this name (not served by any registry): it
// shows no crop window and returns the image it was given as the result.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
        finish();
    }
}
