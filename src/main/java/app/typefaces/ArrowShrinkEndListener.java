/*
 * Ends the shrink half of AnimatedCheckBox's arrow animation. It clears the box's animating flag
 * and reads the box's checked state and arrow view, so none of those fields can be private.
 */
package app.typefaces;

import android.view.View;
import android.view.animation.Animation;

final class ArrowShrinkEndListener implements Animation.AnimationListener {
    /**
     * This is the box whose fields are read and written. Calling animateArrow(0, 1) on it restarts
     * the arrow's grow.
     */
    private final AnimatedCheckBox owner;
    ArrowShrinkEndListener(AnimatedCheckBox owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationStart(Animation animation) {}
    @Override
    public void onAnimationEnd(Animation animation) {
        // Hides the arrow after it shrinks to zero, then lets setChecked animate again. A box
        // checked again during the shrink grows its arrow back instead.
        owner.animating = false;
        if (owner.checked) {
            owner.animateArrow(0.0F, 1.0F);
        } else {
            owner.arrow.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {}
}
