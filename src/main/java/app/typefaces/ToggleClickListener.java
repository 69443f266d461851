/*
 * Click listener shared by a ToggleSwitch row and its label. Each click sets the opposite of the
 * current checked state.
 */
package app.typefaces;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    private final ToggleSwitch owner;
    ToggleClickListener(ToggleSwitch owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.setChecked(!owner.checked);
    }
}
