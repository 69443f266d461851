/*
 * Clears Menu's shared animating flag and marks the menu collapsed when the collapse animator
 * finishes; it is the partner of MenuExpandEndListener.
 */
package app.typefaces;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class MenuCollapseEndListener extends AnimatorListenerAdapter {
    private final Menu menu;

    MenuCollapseEndListener(final Menu menu) {
        this.menu = menu;
    }

    /**
     * Called after a cancel as well, so the menu always ends idle and collapsed.
     */
    @Override
    public final void onAnimationEnd(final Animator animation) {
        // Clearing this flag lets the next header tap start an expand instead of being dropped.
        this.menu.animating = false;
        this.menu.expanded = false;
    }
}
