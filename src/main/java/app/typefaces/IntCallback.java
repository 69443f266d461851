package app.typefaces;

/**
 * Интерфейс для обработки числовых значений
 */
public interface IntCallback {
    /**
     * Вызывается при изменении значения
     *
     * @param value Новое числовое значение
     */
    void onValueChanged(int value);
}
