/*
 * Posted by DropdownClickListener to open the popup. It sets the popup width to the header's width
 * with wrap-content height, then anchors the popup directly below the header with no offset.
 */
package app.typefaces;

import android.view.View;
import android.view.ViewGroup;

final class DropdownShowTask implements Runnable {
    private final DropdownPanel owner;
    private final int width;
    private final View anchor;
    DropdownShowTask(DropdownPanel owner, int width, View anchor) {
        this.owner = owner;
        this.width = width;
        this.anchor = anchor;
    }
    @Override
    public void run() {
        owner.popup.update(0, 0, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        owner.popup.showAsDropDown(anchor, 0, 0);
    }
}
