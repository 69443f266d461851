/*
 * Forwards each change of a sliderBL StepperView to native Main.Changes: feature id from
 * params[2], and the int value widened to float.
 */
package dormeza;

import app.typefaces.IntCallback;

final class BlockSliderListener implements IntCallback {
    private final Main main;
    private final String[] params;

    BlockSliderListener(Main main, String[] params) {
        this.main = main;
        this.params = params;
    }

    @Override
    public final void onValueChanged(int value) {
        Main.Changes(Integer.parseInt(this.params[2]), value);
    }
}
