/*
 * Robolectric tests that click theme and background checkboxes in the overlay and read the
 * resulting borders, icon, shadows, span colours and page background. Each test calls start()
 * first. start() launches the app with one entry, fills the view fields from the overlay's layout
 * and returns that entry's checkbox. Every test clicks twice, checking the on state and then the
 * off state. The helpers unwrap drawables and spans into plain values for assertEquals.
 */
package dormeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.typefaces.AnimatedCheckBox;
import app.typefaces.DropdownPanel;
import app.typefaces.ScrollContainer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGradientDrawable;

/** The theme boxes and the background switch. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    /**
     * Allowed colours for the game title's spans under the cyan theme; assertGameTitleColours
     * checks membership only, not order or count.
     */
    private static final List<Integer> CYANS = Arrays.asList(
            Color.rgb(0, 255, 255), Color.rgb(0, 191, 255), Color.rgb(173, 216, 230));
    /**
     * Allowed span colours once the cyan theme is turned off.
     */
    private static final List<Integer> YELLOWS = Arrays.asList(
            Color.rgb(255, 255, 0), Color.rgb(255, 204, 0), Color.rgb(255, 255, 102));

    /**
     * Set by start() in each test and read by the assertions afterwards.
     */
    private TextView title;
    private ViewGroup header;
    private View contentBox;
    private ImageView icon;

    /** Starts the app with the entry in a section, and returns the entry's checkbox. */
    private AnimatedCheckBox start(String entry, String label) throws Exception {
        AppHost.start("BLOCK_0_A", "category_0_Section", entry);
        title = AppHost.text("Флуффи");
        // The header is the title's parent, and its first child is the icon.
        header = (ViewGroup) title.getParent();
        // The content box is the second child of the header's parent, so this depends on that
        // layout order.
        contentBox = ((ViewGroup) header.getParent()).getChildAt(1);
        icon = (ImageView) header.getChildAt(0);
        // Searching only inside the section's content keeps a matching text elsewhere in the
        // overlay from being picked.
        DropdownPanel section = AppHost.ancestor(AppHost.text("Section"), DropdownPanel.class);
        return AppHost.ancestor(AppHost.find(section.getContent(), label), AnimatedCheckBox.class);
    }

    private static ShadowGradientDrawable border(View view) {
        // Throws ClassCastException if the view's background is not a GradientDrawable.
        return shadowOf((GradientDrawable) view.getBackground());
    }

    private static void assertBorder(int width, int color, View view) {
        assertEquals(width, border(view).getStrokeWidth());
        assertEquals(color, border(view).getStrokeColor());
    }

    /** The colour at the centre of a bitmap drawable: each placeholder image is one colour. */
    private static int colour(Drawable drawable) {
        BitmapDrawable bitmap = (BitmapDrawable) drawable;
        // A 10×10 bitmap is sampled at (5, 5).
        return bitmap.getBitmap().getPixel(bitmap.getBitmap().getWidth() / 2, bitmap.getBitmap().getHeight() / 2);
    }

    private static void assertGameTitleColours(List<Integer> colours) {
        Spanned text = (Spanned) AppHost.text("Example Game").getText();
        // An empty span set makes this pass without checking any colour.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertTrue(colours.contains(span.getForegroundColor()));
        }
    }

    /** Main, as the theme box's listener holds it. */
    private static Main main(AnimatedCheckBox box) throws Exception {
        Field listener = AnimatedCheckBox.class.getDeclaredField("listener");
        listener.setAccessible(true);
        // Reads the private listener field of the checkbox. That object's own class must declare
        // the main field itself, because getDeclaredField skips superclasses and throws
        // NoSuchFieldException when the field is absent.
        Object themeListener = listener.get(box);
        Field main = themeListener.getClass().getDeclaredField("main");
        main.setAccessible(true);
        return (Main) main.get(themeListener);
    }

    @Test
    public void chBoxGivesYellowBordersAndShowsTheIcon() throws Exception {
        AnimatedCheckBox box = start("testBox_0", "СтильCH");
        box.performClick();
        assertBorder(6, Color.YELLOW, header);
        assertBorder(6, Color.YELLOW, contentBox);
        // The panel content's border is checked only in the on state.
        assertBorder(6, Color.YELLOW, main(box).panel.content);
        assertEquals(View.VISIBLE, icon.getVisibility());

        // A second click turns the box off, so the borders go from width 6 to width 7 and the icon
        // is hidden.
        box.performClick();
        assertBorder(7, Color.BLACK, header);
        assertBorder(7, Color.BLACK, contentBox);
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void jinxBoxGivesCyanThemeAndBack() throws Exception {
        AnimatedCheckBox box = start("testBox1_0", "СтильДжинкс");
        box.performClick();
        // The icon image and the colours are read only after AppHost.idle(500).
        AppHost.idle(500);
        assertEquals(Color.rgb(0, 200, 255), colour(icon.getDrawable()));
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertBorder(6, Color.CYAN, header);
        assertBorder(6, Color.CYAN, contentBox);
        assertEquals(Color.CYAN, title.getShadowColor());
        assertEquals(Color.CYAN, AppHost.text("Example Game").getShadowColor());
        assertGameTitleColours(CYANS);

        box.performClick();
        AppHost.idle(500);
        assertEquals(Color.rgb(150, 150, 150), colour(icon.getDrawable()));
        assertEquals(View.GONE, icon.getVisibility());
        assertBorder(7, Color.BLACK, header);
        assertBorder(7, Color.BLACK, contentBox);
        // In the off state the title is checked by a zero shadow radius, not by its shadow colour.
        assertEquals(0f, title.getShadowRadius(), 0f);
        // The game title does not lose its styling: it goes back to a yellow shadow and the
        // YELLOWS span colours.
        assertEquals(Color.YELLOW, AppHost.text("Example Game").getShadowColor());
        assertGameTitleColours(YELLOWS);
    }

    @Test
    public void backgroundSwitchChangesThePageImage() throws Exception {
        AnimatedCheckBox box = start("switchTest_0_Background", "Background");
        // Takes the first ScrollContainer's parent and walks up to the nearest ScrollView, so at
        // least one ScrollContainer must exist.
        ScrollView pages = AppHost.ancestor((View) AppHost.all(ScrollContainer.class).get(0).getParent(), ScrollView.class);
        box.performClick();
        // Each switch state expects a one-colour page bitmap, which is compared by its centre
        // pixel.
        assertEquals(Color.rgb(20, 30, 90), colour(pages.getBackground()));
        box.performClick();
        assertEquals(Color.rgb(60, 20, 60), colour(pages.getBackground()));
    }
}
