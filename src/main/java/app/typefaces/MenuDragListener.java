/*
 * Drags the menu's window by the finger's raw offset from where the touch began. A release within
 * 200 ms of the press counts as a tap that opens the menu when it is not shown.
 */
package app.typefaces;

import android.view.MotionEvent;
import android.view.View;

final class MenuDragListener implements View.OnTouchListener {
    private final Menu menu;
    private float startParamX, startParamY;
    private float touchStartX, touchStartY;
    private double downTime = 0;

    MenuDragListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean onTouch(View view, android.view.MotionEvent event) {
        switch (event.getAction()) {

            case android.view.MotionEvent.ACTION_DOWN:
                startParamX = menu.windowParams.x;
                startParamY = menu.windowParams.y;
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                downTime = System.currentTimeMillis(); // сохраняем время нажатия
                break;

            case android.view.MotionEvent.ACTION_UP:
                // Если палец отпущен быстро — это клик
                if (!menu.menuShown && System.currentTimeMillis() < downTime + 200) {
                    menu.show();
                }
                break;

            case android.view.MotionEvent.ACTION_MOVE:
                // Start position plus raw offset: a window at x 100 touched at 500 and moved to
                // 530 lands at 130.
                menu.windowParams.x = (int) startParamX + (int) (event.getRawX() - touchStartX);
                menu.windowParams.y = (int) startParamY + (int) (event.getRawY() - touchStartY);
                menu.windowManager.updateViewLayout(view, menu.windowParams);
                break;
        }

        // Returning true for ACTION_DOWN is what makes the view receive the later MOVE and UP
        // events.
        return true; // событие обработано
    }
}
