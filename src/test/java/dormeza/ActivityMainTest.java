/*
 * Launches ActivityMain with no entries, so the default feature list is read, and follows start-up
 * in time order on the paused main looper. It first checks the permission request and the small
 * dark content view. It then checks that the overlay window appears at exactly 3000 ms. Last come
 * the collapsed menu, the title's animation and a sample of the controls built from the default
 * list.
 */
package dormeza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.typefaces.DropdownPanel;
import app.typefaces.ToggleSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start, on the stand-in's example list. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    @Test
    public void startAsksForStorageAndOpensTheMenuThreeSecondsLater() throws Exception {
        // Read before launch, so the idle below is measured from creation rather than from the end
        // of setup.
        long created = SystemClock.uptimeMillis();
        ActivityMain activity = AppHost.launch().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, request.requestedPermissions);
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(30, content.getLayoutParams().width);
        assertEquals(30, content.getLayoutParams().height);
        assertEquals(0xFF444444, ((ColorDrawable) content.getBackground()).getColor());

        // Idles to 1 ms short of the delay: there is still one window, and one more millisecond
        // adds the overlay.
        AppHost.idle(created + 2999 - SystemClock.uptimeMillis());
        assertEquals(1, AppHost.windows().size());
        AppHost.idle(1);
        assertEquals(2, AppHost.windows().size());

        TextView header = AppHost.text("Флуффи");
        ViewGroup headerRow = (ViewGroup) header.getParent();
        assertEquals(View.GONE, headerRow.getChildAt(0).getVisibility());
        View container = (View) headerRow.getParent();
        // While collapsed, the menu's container measures 100 x 38 dp.
        assertEquals(DensityUtil.dpToPx(activity, 100), container.getLayoutParams().width);
        assertEquals(DensityUtil.dpToPx(activity, 38), container.getLayoutParams().height);
        assertTrue(container.getParent() instanceof FrameLayout);
        TextView title = AppHost.text("Example Game");
        CharSequence colouredTitle = title.getText();
        // The title moves within the first 250 ms. By 500 ms its text is a new Spanned with 12
        // colour spans over its 12 characters.
        AppHost.idle(250);
        assertTrue(title.getTranslationX() != 0f);
        AppHost.idle(250);
        assertTrue(title.getText() != colouredTitle);
        assertEquals(12, ((Spanned) title.getText()).getSpans(0, 12, ForegroundColorSpan.class).length);

        assertEquals("Player", ((TextView) ((ViewGroup) ((ViewGroup) AppHost.all(DropdownPanel.class).get(0)
                .getChildAt(0))).getChildAt(1)).getText().toString());
        assertEquals("OFF", ((TextView) AppHost.all(ToggleSwitch.class).get(0).getChildAt(1)).getText().toString());
        // Each text call throws AssertionError when no window shows that exact text, so these
        // lines assert that the text is present.
        AppHost.text("Speed [");
        AppHost.text("Size: 5");
        AppHost.text("Tools");
        AppHost.text("Reset");
        AppHost.text("Item");
        AppHost.text("Zoom");
    }
}
