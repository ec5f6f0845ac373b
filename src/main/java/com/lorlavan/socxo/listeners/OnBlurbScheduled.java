/*
 * Scheduling result in two forms: a status with the blurb list and error text, or a status with a
 * database Cursor. Implementers must provide both overloads.
 */
package com.lorlavan.socxo.listeners;

import android.database.Cursor;

import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.enums.OnBlurbScheduleListenerStatus;

import java.util.List;

public interface OnBlurbScheduled {
    void onBlurbScheduleComplete(OnBlurbScheduleListenerStatus status,List<BlurbModel> blurbList, String errMsg);
    void onBlurbScheduleComplete(OnBlurbScheduleListenerStatus status, Cursor cursor);
}
