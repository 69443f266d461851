/*
 * Builds and shows a custom toast with an info icon and a message, giving each toast a border
 * colour taken in turn from a fixed palette. Each toast is queued and raised from the bottom by
 * the queue length, so toasts shown together stack. A main-looper handler then schedules a
 * ToastDismisser that removes and cancels the oldest queued toast after 1400 ms.
 */
package app.typefaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.Queue;

public final class ToastHelper {

    /**
     * Shared with ToastDismisser: showToast adds at the tail and the dismisser polls the head, so
     * toasts leave in the order they were shown.
     */
    static final Queue<Toast> toastQueue = new LinkedList<>();

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final int[] colors = new int[]{
            Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.DKGRAY, Color.LTGRAY, Color.BLACK, Color.WHITE
    };

    private static int colorIndex = 0;

    public static void showToast(Context context, String message) {
        LinearLayout toastLayout = new LinearLayout(context);
        toastLayout.setOrientation(LinearLayout.HORIZONTAL);
        toastLayout.setPadding(50, 20, 50, 20);
        toastLayout.setGravity(Gravity.CENTER_VERTICAL);
        toastLayout.setMinimumWidth(1000);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#333333"));
        background.setCornerRadius(30);
        background.setStroke(5, colors[colorIndex]);
        // Wraps after the last of the ten colours; for example, index 9 advances to (9 + 1) % 10 =
        // 0.
        colorIndex = (colorIndex + 1) % colors.length;
        toastLayout.setBackground(background);

        ImageView iconView = new ImageView(context);
        iconView.setImageResource(android.R.drawable.ic_dialog_info);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(100, 100);
        iconView.setLayoutParams(iconParams);
        toastLayout.addView(iconView);

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setPadding(20, 0, 0, 0);
        toastLayout.addView(textView);

        final Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        // Stack toasts upwards by the number already showing
        toast.setGravity(Gravity.END | Gravity.BOTTOM, 50, 160 * toastQueue.size());
        toastQueue.add(toast);
        toast.show();
        // Posting one dismissal per toast keeps the queue size equal to the number of toasts still
        // inside their 1400 ms window.
        handler.postDelayed(new ToastDismisser(), 1400);
    }
}
