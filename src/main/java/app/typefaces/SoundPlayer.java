package app.typefaces;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Аудиопроигрыватель с освобождением ресурсов после воспроизведения
 */
public final class SoundPlayer {

    private MediaPlayer player;
    private Context context;

    /**
     * Создаёт новый аудиопроигрыватель
     *
     * @param context Контекст приложения
     */
    public SoundPlayer(Context context) {
        this.context = context;
        this.player = new MediaPlayer();
        // Stream type has to be set before prepare, and load is what prepares, so it is set here
        // first.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Настраиваем колбэк на завершение воспроизведения
        player.setOnCompletionListener(new SoundCompletionListener(this));
    }

    /**
     * Воспроизводит загруженный звук
     */
    public final void play() {
        // Если звук уже играет - перематываем в начало
        if (player != null && player.isPlaying()) {
            player.seekTo(0);
        }
        // A sound that played to the end released the player, so there is nothing left to start.
        if (player == null) {
            return;
        }

        // start throws IllegalStateException when the player is not prepared, e.g. play before
        // load; that is logged, not rethrown.
        try {
            // Запускаем воспроизведение
            player.start();
        } catch (IllegalStateException e) {
            // Логируем ошибку
            Log.e("AudioError", "Ошибка при запуске аудио: " + e.getMessage());
        }
    }

    /**
     * Загружает звук из assets
     *
     * @param fileName Имя аудиофайла
     */
    public final void load(String fileName) {
        // Only IOException is caught. prepare is synchronous and blocks the calling thread until
        // the file is ready.
        try (AssetFileDescriptor asset = context.getAssets().openFd(fileName)) {
            // Устанавливаем источник данных из assets
            player.setDataSource(
                    asset.getFileDescriptor(),
                    asset.getStartOffset(),
                    asset.getLength()
            );

            // Подготавливаем плеер к воспроизведению
            player.prepare();
        } catch (IOException e) {
            // Логируем ошибку
            Log.e("AudioError", "Ошибка при загрузке аудио: " + e.getMessage());
        }
    }

    /**
     * Освобождает ресурсы плеера
     */
    public final void release() {
        // A second call does nothing because the field is already null.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
