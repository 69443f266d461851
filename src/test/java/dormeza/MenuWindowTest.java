/*
 * Robolectric tests of the menu's windows and gestures. Touches are built with MotionEvent.obtain
 * and dispatched straight to views, so raw and local coordinates match and the listeners see
 * exactly the numbers the tests pass. ShadowChoreographer is paused where a test must observe an
 * animation midway. ShadowMediaPlayer is given a 200 ms duration so that the sound's playback
 * state can be followed.
 */
package dormeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.typefaces.CheckableBox;
import app.typefaces.DropdownPanel;
import app.typefaces.ScrollContainer;
import app.typefaces.SoundPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Sections, window boxes, the menu's header, resize corner and pages. */
@RunWith(RobolectricTestRunner.class)
public class MenuWindowTest {
    /**
     * The activity from the latest start, used for dp conversion and for assets.
     */
    private Context context;

    private void start(String... features) throws Exception {
        context = AppHost.start(features).get();
    }

    private int dp(float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    private static void touch(View view, int action, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        // obtain sets the raw coordinates to the given x and y, which the drag listeners read.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, rawX, rawY, 0));
    }

    /** Drags from (0, 0) to (dx, dy) in screen pixels. */
    private static void drag(View view, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_MOVE, dx, dy);
        touch(view, MotionEvent.ACTION_UP, dx, dy);
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_UP, 0, 0);
    }

    private static View header() {
        return (View) AppHost.text("Флуффи").getParent();
    }

    /**
     * Layout params of the container around the header row, in pixels.
     */
    private static ViewGroup.LayoutParams menuSize() {
        return ((View) header().getParent()).getLayoutParams();
    }

    private void assertMenuSize(int width, int height) {
        assertEquals(width, menuSize().width);
        assertEquals(height, menuSize().height);
    }

    @Test
    public void sectionOpensInAPopupAndClosesOnASecondTapOrOutside() throws Exception {
        start("BLOCK_0_A", "category_0_Section", "text_0_Inside");
        DropdownPanel section = AppHost.ancestor(AppHost.text("Section"), DropdownPanel.class);
        View sectionHeader = section.getChildAt(0);
        // Opening rotates the arrow to 90 degrees and adds a popup window, a third one beside the
        // activity and the overlay.
        sectionHeader.performClick();
        AppHost.idle(10);
        assertEquals(90f, section.arrow.getRotation(), 0f);
        View popup = AppHost.text("Inside").getRootView();
        assertEquals(3, AppHost.windows().size());

        // A second header tap closes the popup at once, with no idle needed.
        sectionHeader.performClick();
        assertEquals(0f, section.arrow.getRotation(), 0f);
        assertEquals(2, AppHost.windows().size());

        sectionHeader.performClick();
        AppHost.idle(10);
        popup = AppHost.text("Inside").getRootView();
        // A DOWN outside the popup's bounds dismisses it in the same way.
        touch(popup, MotionEvent.ACTION_DOWN, -10, -10);
        assertEquals(0f, section.arrow.getRotation(), 0f);
        assertEquals(2, AppHost.windows().size());
    }

    @Test
    public void windowBoxTogglesItsPanelWhichDragsAndResizes() throws Exception {
        start("BLOCK_0_A", "window_0_Tools", "buttonWD_0_1_Go");
        CheckableBox box = AppHost.ancestor(AppHost.text("Tools"), CheckableBox.class);
        List<Boolean> states = new ArrayList<>();
        // Collects each state the box reports through its callback: true on opening and false on
        // closing.
        box.setCallback(states::add);
        box.performClick();
        AppHost.idle(10);
        // The box's text changes to one marker when its panel opens and to another when it closes.
        assertNotNull(AppHost.find(box, "\u2705\ufe0f\ufe0f"));
        ViewGroup panel = (ViewGroup) AppHost.text("Tools by ExampleDev").getRootView();
        assertNotNull(AppHost.find(panel, "Go"));

        // The panel's window moves by the drag's raw offset, here from (0, 0) to (30, 50).
        drag(panel, 30, 50);
        WindowManager.LayoutParams position = (WindowManager.LayoutParams) panel.getLayoutParams();
        assertEquals(30, position.x);
        assertEquals(50, position.y);

        View content = panel.getChildAt(0);
        View handle = panel.getChildAt(1);
        assertEquals(View.VISIBLE, handle.getVisibility());
        int width = content.getWidth();
        int height = content.getHeight();
        // Child 1 is the resize handle, driven by PanelResizeTouchListener, so +20 and -10 px
        // reach the layout params directly.
        drag(handle, 20, -10);
        assertEquals(width + 20, content.getLayoutParams().width);
        assertEquals(height - 10, content.getLayoutParams().height);
        touch(handle, MotionEvent.ACTION_DOWN, 0, 0);
        // This targets a height of at most dp(30) - 1 px, below the 30 dp floor, so the height
        // stays at height - 10.
        touch(handle, MotionEvent.ACTION_MOVE, 0, dp(30) - height - 1);
        assertEquals(height - 10, content.getLayoutParams().height);

        // Frames then come only as the clock moves, here in 10 ms steps, so the row is fading out
        // at 130 ms.
        ShadowChoreographer.setPaused(true);
        // Closing removes the panel window at once, while the row's alpha dips below 0.5 and later
        // returns to 1.
        box.performClick();
        for (int i = 0; i < 13; i++) {
            AppHost.idle(10);
        }
        assertNotNull(AppHost.find(box, "\u274c\ufe0f\ufe0f"));
        assertEquals(2, AppHost.windows().size());
        assertTrue(box.getAlpha() < 0.5f);
        ShadowChoreographer.setPaused(false);
        AppHost.idle(400);
        assertEquals(1f, box.getAlpha(), 0f);
        assertEquals(Arrays.asList(true, false), states);
    }

    @Test
    public void headerTapExpandsWithTheSoundAndTheNextCollapses() throws Exception {
        start("BLOCK_0_A");
        // The transform below turns each file-descriptor source into a string holding its start
        // offset, so the expected source can be built from this asset offset.
        long offset = context.getAssets().openFd("audio1.mp3").getStartOffset();
        DataSource.setFileDescriptorTransform((fd, start) -> "asset at " + start);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The resize corner is the second child of the header's grandparent.
        View corner = ((ViewGroup) header().getParent().getParent()).getChildAt(1);

        // Expanding shows the corner and starts the sound from audio1.mp3; within 500 ms the size
        // reaches 179 x 210 dp.
        tap(header());
        assertEquals(View.VISIBLE, corner.getVisibility());
        assertEquals(DataSource.toDataSource("asset at " + offset), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        AppHost.idle(500);
        assertMenuSize(dp(179), dp(210));

        // Collapsing hides the corner and creates a second player, so each tap plays the sound
        // anew.
        tap(header());
        assertEquals(View.GONE, corner.getVisibility());
        assertEquals(2, players.size());
        AppHost.idle(500);
        assertMenuSize(dp(100), dp(38));
    }

    @Test
    public void soundPlayedAgainRestartsAndAfterItsEndPlaysNothing() throws Exception {
        start("BLOCK_0_A");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SoundPlayer sound = new SoundPlayer(context);
        sound.load("audio1.mp3");
        sound.play();
        AppHost.idle(100);
        // Playing again at 100 ms keeps the same player started and rewinds it: 10 ms later its
        // position is 10, not 110.
        sound.play();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        AppHost.idle(10);
        assertEquals(10, players.get(0).getCurrentPosition());
        // Past the 200 ms length the player reaches END, and a later play logs nothing under
        // AudioError.
        AppHost.idle(300);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        sound.play();
        assertTrue(ShadowLog.getLogsForTag("AudioError").isEmpty());
    }

    @Test
    public void tapDuringTheAnimationIsDropped() throws Exception {
        start("BLOCK_0_A");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Frames then come only as the clock moves, so the expand is still running at 250 ms.
        ShadowChoreographer.setPaused(true);
        tap(header());
        AppHost.idle(250);
        assertTrue(menuSize().width < dp(179));
        // This tap comes while Menu's animating flag is set and is dropped. The expand still ends
        // at full size, and the third tap collapses.
        tap(header());
        ShadowChoreographer.setPaused(false);
        AppHost.idle(500);
        assertMenuSize(dp(179), dp(210));
        tap(header());
        AppHost.idle(500);
        assertMenuSize(dp(100), dp(38));
    }

    @Test
    public void heldHeaderDragsTheMenuWindow() throws Exception {
        start("BLOCK_0_A");
        View root = header().getRootView();
        touch(header(), MotionEvent.ACTION_DOWN, 0, 0);
        // Sleeps in real time; the looper clock does not move.
        Thread.sleep(150);
        // Moving by (40, 25) after a held DOWN drags the window by that much and does not expand
        // the menu.
        touch(header(), MotionEvent.ACTION_MOVE, 40, 25);
        touch(header(), MotionEvent.ACTION_UP, 40, 25);
        WindowManager.LayoutParams position = (WindowManager.LayoutParams) root.getLayoutParams();
        assertEquals(40, position.x);
        assertEquals(25, position.y);
        assertMenuSize(dp(100), dp(38));
    }

    @Test
    public void cornerResizesTheMenuAndTheNextExpandKeepsTheSize() throws Exception {
        start("BLOCK_0_A");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        View corner = ((ViewGroup) header().getParent().getParent()).getChildAt(1);
        tap(header());
        AppHost.idle(500);
        // After expanding, a corner drag of (21, -40) adds to the 179 x 210 dp size.
        drag(corner, 21, -40);
        assertMenuSize(dp(179) + 21, dp(210) - 40);
        touch(corner, MotionEvent.ACTION_DOWN, 0, 0);
        // A width target of at most dp(30) - 1 px is refused, and the size stays.
        touch(corner, MotionEvent.ACTION_MOVE, dp(30) - dp(179) - 1, 0);
        assertMenuSize(dp(179) + 21, dp(210) - 40);

        // After a collapse and a new expand, the resized size is kept rather than reset to 179 x
        // 210 dp.
        tap(header());
        AppHost.idle(500);
        tap(header());
        AppHost.idle(500);
        assertMenuSize(dp(179) + 21, dp(210) - 40);
    }

    @Test
    public void arrowsSwitchPages() throws Exception {
        start("BLOCK_0_One", "BLOCK_1_Two");
        List<ScrollContainer> columns = AppHost.all(ScrollContainer.class);
        View pageOne = (View) columns.get(0).getParent().getParent();
        View pageTwo = (View) columns.get(1).getParent().getParent();
        // The right arrow shows page two, hides page one and sets the counter to 2/2; the left
        // arrow undoes all three.
        AppHost.text("▶").performClick();
        assertNotNull(AppHost.text("2/2"));
        assertEquals(View.GONE, pageOne.getVisibility());
        assertEquals(View.VISIBLE, pageTwo.getVisibility());
        AppHost.text("◀").performClick();
        assertNotNull(AppHost.text("1/2"));
        assertEquals(View.VISIBLE, pageOne.getVisibility());
        assertEquals(View.GONE, pageTwo.getVisibility());
    }
}
