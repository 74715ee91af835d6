// Stand-in for the analytics service's tracker (shortened names): writes each event to the log.
package b.b.a.a;

import android.util.Log;

public class a_2 {
    private static final a_2 TRACKER = new a_2();

    /** The shared tracker. */
    public static a_2 y() {
        return TRACKER;
    }

    /** Records the event. */
    public void a(s event) {
        Log.i("Analytics", event.name + " " + event.attributes);
    }
}
