/*
 * Row styled as a text toggle: the label followed by " [", the state word ON or OFF, and a closing
 * "]", all on a translucent dark-gray background. Taps on the row or the label go through
 * ToggleClickListener, which calls setChecked with the inverted state. Holding the row goes to
 * ToggleLongPressListener, which shows a hint toast. setChecked always stores the value, notifies
 * the ToggleListener, recolours the state text and calls into DensityUtil; when switching off, it
 * also posts ToggleDelayTask to run 150 ms later.
 */
package app.typefaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import dormeza.DensityUtil;

public final class ToggleSwitch extends LinearLayout {
    /**
     * Public, and read by ToggleClickListener to work out the next state.
     */
    public boolean checked = false;
    /**
     * Package-visible so LongPressHintTask can build its toast with it.
     */
    Context context;
    private TextView labelText;
    private TextView stateText;
    private TextView closeText;
    private ToggleListener listener;

    public ToggleSwitch(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
        // 27dp rounded to the nearest pixel; for example, density 2.0 gives 54.5, which truncates
        // to 54.
        LayoutParams containerParams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 
            (int)(27 * this.context.getResources().getDisplayMetrics().density + 0.5f));
        containerParams.setMargins(0, 0, 0, 6);
        this.setLayoutParams(containerParams);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(1);
        bg.setColor(Color.DKGRAY);
        // An alpha of 50 out of 255 makes the dark-gray fill mostly transparent.
        bg.setAlpha(50);
        this.setBackgroundDrawable(bg);
        this.labelText = new TextView(this.context);
        this.labelText.setTextSize(7);
        this.labelText.setTypeface(Typeface.DEFAULT);
        this.labelText.setTextColor(Color.WHITE);
        this.labelText.setGravity(Gravity.CENTER);
        this.labelText.setPadding(0, 0, 0, 0);
        this.stateText = new TextView(this.context);
        this.stateText.setTextSize(9);
        this.stateText.setTypeface(Typeface.DEFAULT);
        this.stateText.setTextColor(Color.MAGENTA);
        this.stateText.setGravity(Gravity.CENTER);
        this.stateText.setPadding(0, 0, 0, 0);
        this.closeText = new TextView(this.context);
        this.closeText.setTextSize(7);
        // Closes the bracket that setText opens with " [".
        this.closeText.setText("]");
        this.closeText.setTypeface(Typeface.DEFAULT);
        this.closeText.setTextColor(Color.WHITE);
        this.closeText.setGravity(Gravity.CENTER);
        this.closeText.setPadding(0, 0, 0, 0);
        ToggleClickListener clickListener = new ToggleClickListener(this);
        this.labelText.setOnClickListener(clickListener);
        this.setOnClickListener(clickListener);
        // The touch listener runs before click handling, and its return value decides whether a
        // press reaches the click listener.
        this.setOnTouchListener(new ToggleLongPressListener(this));
        this.setGravity(Gravity.CENTER);
        this.addView(this.labelText, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(this.stateText, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(this.closeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These params replace the ones set earlier, so the row ends up 27dp tall with a 10px
        // bottom margin instead of 6.
        LayoutParams heightParams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this.context, 27));
        heightParams.bottomMargin = 10;
        this.setLayoutParams(heightParams);
        // No listener is set yet, so this call only draws the OFF state and makes its DensityUtil
        // calls.
        this.setChecked(false);
    }

    public final void setCallback(ToggleListener listener) {
        this.listener = listener;
    }

    /**
     * There is no change check: calling with the current value still notifies the listener and
     * repeats the styling and the DensityUtil calls.
     */
    public final void setChecked(boolean value) {
        this.checked = value;
        if (this.listener != null) {
            this.listener.onChanged(this.checked);
        }
        if (this.checked) {
            DensityUtil.animateIn(null, 300);
            // ON uses bright green text and shadow, while OFF uses the darker rgb(0,128,0).
            this.stateText.setTextColor(Color.rgb(0, 255, 0));
            this.stateText.setText("ON");
            this.stateText.setShadowLayer(5.0F, 2.0F, 2.0F, Color.rgb(0, 255, 0));
        } else {
            this.stateText.setTextColor(Color.rgb(0, 128, 0));
            this.stateText.setText("OFF");
            this.stateText.setShadowLayer(5.0F, 2.0F, 2.0F, Color.rgb(0, 128, 0));
            DensityUtil.animateOut(null, 150);
            // A new Handler is created on each call and binds to the calling thread's looper, so
            // setChecked must run on a looper thread such as the UI thread.
            new Handler().postDelayed(new ToggleDelayTask(this), 150);
        }
    }

    public final void setText(String text) {
        // For example, setText("Grid") shows "Grid [", then ON or OFF, then "]".
        this.labelText.setText(text + " [");
    }
}
