/*
 * Receives AnimatedCheckBox state changes, and is called only when the checked value actually
 * flips.
 */
package app.typefaces;

public interface CheckListener {
    void onChanged(boolean state);
}
