/*
 * Carries a video id, channel id and comment, set once in the constructor; the fields are private
 * and have no accessors.
 */
package com.lorlavan.coremodule.model;

public class VideoUploadRequest {
    private String VideoId;
    private String ChannelId;
    private String Comment;

    public VideoUploadRequest(String VideoId, String ChannelId, String Comment) {
        this.VideoId = VideoId;
        this.ChannelId = ChannelId;
        this.Comment = Comment;
    }
}
