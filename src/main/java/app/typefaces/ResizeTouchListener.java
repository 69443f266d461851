package app.typefaces;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import dormeza.DensityUtil;

/**
 * Drag handle for resizing: width and height follow the finger, measured from the container's size
 * at the moment of the press.
 */
final class ResizeTouchListener implements View.OnTouchListener {
    private final Menu menu;
    private final Context context;
    private float startX;
    private float startY;
    private int startWidth;
    private int startHeight;

    ResizeTouchListener(Menu menu, Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.startX = event.getRawX();
                this.startY = event.getRawY();
                this.startWidth = this.menu.container.getWidth();
                this.startHeight = this.menu.container.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - this.startX;
                float dy = event.getRawY() - this.startY;
                // Deltas come from the press point, not the last move, so the start size stays
                // fixed for the whole gesture.
                int newWidth = this.startWidth + (int) dx;
                int newHeight = this.startHeight + (int) dy;
                int minSize = DensityUtil.dpToPx(this.context, 30.0f);
                // A move that would make either side smaller than 30 dp is ignored outright. The
                // size stays at the last valid values instead of clamping.
                if (newWidth >= minSize && newHeight >= minSize) {
                    // The cast holds because adding the container to rootLayout, a FrameLayout,
                    // converts its LinearLayout params into FrameLayout params.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.menu.container.getLayoutParams();
                    params.width = newWidth;
                    params.height = newHeight;
                    this.menu.container.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                this.menu.container.requestLayout();
                break;
        }
        return true;
    }
}
