/*
 * Static shortcuts that show a message-only ConfirmDialog: the OK button is hidden and the cancel
 * button is relabelled "OK", so the single button just closes it. showMessage and showMessageRes
 * take the context from the given view.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.view.View;

/**
 * Just shows a message
 */
public class DialogHelper {

    public static void reserved(){

    }

    public static void showMessage(View view,String message){
        new ConfirmDialog(view.getContext(),message,null)
                .hideOkButton()
                .setCancelText("OK").show();
    }

    public static void showMessageRes(View view,int messageRes){
        new ConfirmDialog(view.getContext(),view.getContext().getString(messageRes),null)
                .hideOkButton()
                .setCancelText("OK").show();
    }

    /**
     * Skips a null or destroyed activity and swallows any exception from building or showing the
     * dialog, so the message may silently not appear.
     */
    public static void showMessageSafely(Activity activity,String message){
        try {
            if (activity!=null&& !activity.isDestroyed()){
                new ConfirmDialog(activity,message,null)
                        .hideOkButton()
                        .setCancelText("OK").show();
            }
        }catch (Exception e){
        }
    }
}
