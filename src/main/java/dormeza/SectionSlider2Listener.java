/*
 * Forwards each change of a slider2SP IntSliderView to native Main.Changes: feature id from
 * params[2], and the slider's int widened to float.
 */
package dormeza;

import app.typefaces.IntSliderCallback;

final class SectionSlider2Listener implements IntSliderCallback {
    private final Main main;
    private final String[] params;

    SectionSlider2Listener(Main main, String[] params) {
        this.main = main;
        this.params = params;
    }

    @Override
    public final void onSliderChanged(int value) {
        Main.Changes(Integer.parseInt(this.params[2]), value);
    }
}
