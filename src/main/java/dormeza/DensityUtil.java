/*
 * Static helpers that keep no state. The animation helpers only start a ViewPropertyAnimator
 * toward an end value and return at once, with no listener, so visibility and any later step are
 * up to the caller.
 */
package dormeza;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Size conversion, asset images and short view animations shared by the menu's widgets.
 */
public final class DensityUtil {

    /**
     * Rounds to the nearest pixel, as Menu.dpToPx does.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results half up: 38 dp at density 2.75 is
        // 104.5 px, plus 0.5 gives 105 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A missing asset only logs the error and leaves the view without an image.
     */
    public static void loadImage(Context context, ImageView imageView, String assetName) {
        try {
            InputStream inputStream = context.getAssets().open(assetName);
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            imageView.setImageDrawable(drawable);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The view fades to opaque over ms milliseconds; a null view does nothing.
     */
    public static void fadeIn(View view, int ms) {
        if (view != null) {
            // Calling animate() again on the same view retargets the same property, so a later
            // fadeOut replaces a running fadeIn.
            view.animate().alpha(1f).setDuration(ms);
        }
    }

    /**
     * Ends at alpha 0 but leaves visibility unchanged, so the view still takes up layout space.
     */
    public static void fadeOut(View view, int ms) {
        if (view != null) {
            view.animate().alpha(0f).setDuration(ms);
        }
    }

    /**
     * The view scales up to full size over ms milliseconds; a null view does nothing.
     */
    public static void animateIn(View view, int ms) {
        if (view != null) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(ms);
        }
    }

    public static void animateOut(View view, int ms) {
        if (view != null) {
            view.animate().scaleX(0f).scaleY(0f).setDuration(ms);
        }
    }
}
