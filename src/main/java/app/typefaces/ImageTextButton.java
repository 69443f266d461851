/*
 * Vertical tile showing an asset image above a small centred caption with a dark outline. A tap
 * anywhere on the tile goes to ButtonClickListener, which calls the ClickCallback set through
 * setCallback and then flashes the caption's outline. label and callback are visible outside the
 * class so that the listener and ButtonStrokeResetTask can reach them.
 */
package app.typefaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import dormeza.DensityUtil;

public final class ImageTextButton extends LinearLayout {
    /**
     * Public so the click listener and the reset task can swap its background.
     */
    public TextView label;
    private ImageView image;
    private Context context;
    /**
     * Null until setCallback is called; while it is null, the click listener skips the call and
     * only flashes the outline.
     */
    ClickCallback callback;

    public ImageTextButton(Context context, String assetName, String text) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.leftMargin = 5;
        containerParams.topMargin = 5;
        containerParams.rightMargin = 5;
        containerParams.bottomMargin = 10;
        this.setLayoutParams(containerParams);
        this.image = new ImageView(this.context);
        DensityUtil.loadImage(this.context, this.image, assetName);
        // The image is 60dp by 80dp, converted to pixels by the local dpToPx.
        LayoutParams imageParams = new LayoutParams(dpToPx(60), dpToPx(80));
        imageParams.bottomMargin = 3;
        // The chained assignment sets both the left and right margins to 5px.
        imageParams.rightMargin = imageParams.leftMargin = 5;
        this.image.setLayoutParams(imageParams);
        this.addView(this.image);
        this.label = new TextView(this.context);
        this.label.setText(text);
        this.label.setTextSize(6);
        this.label.setTypeface(Typeface.DEFAULT);
        this.label.setTextColor(Color.WHITE);
        // A white shadow under white text gives the caption a glow.
        this.label.setShadowLayer(5.0F, 2.0F, 2.0F, Color.WHITE);
        this.label.setGravity(Gravity.CENTER);
        this.label.setPadding(0, 0, 0, 0);
        GradientDrawable labelBackground = new GradientDrawable();
        labelBackground.setCornerRadius(0);
        labelBackground.setColor(Color.TRANSPARENT);
        labelBackground.setStroke(2, Color.DKGRAY);
        this.label.setBackgroundDrawable(labelBackground);
        // The caption height is fixed at 18dp.
        LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(18));
        this.label.setLayoutParams(labelParams);
        this.addView(this.label);
        this.setOnClickListener(new ButtonClickListener(this));
        this.setGravity(Gravity.CENTER);
    }

    /**
     * Rounds dp to the nearest whole pixel. Example: 18dp at density 2.75 is 49.5, and adding 0.5
     * then truncating gives 50.
     */
    private int dpToPx(float dp) {
        float density = this.context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public final void setCallback(ClickCallback cb) {
        this.callback = cb;
    }
}
