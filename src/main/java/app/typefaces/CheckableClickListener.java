package app.typefaces;

import android.view.View;

/**
 * Слушатель кликов по чекбоксу для переключения его состояния
 */
final class CheckableClickListener implements View.OnClickListener {

    private final CheckableBox checkBox;

    /**
     * Создаёт слушатель для чекбокса
     *
     * @param checkBox Чекбокс для управления
     */
    CheckableClickListener(CheckableBox checkBox) {
        this.checkBox = checkBox;
    }

    /**
     * Every toggle goes through setChecked, so the icon and panel visibility always follow the new
     * state.
     */
    @Override
    public final void onClick(View view) {
        // Переключаем состояние чекбокса
        checkBox.setChecked(!checkBox.checked);
    }

}
