/*
 * Toggles a DropdownPanel's popup when its header is tapped. When the panel is collapsed, it
 * builds the popup once, as a rounded dark ScrollView wrapping the panel's content. It then posts
 * DropdownShowTask with the header's width, marks the panel expanded and rotates the arrow 90°.
 * When the panel is expanded, a tap only dismisses the popup, and DropdownDismissListener then
 * resets the flag and the arrow.
 */
package app.typefaces;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;

final class DropdownClickListener implements View.OnClickListener {
    private final DropdownPanel panel;
    DropdownClickListener(DropdownPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onClick(View v) {
        if (!panel.expanded) {
            // The popup is built lazily on first expansion
            if (panel.popup == null) {
                ScrollView scrollView = new ScrollView(panel.context);
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor("#222222"));
                shape.setCornerRadius(12.0F);
                shape.setStroke(2, Color.BLACK);
                scrollView.setBackground(shape);
                scrollView.setPadding(2, 10, 2, 10);
                scrollView.addView(panel.content);
                // A focusable popup with outside touch enabled closes when the user taps outside
                // it, and that close also runs the dismiss listener.
                panel.popup = new PopupWindow(scrollView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                panel.popup.setOutsideTouchable(true);
                panel.popup.setElevation(10.0F);
                panel.popup.setOnDismissListener(new DropdownDismissListener(panel));
            }
            int width = v.getWidth();
            // The width of the tapped header is captured now and handed to the posted task, which
            // sizes the popup to match the header.
            panel.post(new DropdownShowTask(panel, width, v));
            panel.expanded = true;
            panel.arrow.setRotation(90.0F);
        } else {
            // Collapsing relies on dismiss() firing DropdownDismissListener; expanded is not
            // cleared here.
            if (panel.popup != null && panel.popup.isShowing()) {
                panel.popup.dismiss();
            }
        }
    }
}
