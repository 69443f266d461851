package app.typefaces;

import android.view.View;

/**
 * Shows page 1, hides page 2 and labels the footer "1/2".
 */
final class PageOneClickListener implements View.OnClickListener {
    private final Menu menu;

    PageOneClickListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        this.menu.footerText.setText("1/2");
        // The next GlowTextTask run replaces this title with the recoloured original within 500
        // ms.
        this.menu.gameNameView.setText("FR Legends >>>\nGameManager");
        this.menu.pages.get(0).setVisibility(View.VISIBLE);
        this.menu.pages.get(1).setVisibility(View.GONE);
    }
}
