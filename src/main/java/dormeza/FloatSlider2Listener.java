/*
 * Forwards each change of a slider2FSP FloatSliderView to native Main.Changes: feature id from
 * params[2], with the float value passed through unchanged.
 */
package dormeza;

import app.typefaces.FloatSliderCallback;

final class FloatSlider2Listener implements FloatSliderCallback {
    private final Main main;
    private final String[] params;

    FloatSlider2Listener(Main main, String[] params) {
        this.main = main;
        this.params = params;
    }

    public final void onSliderChanged(float value) {
        Main.Changes(Integer.parseInt(this.params[2]), value);
    }
}
