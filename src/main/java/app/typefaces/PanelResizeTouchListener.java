/*
 * Touch handler for a CheckableBox's corner handle that sizes the box's content view by the
 * finger's total travel since touch-down. DOWN stores the raw screen point and the content's
 * current size in fields, each MOVE derives a new size from them and writes it to the layout
 * params, and UP requests a layout pass. The fields carry this state from one event to the next,
 * so each gesture must begin with DOWN.
 */
package app.typefaces;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Меняет размеры content при перетаскивании уголка
final class PanelResizeTouchListener implements View.OnTouchListener {
    private final CheckableBox checkBox;
    /**
     * Raw coordinates are relative to the screen, so the reference point holds even while the
     * handle moves with the resized content.
     */
    private float startX, startY;
    private int startWidth, startHeight;

    PanelResizeTouchListener(CheckableBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Actions other than DOWN, MOVE and UP, such as CANCEL, leave the size where the last MOVE
        // set it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Сохраняем стартовые координаты и текущие размеры content
                startX = event.getRawX();
                startY = event.getRawY();
                // Sizes are taken at touch-down, so each move is measured from the start of the
                // gesture, not from the previous move.
                startWidth = this.checkBox.content.getWidth();
                startHeight = this.checkBox.content.getHeight();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - startX;
                float dy = event.getRawY() - startY;
                // The float delta is truncated toward zero before it is added. For example, a drag
                // of (20, -10) turns a 200 x 100 px content into 220 x 90 px.
                int newWidth = startWidth + (int) dx;
                int newHeight = startHeight + (int) dy;

                // Меняем размеры content внутри панели, только если они не меньше 30 dp
                if (newWidth >= dormeza.DensityUtil.dpToPx(this.checkBox.context, 30)
                        && newHeight >= dormeza.DensityUtil.dpToPx(this.checkBox.context, 30)) {
                    // Both sides must stay at least 30 dp, or the whole move is ignored. The cast
                    // throws ClassCastException unless content has FrameLayout.LayoutParams.
                    ViewGroup.LayoutParams contentParams = (FrameLayout.LayoutParams) this.checkBox.content.getLayoutParams();
                    contentParams.width = newWidth;
                    contentParams.height = newHeight;
                    this.checkBox.content.setLayoutParams(contentParams);
                }
                break;

            case MotionEvent.ACTION_UP:
                // После окончания изменения — обновляем разметку
                this.checkBox.content.requestLayout();
                break;
        }
        // Consuming DOWN keeps MOVE and UP coming for this gesture.
        return true;
    }
}
