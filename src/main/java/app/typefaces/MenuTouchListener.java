package app.typefaces;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Handles header touches. A press held over 100 ms drags the window; a release within 100 ms
 * toggles collapse and expand with a 500 ms animation and a sound.
 */
final class MenuTouchListener implements View.OnTouchListener {
    private final Menu menu;
    private final Context context;
    /**
     * Flipped on each accepted tap. When false, the next tap expands; when true, it collapses.
     */
    private boolean opened;
    private float downX;
    private float downY;
    private long pressTime;

    MenuTouchListener(Menu menu, Context context) {
        this.menu = menu;
        this.context = context;
        this.opened = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                this.pressTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves in the first 100 ms are ignored, so a quick tap does not nudge the window.
                if (System.currentTimeMillis() - this.pressTime > 100L) {
                    float deltaX = event.getRawX() - this.downX;
                    float deltaY = event.getRawY() - this.downY;
                    this.menu.windowParams.x += (int) deltaX;
                    this.menu.windowParams.y += (int) deltaY;
                    this.menu.windowManager.updateViewLayout(this.menu.rootLayout, this.menu.windowParams);
                    // Resetting the anchor makes each move apply only the change since the
                    // previous event.
                    this.downX = event.getRawX();
                    this.downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A short tap toggles between the collapsed and expanded menu.
                if (System.currentTimeMillis() - this.pressTime < 100L) {
                    // Taps during an animation are dropped. The animation's end listener clears
                    // animating.
                    if (this.menu.animating) {
                        return false;
                    }
                    this.menu.animating = true;
                    if (this.opened) {
                        ViewGroup.LayoutParams params = this.menu.container.getLayoutParams();
                        // Saving the current size makes the next expand return to any size set
                        // through the resize handle.
                        this.menu.expandedHeight = params.height;
                        this.menu.expandedWidth = params.width;
                        this.menu.resizeHandle.setVisibility(View.GONE);
                        // Collapses back to 100x38 dp, the header's own size.
                        ValueAnimator heightAnim = ValueAnimator.ofInt(this.menu.expandedHeight, this.menu.dpToPx(38f));
                        heightAnim.addUpdateListener(new MenuHeightListener(this.menu));
                        ValueAnimator widthAnim = ValueAnimator.ofInt(this.menu.expandedWidth, this.menu.dpToPx(100f));
                        widthAnim.addUpdateListener(new MenuWidthListener(this.menu));
                        AnimatorSet animSet = new AnimatorSet();
                        animSet.playTogether(heightAnim, widthAnim);
                        animSet.setDuration(500L);
                        animSet.addListener(new MenuCollapseEndListener(this.menu));
                        animSet.start();
                        SoundPlayer soundPlayer = new SoundPlayer(this.context);
                        soundPlayer.load("audio1.mp3");
                        soundPlayer.play();
                    } else {
                        this.menu.resizeHandle.setVisibility(View.VISIBLE);
                        // Expands from the current collapsed size to the saved expanded size.
                        ValueAnimator heightAnim = ValueAnimator.ofInt(
                                this.menu.container.getHeight(),
                                this.menu.expandedHeight
                        );
                        heightAnim.addUpdateListener(new MenuHeightListener(this.menu));
                        ValueAnimator widthAnim = ValueAnimator.ofInt(
                                this.menu.container.getWidth(),
                                this.menu.expandedWidth
                        );
                        widthAnim.addUpdateListener(new MenuWidthListener(this.menu));
                        AnimatorSet animSet = new AnimatorSet();
                        animSet.playTogether(heightAnim, widthAnim);
                        animSet.setDuration(500L);
                        animSet.addListener(new MenuExpandEndListener(this.menu));
                        animSet.start();
                        SoundPlayer soundPlayer = new SoundPlayer(this.context);
                        soundPlayer.load("audio1.mp3");
                        soundPlayer.play();
                    }
                    // Flipped only when an animation actually started.
                    this.opened = !this.opened;
                    return true;
                }
                break;
        }
        return true;
    }
}
