package app.typefaces;

import android.view.View;

/**
 * Shows page 2, hides page 1 and labels the footer "2/2".
 */
final class PageTwoClickListener implements View.OnClickListener {
    private final Menu menu;

    PageTwoClickListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        this.menu.footerText.setText("2/2");
        // The next GlowTextTask run replaces this title with the recoloured original within 500
        // ms.
        this.menu.gameNameView.setText("FR Legends >>>\nUnity Editor v0.1");
        this.menu.pages.get(0).setVisibility(View.GONE);
        this.menu.pages.get(1).setVisibility(View.VISIBLE);
    }
}
