/*
 * Shared click listener for AnimatedCheckBox. Each tap calls setChecked with the negated current
 * state, which toggles it.
 */
package app.typefaces;

import android.view.View;

final class CheckBoxClickListener implements View.OnClickListener {
    private final AnimatedCheckBox owner;
    CheckBoxClickListener(AnimatedCheckBox owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.setChecked(!owner.checked);
    }
}
