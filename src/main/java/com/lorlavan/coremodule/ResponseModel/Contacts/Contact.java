/*
 * One contact, identified only by email, built either by the constructor or by Gson from the email
 * key.
 */
package com.lorlavan.coremodule.ResponseModel.Contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {

    @SerializedName("email")
    @Expose
    private String email;

    public Contact(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
