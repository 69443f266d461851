/*
 * Handles clicks on a LabeledRowView. It invokes the row's ActionCallback if one is set, then
 * outlines the label with a 3px yellow stroke, and 300 ms later ResetStrokeTask restores the
 * normal outline, giving a brief press flash.
 */
package app.typefaces;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;

final class ButtonClickHandler implements View.OnClickListener {
    private final LabeledRowView owner;
    ButtonClickHandler(LabeledRowView owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onAction();
        }
        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadius(1);
        pressed.setColor(Color.TRANSPARENT);
        pressed.setStroke(3, Color.YELLOW);
        owner.label.setBackgroundDrawable(pressed);
        new Handler().postDelayed(new ResetStrokeTask(owner), 300L);
    }
}
