/*
 * Deferred task that CheckableBox.setChecked(false) posts to pass the box to DensityUtil.fadeIn
 * with 250.
 */
package app.typefaces;

final class FadeRunnable implements Runnable {

    private final CheckableBox checkBox;

    FadeRunnable(CheckableBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        dormeza.DensityUtil.fadeIn(checkBox, 250);
    }

}
