/*
 * Animation update listener that sets the menu container's height to each frame's value, so the
 * container grows or shrinks step by step.
 */
package app.typefaces;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class MenuHeightListener implements ValueAnimator.AnimatorUpdateListener {
    private final Menu menu;

    MenuHeightListener(final Menu menu) {
        this.menu = menu;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // fails.
        final int animatedValue = (Integer) animation.getAnimatedValue();
        final ViewGroup.LayoutParams params = this.menu.container.getLayoutParams();
        params.height = animatedValue;
        this.menu.container.setLayoutParams(params);
    }
}
