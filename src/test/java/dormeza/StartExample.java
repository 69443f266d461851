/*
 * Starts the app through AppHost, then writes each overlay window's view tree with a two-space
 * indent and every recorded change to standard output. It asserts nothing, so it fails only if
 * starting or printing throws.
 */
package dormeza;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs ActivityMain under Robolectric on stubs/features.txt (or the list that the system
 * property fluffyyy.features names), then prints the overlay's view tree and the changes that
 * libFluffyyy received. Its name keeps surefire from running it with the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // Runs first, so the windows and changes printed below come from this start.
        AppHost.start();
        for (View window : AppHost.windows()) {
            System.out.println("window:");
            AppHost.print(window, "  ");
        }
        for (String change : AppHost.changes()) {
            System.out.println("Fluffyyy: " + change);
        }
    }
}
