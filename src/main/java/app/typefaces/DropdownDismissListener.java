/*
 * Runs whenever the dropdown popup closes, whether by a header tap or an outside touch. It clears
 * expanded and turns the arrow back to 0°.
 */
package app.typefaces;

import android.widget.PopupWindow;

final class DropdownDismissListener implements PopupWindow.OnDismissListener {
    private final DropdownPanel owner;
    DropdownDismissListener(DropdownPanel owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss() {
        owner.expanded = false;
        owner.arrow.setRotation(0.0F);
    }
}
