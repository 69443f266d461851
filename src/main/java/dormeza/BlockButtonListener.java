/*
 * Forwards a press on a buttonBL row to native Main.Changes with the entry's feature id from
 * params[2] and a value of 0.
 */
package dormeza;

import app.typefaces.ActionCallback;

final class BlockButtonListener implements ActionCallback {
    private final Main main;
    private final String[] params;

    BlockButtonListener(Main main, String[] params) {
        this.main = main;
        this.params = params;
    }

    @Override
    public final void onAction() {
        Main.Changes(Integer.parseInt(this.params[2]), 0.0f);
    }
}
