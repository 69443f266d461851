/*
 * Posted 300 ms after a LabeledRowView click. It gives the label a new transparent background with
 * a 2px gray outline, replacing the yellow press stroke.
 */
package app.typefaces;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

final class ResetStrokeTask implements Runnable {
    private final LabeledRowView owner;
    ResetStrokeTask(LabeledRowView owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        GradientDrawable normalBg = new GradientDrawable();
        normalBg.setCornerRadius(1);
        normalBg.setAlpha(50);
        normalBg.setColor(Color.TRANSPARENT);
        normalBg.setStroke(2, Color.GRAY);
        owner.label.setBackgroundDrawable(normalBg);
    }
}
