package app.typefaces;

import android.animation.ValueAnimator;

final class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final Menu menu;

    WaveUpdateListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // value runs from 0 to 1 each second. sin(2π·value) sways the title by up to 10 px: 0.25
        // gives +10, 0.75 gives −10.
        float value = (Float) animator.getAnimatedValue();
        double angle = value * Math.PI * 2.0;
        float offset = (float) Math.sin(angle) * 10.0F;
        this.menu.gameNameView.setTranslationX(offset);
    }
}
