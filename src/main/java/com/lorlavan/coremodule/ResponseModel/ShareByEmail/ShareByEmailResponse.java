/*
 * Wraps the reply to a share-by-email request: the shared Blurb, a Post, and a status code,
 * message and endpoint string read from the matching JSON keys. Blurb and Post resolve to classes
 * in this same package, since neither is imported.
 */
package com.lorlavan.coremodule.ResponseModel.ShareByEmail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareByEmailResponse {

    @SerializedName("blurb")
    @Expose
    private Blurb blurb;
    @SerializedName("post")
    @Expose
    private Post post;
    /**
     * The status is a boxed Integer left uninterpreted; it is null when absent, so check it before
     * unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;

    public Blurb getBlurb() {
        return blurb;
    }

    public void setBlurb(Blurb blurb) {
        this.blurb = blurb;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }

}
