/*
 * Handles clicks on an ImageTextButton. It calls the button's ClickCallback if one is set, then
 * draws a 3px gray stroke around the label; after 300 ms ButtonStrokeResetTask puts back a 1px
 * dark-gray outline, giving a short press flash.
 */
package app.typefaces;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    private final ImageTextButton owner;
    ButtonClickListener(ImageTextButton owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onSelected();
        }
        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadius(1);
        pressed.setColor(Color.TRANSPARENT);
        pressed.setStroke(3, Color.GRAY);
        owner.label.setBackgroundDrawable(pressed);
        new Handler().postDelayed(new ButtonStrokeResetTask(owner), 300L);
    }
}
