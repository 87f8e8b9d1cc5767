/*
 * Paints the maskColor over the image and cuts holes in it, either a set of rectangles or one
 * circle. drawRect and drawCircle record the shapes and request a redraw, and onDraw paints the
 * mask first and then each hole with the CLEAR transfer mode.
 */
package kz.calsavo.app.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import kz.calsavo.app.R;

public class OverlayWithHoleImageView extends AppCompatImageView {

    private int radius;

    private Paint paint;
    private Paint holePaint;

    private List<Rect> rectList = new ArrayList<>();
    private Rect circleRect;

    private PorterDuffXfermode xfermode;


    public OverlayWithHoleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //draw on a software layer, so that the CLEAR mode cuts holes into the overlay.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.maskColor));
        paint.setStyle(Paint.Style.FILL);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(getResources().getColor(R.color.maskColor));
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setXfermode(xfermode);
    }

    /**
     * A circle replaces any rectangles; its drawn radius is this value plus the stroke_margin
     * dimension.
     */
    public void drawCircle(final Rect rect, final int radius) {
        this.circleRect = rect;
        this.radius = radius;
        rectList.clear();
        // postInvalidate lets these setters be called off the UI thread.
        postInvalidate();
    }

    /**
     * Rectangles accumulate until drawCircle clears them; each Rect is kept by reference, so later
     * changes to it show on the next draw.
     */
    public void drawRect(final Rect rect) {
        rectList.add(rect);
        circleRect = null;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw background.
        canvas.drawPaint(paint);

        for (int i = 0; i < rectList.size(); i++) {
            canvas.drawRect(rectList.get(i), holePaint);
        }

        // With no circle set, only the rectangles are cut.
        if (circleRect != null)
            canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), radius + getResources().getDimension(R.dimen.stroke_margin), holePaint);
    }
}
