/*
 * Single-method callback that ButtonClickHandler invokes on each click of a LabeledRowView.
 */
package app.typefaces;

public interface ActionCallback {
    void onAction();
}
