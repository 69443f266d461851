package app.typefaces;

/**
 * Интерфейс колбэка чекбокса
 */
public interface CheckableCallback {
}
