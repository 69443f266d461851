/*
 * Builds a horizontal row with a rounded 20dp box holding an arrow image, followed by a monospace
 * label, and toggles it on taps with a scale animation. Taps on the box, the label or the row all
 * go to one CheckBoxClickListener, which calls setChecked with the inverted state. setChecked
 * stores the new state, notifies the CheckListener and starts a grow or a shrink through
 * animateArrow. The animating flag stops a second animation from starting while a shrink runs, and
 * ArrowShrinkEndListener receives the end of each shrink.
 */
package app.typefaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import dormeza.DensityUtil;

public final class AnimatedCheckBox extends LinearLayout {
    /**
     * Current state. It is package-visible so CheckBoxClickListener can read it and invert it.
     */
    boolean checked = false;
    /**
     * Set when an arrow animation starts. A grow clears it immediately inside animateArrow, while
     * a shrink leaves it set when animateArrow returns.
     */
    boolean animating = false;
    private Context context;
    private TextView label;
    private CheckListener listener;
    private LinearLayout arrowContainer;
    /**
     * The arrow image that animateArrow scales. It starts INVISIBLE and is made visible only when
     * the box gets checked.
     */
    ImageView arrow;

    public AnimatedCheckBox(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout boxContainer = new LinearLayout(this.context);
        GradientDrawable boxBg = new GradientDrawable();
        boxBg.setCornerRadius(10);
        boxBg.setStroke(2, Color.DKGRAY);
        boxContainer.setBackground(boxBg);
        boxContainer.setPadding(3, 3, 3, 3);
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        boxParams.setMargins(0, 8, 0, 8);
        boxContainer.setLayoutParams(boxParams);
        this.arrow = new ImageView(this.context);
        DensityUtil.loadImage(this.context, this.arrow, "arrow2.png");
        // INVISIBLE keeps the arrow's space, so the box size stays fixed.
        this.arrow.setVisibility(View.INVISIBLE);
        boxContainer.addView(this.arrow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.arrowContainer = boxContainer;
        this.label = new TextView(this.context);
        this.label.setTextSize(8);
        this.label.setTypeface(Typeface.MONOSPACE);
        this.label.setTextColor(Color.rgb(220, 220, 220));
        this.label.setGravity(Gravity.CENTER_VERTICAL);
        this.label.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(0, 8, 0, 8);
        this.label.setLayoutParams(labelParams);
        // The box is fixed at 20dp square, and the label takes the remaining width.
        this.addView(this.arrowContainer, 
            DensityUtil.dpToPx(this.context, 20), 
            DensityUtil.dpToPx(this.context, 20));
        this.addView(this.label, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // One listener instance is shared by the box, the label and the row. A tap is handled by
        // whichever child received it, so one tap toggles the box once.
        CheckBoxClickListener clickListener = new CheckBoxClickListener(this);
        this.arrowContainer.setOnClickListener(clickListener);
        this.label.setOnClickListener(clickListener);
        this.setOnClickListener(clickListener);
        // checked is already false, so this call changes nothing: the listener is not called and
        // no animation runs, and the arrow stays INVISIBLE.
        this.setChecked(false);
    }
    
    /**
     * Scales the arrow about its centre from startScale to endScale over 200 ms. setFillAfter
     * keeps the final scale, so after a shrink the arrow stays at 0 instead of snapping back to
     * full size.
     */
    void animateArrow(float startScale, float endScale) {
        ScaleAnimation anim = new ScaleAnimation(
            startScale, endScale, startScale, endScale, 
            Animation.RELATIVE_TO_SELF, 0.5F, 
            Animation.RELATIVE_TO_SELF, 0.5F);
        anim.setDuration(200L);
        anim.setFillAfter(true);
        // Only a shrink to 0 gets an end listener. A grow clears animating right here, so a tap
        // during a grow starts a new animation at once.
        if (endScale == 0.0F) {
            anim.setAnimationListener(new ArrowShrinkEndListener(this));
        } else {
            this.animating = false;
        }
        this.arrow.startAnimation(anim);
    }
    
    public final void setCallback(CheckListener listener) {
        this.listener = listener;
    }
    
    public final void setChecked(boolean value) {
        // Only react when the state actually changes
        if (!this.checked ? value : !value) {
            // Worked case: checked=true with value=false evaluates !true ? false : !false, which
            // is true, so the uncheck goes ahead; value=true would give false and return without
            // effect.
            this.checked = value;
            if (this.listener != null) {
                // The listener runs before any animation starts, and it also runs while a shrink
                // is still in progress.
                this.listener.onChanged(value);
            }
            // During a running shrink the state and listener still change, but no new animation
            // starts; the shrink's end grows the arrow back if the box is checked again.
            if (!this.animating) {
                this.animating = true;
                if (value) {
                    // Made visible before the grow, or the arrow stays hidden.
                    this.arrow.setVisibility(View.VISIBLE);
                    this.animateArrow(0.0F, 1.0F);
                } else {
                    // The arrow stays VISIBLE here; the shrink, held at scale 0 by fill-after, is
                    // what hides it.
                    this.animateArrow(1.0F, 0.0F);
                }
            }
        }
    }
    
    public final void setText(String text) {
        this.label.setText(text);
    }
}
