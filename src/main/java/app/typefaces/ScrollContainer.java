/*
 * Vertical layout holding one ScrollView that fills it, and the ScrollView's only child is the
 * public content layout that callers add rows to. setFillViewport stretches content to at least
 * the height of the scroll area. content also has a 20dp minimum height, so it is never shorter
 * than that even with no rows.
 */
package app.typefaces;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import dormeza.DensityUtil;

public final class ScrollContainer extends LinearLayout {
    private float scale = 1.0F;
    public LinearLayout content;
    private Context context;
    private ScrollView scroll;
    
    public ScrollContainer(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.content = new LinearLayout(this.context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.content.setPadding(0, 0, 0, 0);
        this.content.setMinimumHeight(DensityUtil.dpToPx(this.context, 20));
        this.scroll = new ScrollView(this.context);
        // -1 is MATCH_PARENT for both dimensions.
        this.scroll.addView(this.content, -1, -1);
        this.scroll.setFillViewport(true);
        this.addView(this.scroll, new LinearLayout.LayoutParams(-1, -1));
    }
}
