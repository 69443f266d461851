/*
 * Runs three seconds after start. It loads the Fluffyyy native library before building the menu,
 * because getFeatures lives there. Any Exception from building the menu is shown as a long toast.
 */
package dormeza;

import android.content.Context;
import android.widget.Toast;

final class StartupTask implements Runnable {
    private final Context context;

    StartupTask(Context context) {
        this.context = context;
    }

    public final void run() {
        System.loadLibrary("Fluffyyy");
        try {
            new Main().loadFeatures(this.context);
        } catch (Exception e) {
            Toast.makeText(this.context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
