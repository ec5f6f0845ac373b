/*
 * Stores the raw profile JSON in shared preferences and parses it back with Gson when asked.
 * getUserRewardsPoint reads from that saved copy, so it reflects only what setProfileData last
 * stored.
 */
package com.lorlavan.socxo.Helper;

import android.content.Context;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel;
import com.lorlavan.socxo.utility.Utilities;

public class ProfileHelper {
    private static final String PROFILE_DATA = "PROFILE_DATA";

    public static void setProfileData(String profileDataJson, Context context) {
        Utilities.setStringSharedPreference(context, PROFILE_DATA, profileDataJson);
    }

    public static ProfileModel getSavedProfileData(Context context) {
        String savedProfileData = Utilities.getStringSharedPreference(context, PROFILE_DATA);
        return new Gson().fromJson(savedProfileData, ProfileModel.class);
    }

    public static ProfileModel getProfileData(String response) {
        return new Gson().fromJson(response, ProfileModel.class);
    }

    /**
     * Returns 0 when no profile is saved, since Gson gives null for a null or empty string, or
     * when the profile has no user. Otherwise the reward points are unboxed with intValue.
     */
    public static Integer getUserRewardsPoint(Context context) {
        ProfileModel profileModel = getSavedProfileData(context);
        if (profileModel != null && profileModel.getUser() != null) {
            return profileModel.getUser().getRewardPoints().intValue();
        } else {
            return 0;
        }
    }
}
