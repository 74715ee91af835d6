// Stand-in for the support library's local broadcast manager (shortened names): hands an intent on
// as a broadcast limited to this app's package.
package a.b.g.a;

import android.content.Context;
import android.content.Intent;

public class f {
    private final Context context;

    private f(Context context) {
        this.context = context;
    }

    public static f a(Context context) {
        return new f(context.getApplicationContext());
    }

    public void a(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
