/*
 * Stand-in, not the analytics library's code: the tracker that AudioFxActivity reports its start
 * and stop to. It only records which activity is started and sends nothing anywhere.
 */
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;

public final class o {
    private static o tracker;

    private Activity startedActivity;

    private o() {
    }

    public static o a(Context context) {
        if (tracker == null) {
            tracker = new o();
        }
        return tracker;
    }

    /** Records the start of an activity. */
    public void a(Activity activity) {
        startedActivity = activity;
    }

    /** Records the stop of the started activity. */
    public void a() {
        startedActivity = null;
    }

    /** The activity started and not stopped since, or null. */
    public Activity startedActivity() {
        return startedActivity;
    }
}
