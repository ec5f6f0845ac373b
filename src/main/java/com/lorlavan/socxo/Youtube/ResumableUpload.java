/*
 * Builds a YouTube video with the given title and description, streams the file to the
 * videos.insert call over the resumable protocol, and mirrors upload progress in an ongoing
 * notification. The call blocks until the upload finishes or fails, then gives back the new video
 * id or null.
 */
package com.lorlavan.socxo.Youtube;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.InputStreamContent;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.LogPassingClass;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Uploads one video to YouTube in resumable chunks.
 */
public class ResumableUpload {

    private static final String TAG = "ResumableUpload";
    // The channel UploadService creates before it uploads, and its notification id, so the
    // progress shown here is replaced by the service's own notifications afterwards.
    private static final String NOTIFICATION_CHANNEL_ID_VIDEO_UPLOAD = "video_upload";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Returns the new video's id, or null when the upload failed.
     */
    public static String upload(YouTube youtube, InputStream fileInputStream, long fileSize, Uri mFileUri,
                                String title, String description, Context context) {
        // Progress is posted under one notification id, so each notify replaces the last instead
        // of stacking.
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_VIDEO_UPLOAD)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Video Upload")
                .setContentText("Uploading to YouTube")
                .setOngoing(true);

        Video video = new Video();
        VideoSnippet snippet = new VideoSnippet();
        snippet.setTitle(title);
        snippet.setDescription(description);
        video.setSnippet(snippet);

        String mimeType = context.getContentResolver().getType(mFileUri);
        InputStreamContent mediaContent = new InputStreamContent(mimeType != null ? mimeType : "video/*",
                new BufferedInputStream(fileInputStream));
        // A known length lets the uploader report progress as a fraction of the file; without it
        // getProgress cannot be used.
        mediaContent.setLength(fileSize);

        try {
            YouTube.Videos.Insert videoInsert = youtube.videos()
                    .insert(Collections.singletonList("snippet"), video, mediaContent);
            MediaHttpUploader uploader = videoInsert.getMediaHttpUploader();
            // With direct upload off, the uploader opens a session and sends the media in chunks,
            // passing through the initiation and in-progress states the listener handles.
            uploader.setDirectUploadEnabled(false);
            uploader.setProgressListener(new MediaHttpUploaderProgressListener() {
                @Override
                public void progressChanged(MediaHttpUploader uploader) throws IOException {
                    switch (uploader.getUploadState()) {
                        case INITIATION_STARTED:
                            // Shown as an indeterminate bar while the upload session is being
                            // opened.
                            builder.setProgress(100, 0, true);
                            notificationManager.notify(NOTIFICATION_ID, builder.build());
                            break;
                        case MEDIA_IN_PROGRESS:
                            // The fraction times 100, cut to a whole number: 0.427 of the file
                            // gives 42.
                            int percent = (int) (uploader.getProgress() * 100);
                            LogPassingClass.LogDebugMessageTobeDisplayed(TAG, "Upload progress " + percent + "%");
                            builder.setProgress(100, percent, false);
                            notificationManager.notify(NOTIFICATION_ID, builder.build());
                            break;
                        // No notify here, so the bar is left at its last value.
                        case MEDIA_COMPLETE:
                            LogPassingClass.LogDebugMessageTobeDisplayed(TAG, "Upload complete");
                            break;
                        default:
                            break;
                    }
                }
            });
            // Blocks until every chunk is sent and the server returns the created video.
            Video uploaded = videoInsert.execute();
            return uploaded.getId();
        } catch (IOException e) {
            LogPassingClass.LogErrorMessageTobeDisplayed(TAG, "Upload failed: " + e.getMessage());
            return null;
        }
    }
}
