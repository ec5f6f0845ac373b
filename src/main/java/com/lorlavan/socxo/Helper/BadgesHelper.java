/*
 * Parses badge JSON with Gson into one of two types, earned or available. Neither method inspects
 * the text, so the caller must choose the type that matches its request.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges.AvailableBadgesResponse;
import com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges.EarnedBadgesResponse;

public class BadgesHelper {

    public static EarnedBadgesResponse getEarnedBadgesResponse(String response) {
        return new Gson().fromJson(response, EarnedBadgesResponse.class);
    }

    public static AvailableBadgesResponse getAvailableBadgesResponse(String response) {
        return new Gson().fromJson(response, AvailableBadgesResponse.class);
    }
}
