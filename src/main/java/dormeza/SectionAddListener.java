/*
 * Forwards a tap on an addSP button to native Main.Changes with the entry's feature id from
 * params[2] and a value of 0.
 */
package dormeza;

import app.typefaces.ClickCallback;

final class SectionAddListener implements ClickCallback {
    private final Main main;
    private final String[] params;

    SectionAddListener(Main main, String[] params) {
        this.main = main;
        this.params = params;
    }

    public final void onSelected() {
        Main.Changes(Integer.parseInt(this.params[2]), 0.0f);
    }
}
