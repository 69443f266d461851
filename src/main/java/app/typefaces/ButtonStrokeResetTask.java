/*
 * Runnable posted 300 ms after an ImageTextButton click. It replaces the label's pressed
 * background with a new transparent one outlined by a 1px dark-gray stroke.
 */
package app.typefaces;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

final class ButtonStrokeResetTask implements Runnable {
    private final ImageTextButton owner;
    ButtonStrokeResetTask(ImageTextButton owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(1);
        normal.setColor(Color.TRANSPARENT);
        normal.setStroke(1, Color.DKGRAY);
        owner.label.setBackgroundDrawable(normal);
    }
}
