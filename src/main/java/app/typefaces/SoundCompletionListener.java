package app.typefaces;

import android.media.MediaPlayer;

/**
 * Слушатель завершения воспроизведения аудио
 */
final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    private final SoundPlayer soundPlayer;

    /**
     * Создаёт слушатель для аудиоплеера
     *
     * @param soundPlayer Аудиоплеер для управления
     */
    SoundCompletionListener(SoundPlayer soundPlayer) {
        this.soundPlayer = soundPlayer;
    }

    /**
     * Each completion releases the MediaPlayer and clears the field in SoundPlayer, ending that
     * player's use.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Освобождаем ресурсы после воспроизведения
        soundPlayer.release();
    }
}
