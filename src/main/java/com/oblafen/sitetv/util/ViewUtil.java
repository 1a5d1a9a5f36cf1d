package com.oblafen.sitetv.util;

import android.app.Activity;
import android.view.View;

/**
 * View helpers for activities.
 */
public class ViewUtil {

    /**
     * Sets one click listener on several views by id. Ids with no view in the layout are skipped.
     */
    public static void setOnclickById(Activity activity, View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
