/*
 * Robolectric tests of how ActivityMain turns feature entries into the menu tree. They check which
 * page, column, section or window box each entry lands in, and what a malformed entry does to
 * loading.
 */
package dormeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import app.typefaces.CheckableBox;
import app.typefaces.DropdownPanel;
import app.typefaces.ScrollContainer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feature list builds the menu, and a bad entry stops it. */
@RunWith(RobolectricTestRunner.class)
public class FeatureListTest {
    @Test
    public void eachEntryLandsInTheContainerItsIndexNames() throws Exception {
        // Columns are numbered across pages, and sections and window boxes are numbered in order
        // of creation. Sec, Nested and SubSec are sections 0 to 2; Win, SubBox and NestedBox are
        // window boxes 0 to 2.
        AppHost.start(
                "BLOCK_0_A,B",
                "BLOCK_1_C",
                "category_2_Sec",
                "window_0_Win",
                "categorySP_0_Nested",
                "categoryWD_0_SubBox",
                "windowSP_1_NestedBox",
                "windowWD_1_SubSec",
                "switchBL_1_1_Sw",
                "switchSP_2_2_Chk",
                "switchWD_2_3_Box",
                "text_1_Hello");

        // BLOCK_0_A,B gives page one two columns and BLOCK_1_C gives page two one, three in all.
        List<ScrollContainer> columns = AppHost.all(ScrollContainer.class);
        assertEquals(3, columns.size());
        // Each column's grandparent is its page, and both pages share one parent, in entry order.
        View pageOne = (View) columns.get(0).getParent().getParent();
        View pageTwo = (View) columns.get(2).getParent().getParent();
        assertSame(columns.get(0).getParent(), columns.get(1).getParent());
        assertSame(pageOne.getParent(), pageTwo.getParent());
        assertEquals(0, ((ViewGroup) pageOne.getParent()).indexOfChild(pageOne));
        assertEquals(1, ((ViewGroup) pageTwo.getParent()).indexOfChild(pageTwo));

        CheckableBox window = AppHost.ancestor(AppHost.find(columns.get(0), "Win"), CheckableBox.class);
        DropdownPanel section = AppHost.ancestor(AppHost.find(columns.get(2), "Sec"), DropdownPanel.class);
        assertNotNull(AppHost.find(columns.get(1), "Sw ["));
        DropdownPanel nested = AppHost.ancestor(AppHost.find(section.getContent(), "Nested"), DropdownPanel.class);
        // As these lookups show, categoryWD builds a window box inside window box 0, and windowWD
        // builds a section inside window box 1.
        CheckableBox subBox = AppHost.ancestor(AppHost.find(window.buttonRow, "SubBox"), CheckableBox.class);
        CheckableBox nestedBox = AppHost.ancestor(AppHost.find(nested.getContent(), "NestedBox"), CheckableBox.class);
        DropdownPanel subSection = AppHost.ancestor(AppHost.find(subBox.buttonRow, "SubSec"), DropdownPanel.class);
        assertNotNull(AppHost.find(subSection.getContent(), "Chk"));
        assertNotNull(AppHost.find(nestedBox.buttonRow, "Box"));
        // The text_1 entry lands in section 1, Nested.
        assertNotNull(AppHost.find(nested.getContent(), "Hello"));
    }

    @Test
    public void aBadEntryStopsLoadingWithTheExceptionsToast() throws Exception {
        // The x in the index field fails integer parsing. The toast shows the exception's
        // toString, and the entries after it are not built.
        AppHost.start("BLOCK_0_A", "switchBL_x_1_Bad", "switchBL_0_2_Never");
        assertEquals("java.lang.NumberFormatException: For input string: \"x\"", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.find(AppHost.all(ScrollContainer.class).get(0), "Never ["));

        // A second launch in the same test: switchBL_0_1 splits into only three fields, so reading
        // the label at index 3 throws.
        AppHost.start("BLOCK_0_A", "switchBL_0_1", "switchBL_0_2_Never");
        assertEquals("java.lang.ArrayIndexOutOfBoundsException: Index 3 out of bounds for length 3",
                ShadowToast.getTextOfLatestToast());
        List<ScrollContainer> columns = AppHost.all(ScrollContainer.class);
        // The last column belongs to the menu from the newest launch.
        assertNull(AppHost.find(columns.get(columns.size() - 1), "Never ["));
    }
}
