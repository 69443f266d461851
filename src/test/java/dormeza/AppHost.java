/*
 * Robolectric helpers shared by the dormeza tests. A launch writes the feature entries to a
 * temporary file named by a system property, then runs ActivityMain through setup. Time moves only
 * when idle advances the paused main looper. Views are found by exact text across all open windows
 * and climbed to the needed widget class, and the values the app reports are read back from log
 * lines under one tag.
 */
package dormeza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part: starts ActivityMain on a feature list, runs the looper past the 3 s delay, and
 * reads the overlay's windows and the stand-in library's change log.
 */
final class AppHost {
    /**
     * The app reads this property to find the feature file. launch sets it for the whole JVM
     * whenever entries are given.
     */
    static final String FEATURES_PROPERTY = "fluffyyy.features";

    /** Starts the app on these entries and runs past the 3 s delay that loads the menu. */
    static ActivityController<ActivityMain> start(String... features) throws IOException {
        ActivityController<ActivityMain> controller = launch(features);
        // ActivityMainTest shows that the overlay opens exactly 3000 ms after creation, so this is
        // the shortest idle that includes it.
        idle(3000);
        return controller;
    }

    /** Creates and resumes ActivityMain; with no entries, the stand-in reads its default list. */
    static ActivityController<ActivityMain> launch(String... features) throws IOException {
        if (features.length > 0) {
            // Each call makes a new file with one entry per line.
            Path file = Files.createTempFile("features", ".txt");
            Files.write(file, Arrays.asList(features));
            System.setProperty(FEATURES_PROPERTY, file.toString());
        }
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(ActivityMain.class).setup();
    }

    static void idle(long ms) {
        // Runs every main-looper task due within ms milliseconds and moves the fake clock forward
        // by ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The root views of every window the app has open, the activity's first. */
    static List<View> windows() {
        return WindowManagerGlobal.getInstance().getWindowViews();
    }

    /** Every view of the given type in the open windows, in tree order. */
    static <T extends View> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, type, found);
        }
        return found;
    }

    /** Every view of the given type under root, root included, in tree order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /**
     * Searches depth-first and checks each parent before its children, which gives the tree order
     * that text and find rely on for the first match.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** The first TextView in the open windows whose text is exactly this. */
    static TextView text(String text) {
        for (View root : windows()) {
            TextView view = find(root, text);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no window shows " + text);
    }

    /** The first TextView under root whose text is exactly this, or null. */
    static TextView find(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            // Matches the whole text as a String and ignores spans, so text("Speed") would not
            // match a label reading "Speed [".
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The nearest ancestor of view, or view itself, of the given type. */
    static <T extends View> T ancestor(View view, Class<T> type) {
        // When no ancestor matches, the walk throws ClassCastException or NullPointerException at
        // the top of the tree.
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }

    /** Each Main.Changes call the stand-in library logged, as "id value". */
    static List<String> changes() {
        List<String> lines = new ArrayList<>();
        // Robolectric resets ShadowLog between tests, so the list holds only the calls made in the
        // current test, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Fluffyyy")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Prints a view and its children, one per line, indented by depth. */
    static void print(View view, String indent) {
        // Text views also print their text in quotes.
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
