package dormeza;

import app.typefaces.CheckListener;

final class TestSwitchListener implements CheckListener {
    private final Main main;

    TestSwitchListener(Main main) {
        this.main = main;
    }

    public final void onChanged(boolean bool) {
        // The flag is set before loadBackground so the reload sees the new value.
        this.main.menu.alternateBackground = bool;
        this.main.menu.loadBackground();
    }
}
