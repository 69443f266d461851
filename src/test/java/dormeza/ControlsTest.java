/*
 * Robolectric tests of each control type the feature list can build, each placed in the page
 * column, in a section and in a window box. Every test starts a fresh app, finds controls by their
 * labels and drives them with clicks, key or touch events and looper time. It then compares
 * AppHost.changes with the expected "id value" lines, in order. An entry holds the kind with a
 * placement suffix, the container index, the id, the label and any extra fields; BL lands in the
 * column, SP in the section and WD in the window box.
 */
package dormeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.typefaces.AnimatedCheckBox;
import app.typefaces.CheckableBox;
import app.typefaces.DropdownPanel;
import app.typefaces.FloatSliderView;
import app.typefaces.ImageTextButton;
import app.typefaces.IntSliderView;
import app.typefaces.ToggleSwitch;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowGradientDrawable;
import org.robolectric.shadows.ShadowToast;

/** Each control built from the feature list reports to libFluffyyy. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * The section and window box created by start, looked up again after each launch.
     */
    private DropdownPanel section;
    private CheckableBox window;

    /** Starts the app on one page column, one section and one window box, then these entries. */
    private void start(String... entries) throws Exception {
        // The three fixed entries come first, so the entries after them find section 0 and window
        // box 0.
        String[] features = new String[entries.length + 3];
        features[0] = "BLOCK_0_Main";
        features[1] = "category_0_Section";
        features[2] = "window_0_Window";
        System.arraycopy(entries, 0, features, 3, entries.length);
        AppHost.start(features);
        section = AppHost.ancestor(AppHost.text("Section"), DropdownPanel.class);
        window = AppHost.ancestor(AppHost.text("Window"), CheckableBox.class);
    }

    private View inSection(String text) {
        return AppHost.find(section.getContent(), text);
    }

    /**
     * Window-box controls live in the box's buttonRow and are searched there without opening the
     * box.
     */
    private View inWindow(String text) {
        return AppHost.find(window.buttonRow, text);
    }

    private static ShadowGradientDrawable background(View view) {
        return shadowOf((GradientDrawable) view.getBackground());
    }

    @Test
    public void switchesSendOneWhenOnAndZeroWhenOff() throws Exception {
        // Ids 1, 2 and 3 each report 1 when turned on and 0 when turned off, whatever their
        // container.
        start("switchBL_0_1_Speed", "switchSP_0_2_God", "switchWD_0_3_Fly");
        TextView speed = AppHost.text("Speed [");
        ToggleSwitch row = AppHost.ancestor(speed, ToggleSwitch.class);
        speed.performClick();
        assertEquals("ON", ((TextView) row.getChildAt(1)).getText().toString());
        speed.performClick();
        assertEquals("OFF", ((TextView) row.getChildAt(1)).getText().toString());
        inSection("God").performClick();
        inSection("God").performClick();
        inWindow("Fly").performClick();
        inWindow("Fly").performClick();
        assertEquals(Arrays.asList("1 1", "1 0", "2 1", "2 0", "3 1", "3 0"), AppHost.changes());
    }

    @Test
    public void switchRowTogglesOnAShortPressAndShowsItsHintWhenHeldHalfASecond() throws Exception {
        start("switchBL_0_1_Speed");
        ToggleSwitch row = AppHost.ancestor(AppHost.text("Speed ["), ToggleSwitch.class);
        long now = SystemClock.uptimeMillis();
        // A 499 ms gap between DOWN and UP still counts as a short press: it toggles once and
        // shows no toast.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppHost.idle(499);
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 499, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.idle(1000);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList("1 1"), AppHost.changes());

        now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // After 500 ms of holding, the hint toast appears before UP. That UP no longer toggles, so
        // the log keeps only the first change.
        AppHost.idle(500);
        assertEquals("Это переключатель для активации функции", ShadowToast.getTextOfLatestToast());
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.idle(100);
        assertEquals(Arrays.asList("1 1"), AppHost.changes());
    }

    @Test
    public void switchBoxCheckedAgainDuringItsShrinkKeepsItsArrow() throws Exception {
        start("switchSP_0_2_God");
        // Opens the section, so the box is in a window and its arrow's animations run.
        section.getChildAt(0).performClick();
        AnimatedCheckBox box = AppHost.ancestor(inSection("God"), AnimatedCheckBox.class);
        // The first click checks the box, and 300 ms lets the arrow's grow finish.
        box.performClick();
        AppHost.idle(300);
        // With frames paused, the uncheck starts a shrink that is still running 100 ms later, when
        // the third click checks the box again.
        ShadowChoreographer.setPaused(true);
        box.performClick();
        AppHost.idle(100);
        box.performClick();
        ShadowChoreographer.setPaused(false);
        AppHost.idle(500);
        // ArrowShrinkEndListener finds the box checked when the shrink ends and grows the arrow
        // back. The arrow therefore stays visible, while each click still reports its change.
        assertEquals(View.VISIBLE, AppHost.all(box, ImageView.class).get(0).getVisibility());
        assertEquals(Arrays.asList("2 1", "2 0", "2 1"), AppHost.changes());
    }

    @Test
    public void steppersStepByOneAndSendTheValue() throws Exception {
        // The fields after the label are min, start value and max, so Size runs from 1 to 10 and
        // starts at 5.
        start("sliderBL_0_4_Size_1_5_10", "sliderSP_0_5_Jump_0_2_5", "sliderWD_0_6_Count_0_3_9");
        ViewGroup size = (ViewGroup) AppHost.text("Size: 5").getParent();
        ViewGroup jump = (ViewGroup) inSection("Jump: 2").getParent();
        ViewGroup count = (ViewGroup) inWindow("Count: 3").getParent();
        // Child 2 steps up and child 1 steps down. Size goes 5, 6, 5, 4; Jump goes 2, 3, 2, 1;
        // Count goes 3, 4, 3, 2.
        for (ViewGroup stepper : Arrays.asList(size, jump, count)) {
            stepper.getChildAt(2).performClick();
            stepper.getChildAt(1).performClick();
            stepper.getChildAt(1).performClick();
        }
        assertEquals("Size: 4", ((TextView) size.getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList("4 6", "4 5", "4 4", "5 3", "5 2", "5 1", "6 4", "6 3", "6 2"), AppHost.changes());
    }

    @Test
    public void stepperStaysWithinItsRangeAndStillReports() throws Exception {
        // Edge runs from 0 to 1 and starts at 0.
        start("sliderBL_0_7_Edge_0_0_1");
        ViewGroup edge = (ViewGroup) AppHost.text("Edge: 0").getParent();
        // Stepping down at the minimum, and up a second time at the maximum, leaves the value
        // where it is. Each click still logs the current value.
        edge.getChildAt(1).performClick();
        edge.getChildAt(2).performClick();
        edge.getChildAt(2).performClick();
        assertEquals("Edge: 1", ((TextView) edge.getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList("7 0", "7 1", "7 1"), AppHost.changes());
    }

    /** Presses the right arrow key on the seek bar, as a user moves it one step. */
    private static SeekBar stepRight(View slider) {
        SeekBar seekBar = AppHost.all(slider, SeekBar.class).get(0);
        // One DPAD_RIGHT press moves the seek bar by its key step, as a user's key press would.
        seekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        return seekBar;
    }

    @Test
    public void intSlidersShowAndSendTheSeekBarsValue() throws Exception {
        start("slider2BL_0_7_Zoom_0_50_100", "slider2SP_0_8_Range_0_10_20", "slider2WD_0_9_Power_0_5_10");
        IntSliderView[] sliders = {AppHost.ancestor(AppHost.text("Zoom"), IntSliderView.class),
                AppHost.ancestor(inSection("Range"), IntSliderView.class),
                AppHost.ancestor(inWindow("Power"), IntSliderView.class)};
        // These are the expected progress values after one step from 50 of 100, 10 of 20 and 5 of
        // 10. Each slider shows its value as plain text.
        int[] values = {55, 11, 6};
        for (int i = 0; i < sliders.length; i++) {
            assertEquals(values[i], stepRight(sliders[i]).getProgress());
            assertNotNull(AppHost.find(sliders[i], String.valueOf(values[i])));
        }
        // setValue reports just as a user step does: it is logged as "7 20" after the three step
        // lines.
        sliders[0].setValue(20);
        assertNotNull(AppHost.find(sliders[0], "20"));
        assertEquals(Arrays.asList("7 55", "8 11", "9 6", "7 20"), AppHost.changes());
    }

    @Test
    public void floatSliderRoundsToTenths() throws Exception {
        // Scale runs from 0 to 5 and starts at 1. The seek bar holds it in hundredths, so progress
        // 100 stands for the value 1.
        start("slider2FSP_0_10_Scale_0_1_5");
        View slider = AppHost.ancestor(inSection("Scale"), FloatSliderView.class);
        // One key step is 25 hundredths: 1.25 rounds to 1.3.
        assertEquals(130, stepRight(slider).getProgress());
        assertNotNull(AppHost.find(slider, "1.3"));
        // The report carries the rounded 1.3, not 1.25.
        assertEquals("10 1.3", AppHost.changes().get(AppHost.changes().size() - 1));
    }

    @Test
    public void buttonsSendZeroAndFlashAYellowBorder() throws Exception {
        // The SP button's extra field, Healed, becomes the text of a toast shown when it is
        // clicked.
        start("buttonBL_0_11_Reset", "buttonSP_0_12_Heal_Healed", "buttonWD_0_13_Spawn");
        View[] labels = {AppHost.text("Reset"), inSection("Heal"), inWindow("Spawn")};
        for (View label : labels) {
            ((View) label.getParent()).performClick();
            assertEquals(Color.YELLOW, background(label).getStrokeColor());
        }
        assertEquals(Arrays.asList("11 0", "12 0", "13 0"), AppHost.changes());
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(AppHost.find(toast.getView(), "Healed"));
        AppHost.idle(300);
        for (View label : labels) {
            assertEquals(Color.GRAY, background(label).getStrokeColor());
        }
        // By 1400 ms after the clicks, the section button's toast has been cancelled.
        AppHost.idle(1100);
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void sectionButtonToastsStackAndAreEachCancelledLater() throws Exception {
        start("buttonSP_0_12_Heal_Healed");
        View button = (View) inSection("Heal").getParent();
        button.performClick();
        Toast first = ShadowToast.getLatestToast();
        AppHost.idle(700);
        button.performClick();
        Toast second = ShadowToast.getLatestToast();
        // A toast shown while an earlier one is still up has a y offset 160 larger.
        assertEquals(first.getYOffset() + 160, second.getYOffset());
        // At 1400 ms the first toast, shown at 0, is cancelled, while the second, shown at 700, is
        // not. By 2100 ms both are cancelled, so each toast lives between 700 and 1400 ms.
        AppHost.idle(700);
        assertTrue(shadowOf(first).isCancelled());
        assertTrue(!shadowOf(second).isCancelled());
        AppHost.idle(700);
        assertTrue(shadowOf(second).isCancelled());
    }

    @Test
    public void imageButtonsShowTheirAssetAndSendZero() throws Exception {
        // The fields after the id are an asset name and the label, so item.png must be among the
        // test assets for the image to load.
        start("addBL_0_14_item.png_Item", "addSP_0_15_item.png_Potion", "addWD_0_16_item.png_Shield");
        View[] labels = {AppHost.text("Item"), inSection("Potion"), inWindow("Shield")};
        for (View label : labels) {
            ImageTextButton button = (ImageTextButton) label.getParent();
            assertNotNull(((ImageView) button.getChildAt(0)).getDrawable());
            button.performClick();
            // Unlike the text buttons, a press turns the border gray, and 300 ms later the
            // column's button is back to dark gray.
            assertEquals(Color.GRAY, background(label).getStrokeColor());
        }
        assertEquals(Arrays.asList("14 0", "15 0", "16 0"), AppHost.changes());
        AppHost.idle(300);
        assertEquals(Color.DKGRAY, background(labels[0]).getStrokeColor());
    }
}
