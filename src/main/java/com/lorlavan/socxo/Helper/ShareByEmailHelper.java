/*
 * Parses JSON reply strings with Gson into either a ShareByEmailResponse or a ContactList. Each
 * method builds its own Gson and returns null for null input.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Contacts.ContactList;
import com.lorlavan.coremodule.ResponseModel.ShareByEmail.ShareByEmailResponse;

/**
 * Description: ShareByEmailHelper , Helper class for ShareByEmail action
 * 
 */
public class ShareByEmailHelper {



    public static ShareByEmailResponse getShareByEmailResponse(String result) {

        return new Gson().fromJson(result, ShareByEmailResponse.class);
    }
    /**
     * Reads the contact list payload separately from the share result, so each reply string needs
     * its own call.
     */
    public static ContactList getContactListResponse(String result) {

        return new Gson().fromJson(result, ContactList.class);
    }

}
