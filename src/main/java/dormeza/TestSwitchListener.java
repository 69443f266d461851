/*
 * For switchTest checkboxes, stores the checked state in menu.alternateBackground and then calls
 * loadBackground, which reads the new flag.
 */
package dormeza;

import app.typefaces.CheckListener;

final class TestSwitchListener implements CheckListener {
    private final Main main;

    TestSwitchListener(Main main) {
        this.main = main;
    }

    public final void onChanged(boolean checked) {
        this.main.menu.alternateBackground = checked;
        this.main.menu.loadBackground();
    }
}
