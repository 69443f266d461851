/*
 * Receives each value IntSliderView.setValue reports through its listener field.
 */
package app.typefaces;

public interface IntSliderCallback {

    void onSliderChanged(int value);

}
