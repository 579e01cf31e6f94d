package com.syvolin.magicmaths.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens an activity by its class.
 */
public class ActivityUtil {

    public static void skipActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A context that is not an Activity needs a new task to start from.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
