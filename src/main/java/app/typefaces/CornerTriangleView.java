/*
 * Custom view that paints a solid #222222 right triangle with corners at the bottom-left,
 * bottom-right and top-right of the view. It rebuilds the path and paint on every onDraw from the
 * current width and height.
 */
package app.typefaces;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

final class CornerTriangleView extends View {
    public CornerTriangleView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // Triangle filling the lower-right half of the view
        Path path = new Path();
        // Coordinates are view pixels. On a 100x40 view the points are (0,40), (100,40) and
        // (100,0).
        path.moveTo(0.0F, height);
        path.lineTo(width, height);
        path.lineTo(width, 0.0F);
        path.close();
        RectF oval = new RectF(0.0F, height, 0.0F, height);
        path.addArc(oval, 90.0F, 90.0F);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#222222"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }
}
