package app.typefaces;

import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Random;

/**
 * Every 500 ms, gives each character of text a random colour from menu.colors and a random size,
 * then re-posts itself.
 */
final class GlowTextTask implements Runnable {
    private final Menu menu;
    private final String text;
    private final Random random;
    private final Handler handler;

    GlowTextTask(Menu menu, String text, Random random, Handler handler) {
        this.menu = menu;
        this.text = text;
        this.random = random;
        this.handler = handler;
    }

    @Override
    public final void run() {
        SpannableString spannable = new SpannableString(this.text);
        for (int i = 0; i < spannable.length(); i++) {
            int color = this.menu.colors[this.random.nextInt(this.menu.colors.length)];
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannable.setSpan(colorSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // nextInt(5) returns 0 to 4, so sizes range from 8 to 12 dp.
            int size = 8 + this.random.nextInt(5);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
            spannable.setSpan(sizeSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.menu.gameNameView.setText(spannable);
        // Re-posting keeps the loop running until its callbacks are removed from this handler.
        this.handler.postDelayed(this, 500L);
    }
}
