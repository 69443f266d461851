/*
 * Handles a buttonSP press by sending feature id params[2] with value 0 to native Main.Changes,
 * then showing params[4] as a toast through the stored context.
 */
package dormeza;

import android.content.Context;

import app.typefaces.ActionCallback;
import app.typefaces.ToastHelper;

final class SectionButtonListener implements ActionCallback {
    private final Main main;
    private final String[] params;
    private final Context context;

    SectionButtonListener(Main main, String[] params, Context context) {
        this.main = main;
        this.params = params;
        this.context = context;
    }

    @Override
    public final void onAction() {
        Main.Changes(Integer.parseInt(this.params[2]), 0.0f);
        ToastHelper.showToast(this.context, this.params[4]);
    }
}
