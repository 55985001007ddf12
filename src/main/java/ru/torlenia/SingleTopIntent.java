/*
 * Intent that always carries FLAG_ACTIVITY_SINGLE_TOP, so an activity already on top receives it
 * through onNewIntent instead of being recreated.
 */
package ru.torlenia;

import android.content.Context;
import android.content.Intent;

public class SingleTopIntent extends Intent {

    public SingleTopIntent() {
        this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public SingleTopIntent(Context context, Class<?> cls) {
        super(context, cls);
        this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
