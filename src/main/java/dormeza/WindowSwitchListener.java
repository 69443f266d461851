/*
 * Forwards a switchWD checkbox to native Main.Changes: feature id from params[2], value 1.0 when
 * checked and 0.0 when unchecked.
 */
package dormeza;

import app.typefaces.CheckListener;

final class WindowSwitchListener implements CheckListener {
    private final Main main;
    private final String[] params;

    WindowSwitchListener(Main main, String[] params) {
        this.main = main;
        this.params = params;
    }

    public final void onChanged(boolean checked) {
        Main.Changes(Integer.parseInt(this.params[2]), checked ? 1.0f : 0.0f);
    }
}
