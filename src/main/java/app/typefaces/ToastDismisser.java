/*
 * Cancels the oldest toast that ToastHelper still has queued, if there is one; the helper posts
 * one run for each toast it shows.
 */
package app.typefaces;

import android.widget.Toast;

final class ToastDismisser implements Runnable {

    @Override
    public final void run() {
        if (!ToastHelper.toastQueue.isEmpty()) {
            final Toast toast = ToastHelper.toastQueue.poll();
            if (toast != null) {
                toast.cancel();
            }
        }
    }
}
