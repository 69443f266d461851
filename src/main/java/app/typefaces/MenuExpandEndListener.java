/*
 * Runs when Menu's expand animator ends and sets the two flags that the header's tap handling
 * reads, the reverse of what MenuCollapseEndListener sets.
 */
package app.typefaces;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the expand as finished, so the header accepts taps again and the menu counts as expanded.
 */
final class MenuExpandEndListener extends AnimatorListenerAdapter {
    private final Menu menu;

    MenuExpandEndListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.menu.animating = false;
        this.menu.expanded = true;
    }
}
