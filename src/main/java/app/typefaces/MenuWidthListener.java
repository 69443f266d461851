package app.typefaces;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class MenuWidthListener implements ValueAnimator.AnimatorUpdateListener {

    private final Menu menu;

    MenuWidthListener(final Menu menu) {
        this.menu = menu;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Integer values, or this unboxing cast fails.
        final int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = this.menu.container.getLayoutParams();
        params.width = animatedValue;
        // Setting the params again makes the container re-lay out at its new width.
        this.menu.container.setLayoutParams(params);
    }
}
