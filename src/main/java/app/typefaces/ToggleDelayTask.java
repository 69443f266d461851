/*
 * Runnable that ToggleSwitch posts 150 ms after switching off. It calls DensityUtil.animateIn with
 * null and 250.
 */
package app.typefaces;

import dormeza.DensityUtil;

final class ToggleDelayTask implements Runnable {
    private final ToggleSwitch owner;
    ToggleDelayTask(ToggleSwitch owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        DensityUtil.animateIn(null, 250);
    }
}
