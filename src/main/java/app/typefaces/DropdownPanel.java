/*
 * Collapsible section with a 25dp header, made of an arrow icon and a monospace title in a rounded
 * outline, that opens a popup list below itself. Callers fill the LinearLayout returned by
 * getContent(). That layout is never added to this panel; DropdownClickListener moves it into the
 * popup's ScrollView the first time the header is tapped. The fields expanded, arrow, popup and
 * context are shared with DropdownClickListener, DropdownDismissListener and DropdownShowTask,
 * which keep expanded and the arrow rotation in step with the popup.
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
import android.widget.PopupWindow;
import android.widget.TextView;
import dormeza.DensityUtil;

public final class DropdownPanel extends LinearLayout {
    /**
     * True while the popup is showing. The click listener sets it, and only the dismiss listener
     * clears it.
     */
    public boolean expanded = false;
    LinearLayout content;
    public ImageView arrow;
    Context context;
    /**
     * Null until the first expansion, then reused for every later expansion, so content is added
     * to a parent only once.
     */
    PopupWindow popup;
    private LinearLayout header;
    private TextView title;
    
    public DropdownPanel(Context context, String titleText) {
        super(context);
        this.context = context;
        LayoutParams containerParams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.bottomMargin = 6;
        this.setLayoutParams(containerParams);
        this.setOrientation(LinearLayout.VERTICAL);
        this.header = new LinearLayout(context);
        this.header.setOrientation(LinearLayout.HORIZONTAL);
        this.header.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        // Eight values give the x and y radius of each of the four corners, all 10px.
        background.setCornerRadii(new float[]{10,10,10,10,10,10,10,10});
        background.setStroke(1, Color.DKGRAY);
        this.header.setBackgroundDrawable(background);
        this.header.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 25)));
        this.arrow = new ImageView(context);
        DensityUtil.loadImage(context, this.arrow, "arrow.png");
        this.arrow.setPadding(10, 10, 10, 10);
        this.arrow.setColorFilter(Color.rgb(220, 220, 220));
        this.title = new TextView(context);
        this.title.setText(titleText);
        this.title.setTextColor(Color.rgb(220, 220, 220));
        this.title.setTextSize(10.5F);
        this.title.setTypeface(Typeface.MONOSPACE);
        // The arrow gets a 21dp-wide slot, and its 10px padding on each side shrinks the drawn
        // image inside that slot.
        this.header.addView(this.arrow, DensityUtil.dpToPx(context, 21), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.header.addView(this.title);
        // content is built here but never added to this view's hierarchy; only the popup displays
        // it.
        this.content = new LinearLayout(this.context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.content.setPadding(10, 10, 10, 10);
        this.header.setOnClickListener(new DropdownClickListener(this));
        // The header is the only child of this panel, so the panel stays 25dp tall whether it is
        // expanded or not.
        this.addView(this.header, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this.context, 25));
    }
    
    public final LinearLayout getContent() {
        return this.content;
    }
}
