/*
 * Invoked by ButtonClickListener on every ImageTextButton click, before the press flash.
 */
package app.typefaces;

public interface ClickCallback {
    void onSelected();
}
