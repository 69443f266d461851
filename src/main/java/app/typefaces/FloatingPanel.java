/*
 * FrameLayout that lives in its own window, added through the WindowManager. The constructor
 * prepares wrap-content, centred, non-focusable application-window parameters. DragTouchListener
 * moves the window by editing x/y in those same parameters. show adds the window and hide removes
 * it, so the two calls must alternate, starting with show.
 */
package app.typefaces;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

final class FloatingPanel extends FrameLayout {
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    
    public FloatingPanel(Context context) {
        super(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            flags |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        // FLAG_NOT_FOCUSABLE leaves key input to the window underneath. With FLAG_ALT_FOCUSABLE_IM
        // also set, the window can still interact with an input method.
        this.layoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            0, 0,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_FULLSCREEN | 
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN,
            PixelFormat.TRANSPARENT);
        // With CENTER gravity, x and y are offsets from the screen centre, so the starting 0,0
        // places the panel in the middle of the screen.
        this.layoutParams.gravity = Gravity.CENTER;
        this.setOnTouchListener(new DragTouchListener(this));
    }

    public final void show() {
        this.windowManager.addView(this, this.layoutParams);
    }

    public final void hide() {
        this.windowManager.removeView(this);
    }
}
