/*
 * Static wrappers over android.util.Log that write debug, info or error lines under the caller's
 * tag, with one error variant also taking a Throwable.
 */
package com.lorlavan.socxo.utility;

import android.util.Log;

public class LogPassingClass {

  public static void LogDebugMessageTobeDisplayed(String tag, String message){
      // Concatenating with an empty string turns a null message into the text "null".
      Log.d(tag,""+message);
  }
    public static void LogErrorMessageTobeDisplayedWithThrowable(String tag, String message,Throwable t){

        Log.e(tag,""+message,t);
    }




    public static void LogErrorMessageTobeDisplayed(String tag, String message){
        Log.e(tag,""+message);
    }


    public static void LogInformationMessageTobeDisplayed(String tag, String message){
        Log.i(tag,""+message);
    }
}
