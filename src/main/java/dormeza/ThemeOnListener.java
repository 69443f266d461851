/*
 * Restyles the menu for testBox checkboxes. When checked, the header and content box get a #222222
 * background with 12 px rounded corners and a 6 px yellow stroke, the panel content is highlighted
 * yellow and the menu icon is shown. When unchecked, the same background gets a 7 px black stroke
 * and the icon is removed from layout; the panel highlight stays as it was.
 */
package dormeza;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.typefaces.CheckListener;
import app.typefaces.CheckableBox;

final class ThemeOnListener implements CheckListener {
    private final Main main;

    ThemeOnListener(Main main) {
        this.main = main;
    }

    public final void onChanged(boolean checked) {
        if (checked) {
// Настраиваем внешний вид хедера
GradientDrawable headerBg = new GradientDrawable();
headerBg.setColor(Color.parseColor("#222222")); // Цвет фона хедера
headerBg.setCornerRadius(12f);                  // Скругление углов
// GradientDrawable stroke widths are in pixels, so the border looks thinner on denser screens.
headerBg.setStroke(6, Color.YELLOW);             // Обводка 6px, жёлтый цвет

// Header and content box each get their own new drawable, so restyling one never alters the
// other's stroke or fill.
this.main.menu.header.setBackgroundDrawable(headerBg);

// Настраиваем внешний вид контент-бокса меню
GradientDrawable contentBg = new GradientDrawable();
contentBg.setColor(Color.parseColor("#222222"));
contentBg.setCornerRadius(12f);
contentBg.setStroke(6, Color.YELLOW);

this.main.menu.contentBox.setBackgroundDrawable(contentBg);

// Обновляем подсветку панели
CheckableBox.highlightLayout(this.main.panel.content, Color.YELLOW);

// Показываем иконку меню
this.main.menu.icon.setVisibility(View.VISIBLE);
} else {
// Настраиваем хедер по-другому
GradientDrawable headerBg = new GradientDrawable();
headerBg.setColor(Color.parseColor("#222222"));
headerBg.setCornerRadius(12f);
// The unchecked stroke is 7 px against 6 px when checked, so toggling changes the frame width as
// well as its colour.
headerBg.setStroke(7, Color.BLACK); // Чёрная обводка

this.main.menu.header.setBackgroundDrawable(headerBg);

// Настраиваем контент-бокс
GradientDrawable contentBg = new GradientDrawable();
contentBg.setColor(Color.parseColor("#222222"));
contentBg.setCornerRadius(12f);
contentBg.setStroke(7, Color.BLACK);

this.main.menu.contentBox.setBackgroundDrawable(contentBg);

// Скрываем иконку
this.main.menu.icon.setVisibility(View.GONE);
}
}
}
