/*
 * Empty class with no fields, so Gson stores nothing in it.
 */
package com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges;

public class Datum {
}
