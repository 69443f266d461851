/*
 * Receives each value that FloatSliderView.setValue rounds and reports.
 */
package app.typefaces;

public interface FloatSliderCallback {

    void onSliderChanged(float value);

}
