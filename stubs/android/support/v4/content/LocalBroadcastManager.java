// Stand-in for the support library's local broadcast manager: hands an intent on as a broadcast
// limited to this app's package.
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;

public class LocalBroadcastManager {
    private final Context context;

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context.getApplicationContext());
    }

    public void sendBroadcast(Intent intent) {
        // A system broadcast; the library's stays in-process.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
