/*
 * Gson model holding the Contact list under the key contact; the list is null if that key is
 * absent.
 */
package com.lorlavan.coremodule.ResponseModel.Contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactList {

    @SerializedName("contact")
    @Expose
    private List<Contact> contact;

    public List<Contact> getContact() {
        return contact;
    }
}
