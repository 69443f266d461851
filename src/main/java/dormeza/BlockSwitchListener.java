/*
 * Forwards a switchBL ToggleSwitch to native Main.Changes: feature id from params[2], value 1.0
 * when switched on and 0.0 when off.
 */
package dormeza;

import app.typefaces.ToggleListener;

final class BlockSwitchListener implements ToggleListener {
    private final Main main;
    private final String[] params;

    BlockSwitchListener(Main main, String[] params) {
        this.main = main;
        this.params = params;
    }

    public final void onChanged(boolean checked) {
        Main.Changes(Integer.parseInt(this.params[2]), checked ? 1.0f : 0.0f);
    }
}
