/*
 * Switches the menu between a cyan style and a yellow-and-black style for testBox1 checkboxes. It
 * first loads the menu icon image from the app's assets, jinx.png when checked and anonymous.png
 * when unchecked. It then restyles the header, content box, title shadows and menu.colors for the
 * chosen side. All of this sits in one try, so if the asset can't be opened the IOException is
 * printed and none of the restyling runs. Unchecking hides the icon before opening the asset, so
 * on a failed open the icon stays hidden with the old style.
 */
package dormeza;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.typefaces.CheckListener;

import java.io.IOException;
import java.io.InputStream;

final class ThemeToggleListener implements CheckListener {
    private final Main main;
    private final Context context;

    ThemeToggleListener(Main main, Context context) {
        this.main = main;
        this.context = context;
    }

    public final void onChanged(boolean checked) {
        try {
            InputStream is;
            if (checked) {
                is = context.getAssets().open("jinx.png");
            } else {
                // Hiding happens before the asset is opened; the checked branch shows the icon
                // again only at the very end, after every step has succeeded.
                this.main.menu.icon.setVisibility(View.GONE);
                is = context.getAssets().open("anonymous.png");
            }

            // Устанавливаем изображение из потока
            Drawable drawable = Drawable.createFromStream(is, null);
            // The image is set while the icon may still be hidden; its visibility is decided by
            // the branch below.
            this.main.menu.icon.setImageDrawable(drawable);
            // Closed once the drawable has been created, since the drawable no longer needs the
            // stream.
            is.close();

            if (checked) {
                // Настраиваем внешний вид хедера
                GradientDrawable headerBg = new GradientDrawable();
                headerBg.setColor(Color.parseColor("#222222"));
                headerBg.setCornerRadius(12f);
                // Cyan on a 6 px stroke marks the checked style; the unchecked branch uses a 7 px
                // black stroke instead.
                headerBg.setStroke(6, Color.CYAN);

                this.main.menu.header.setBackgroundDrawable(headerBg);

                // Настраиваем контент-бокс
                GradientDrawable contentBg = new GradientDrawable();
                contentBg.setColor(Color.parseColor("#222222"));
                contentBg.setCornerRadius(12f);
                contentBg.setStroke(6, Color.CYAN);
                this.main.menu.contentBox.setBackgroundDrawable(contentBg);

                // Тень заголовков и текста
                this.main.menu.menuNameView.setShadowLayer(10.0F, 5.0F, 5.0F, Color.CYAN);
                // Both title views get a cyan shadow, with menuNameView's offset and blur twice
                // those of gameNameView.
                this.main.menu.gameNameView.setShadowLayer(5.0F, 2.0F, 2.0F, Color.CYAN);

                // Цветовые градиенты
                this.main.menu.colors = new int[]{
                        Color.rgb(0, 255, 255),    // ярко-голубой
                        Color.rgb(0, 191, 255),    // синий
                        Color.rgb(173, 216, 230)   // светлый голубой
                };

                // The icon is made visible last, after the cyan styling; the unchecked branch
                // already hid it before loading anonymous.png.
                this.main.menu.icon.setVisibility(View.VISIBLE);

            } else {
                // Меняем стиль на стандартный тёмный
                GradientDrawable headerBg = new GradientDrawable();
                headerBg.setColor(Color.parseColor("#222222"));
                headerBg.setCornerRadius(12f);
                // Same #222222 fill and 12 px corners as the checked style, so only the stroke
                // colour and width tell the two apart.
                headerBg.setStroke(7, Color.BLACK);

                this.main.menu.header.setBackgroundDrawable(headerBg);

                // Убираем тень заголовка, текст снова с жёлтой тенью
                this.main.menu.menuNameView.setShadowLayer(0.0F, 0.0F, 0.0F, Color.WHITE);
                // A zero radius removes menuNameView's shadow; gameNameView goes back to a yellow
                // shadow.
                this.main.menu.gameNameView.setShadowLayer(5.0F, 2.0F, 2.0F, Color.YELLOW);

                // Цветовые градиенты
                this.main.menu.colors = new int[]{
                        Color.rgb(255, 255, 0),    // Простой жёлтый
                        Color.rgb(255, 204, 0),    // Ярко-жёлтый
                        Color.rgb(255, 255, 102)   // Светлый жёлтый
                };

                // The content box is restyled after the colour change; none of these steps depends
                // on another, so their order doesn't matter.
                GradientDrawable contentBg = new GradientDrawable();
                contentBg.setColor(Color.parseColor("#222222"));
                contentBg.setCornerRadius(12f);
                contentBg.setStroke(7, Color.BLACK);
                this.main.menu.contentBox.setBackgroundDrawable(contentBg);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
