/*
 * Receives the state from every ToggleSwitch setChecked call, including calls that repeat the
 * current value.
 */
package app.typefaces;

public interface ToggleListener {
    void onChanged(boolean state);
}
