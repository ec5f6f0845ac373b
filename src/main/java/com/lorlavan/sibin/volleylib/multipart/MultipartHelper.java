/*
 * Classifies a File as video or image by lower-casing its name and testing whether it ends with
 * one of a fixed set of extensions; for example "Clip.MP4" becomes "clip.mp4" and matches "mp4".
 */
package com.lorlavan.sibin.volleylib.multipart;

import java.io.File;

public class MultipartHelper {


    public static boolean isVideoFile(File file) {
        String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mkv", "webm", "avi", "mov"};
        String fileName = file.getName().toLowerCase();
        for (String extension : VIDEO_EXTENSIONS) {
            // The first matching suffix returns true, and finishing the loop with no match gives
            // false.
            if (fileName.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImageFile(File file) {
        String[] IMAGE_MIME_TYPES = {"jpg", "png", "gif", "jpeg"};
        String fileName = file.getName().toLowerCase();
        for (String anIMAGE_MIME_TYPES : IMAGE_MIME_TYPES) {
            if (fileName.endsWith(anIMAGE_MIME_TYPES)) {
                return true;
            }
        }
        return false;
    }
}
