/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * It is not the real library: a plain view that keeps the data, settings and listeners the
 * app sets and draws the data as a line, with axis labels from the app's formatters, the area
 * under the line filled where asked, and the marker at the entry a touch points at. Zoom and
 * drag are kept as settings only.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import java.util.List;

/**
 * Both axes share one range: setData and notifyDataSetChanged scan every entry for the x and y
 * extremes and hand them to the axes, and toPixelX and toPixelY map values linearly from those
 * ranges into the view between fixed margins. onDraw uses that mapping for the grid, each set's
 * path, fill and circles, and the marker, which onTouchEvent places by setting the highlight.
 */
public class LineChart extends View {
    private LineData data;
    private IMarker marker;
    private Highlight highlight;
    private String noDataText = "No chart data available.";
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final LineChartRenderer renderer = new LineChartRenderer();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;
    private boolean drawGridBackground = true;
    private float scaleMinimumX = 1f;
    private float scaleMinimumY = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x33000000);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineChartRenderer getRenderer() {
        return renderer;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Only stores the values, and nothing here reads them; MPAndroidChart applies them as the
     * viewport's minimum zoom, which can zoom the chart in when they exceed 1.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinimumX = scaleX;
        scaleMinimumY = scaleY;
    }

    /** The chart always shows its whole range, so there is no zoom to undo. */
    public void resetZoom() {
        invalidate();
    }

    /** Takes the axis ranges from the current data. */
    public void notifyDataSetChanged() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (minX > maxX) {
            minX = 0f;
            maxX = 1f;
            minY = 0f;
            maxY = 1f;
        }
        xAxis.calculate(minX, maxX);
        axisLeft.calculate(minY, maxY);
        axisRight.calculate(minY, maxY);
        invalidate();
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private float left() {
        return axisLeft.isEnabled() ? 48 * density() : 8 * density();
    }

    private float bottom() {
        return getHeight() - (xAxis.isEnabled() ? 24 * density() : 8 * density());
    }

    private float toPixelX(float x) {
        float right = getWidth() - 8 * density();
        return left() + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * (right - left());
    }

    private float toPixelY(float y) {
        float top = 8 * density();
        return bottom() - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * (bottom() - top);
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.getValues().isEmpty()) return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(xAxis.getTextSize() * density());
        if (!hasEntries()) {
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawAxes(canvas);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (marker != null && highlight != null && touchEnabled) {
            marker.draw(canvas, toPixelX(highlight.getX()), toPixelY(highlight.getY()));
        }
    }

    private void drawAxes(Canvas canvas) {
        if (xAxis.isEnabled()) {
            gridPaint.setPathEffect(xAxis.getGridDashPathEffect());
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(xAxis.getTextSize() * density());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(xAxis.getGranularity(), 1e-6f);
            float span = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
            while (span / step > 6) step *= 2;
            for (float x = (float) Math.ceil(xAxis.getAxisMinimum() / step) * step; x <= xAxis.getAxisMaximum(); x += step) {
                float px = toPixelX(x);
                canvas.drawLine(px, 8 * density(), px, bottom(), gridPaint);
                canvas.drawText(xAxis.getFormattedLabel(x), px, getHeight() - 6 * density(), textPaint);
            }
        }
        if (axisLeft.isEnabled()) {
            gridPaint.setPathEffect(axisLeft.getGridDashPathEffect());
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTextSize(axisLeft.getTextSize() * density());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            int count = Math.max(axisLeft.getLabelCount(), 2);
            for (int i = 0; i < count; i++) {
                float y = axisLeft.getAxisMinimum() + (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * i / (count - 1);
                float py = toPixelY(y);
                canvas.drawLine(left(), py, getWidth() - 8 * density(), py, gridPaint);
                canvas.drawText(axisLeft.getFormattedLabel(y), left() - 4 * density(), py, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < values.size(); i++) {
            float px = toPixelX(values.get(i).getX());
            float py = toPixelY(values.get(i).getY());
            if (i == 0) line.moveTo(px, py);
            else line.lineTo(px, py);
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : axisLeft.getAxisMinimum();
            Path fill = new Path(line);
            fill.lineTo(toPixelX(values.get(values.size() - 1).getX()), toPixelY(fillY));
            fill.lineTo(toPixelX(values.get(0).getX()), toPixelY(fillY));
            fill.close();
            fillPaint.setColor(set.getFillColor());
            // Always alpha 85, which is the library's default fill alpha; a data set's own fill
            // alpha, which MPAndroidChart uses, is not read here.
            fillPaint.setAlpha(85);
            canvas.drawPath(fill, fillPaint);
        }
        Paint paint = renderer.getPaintRender();
        if (paint.getShader() == null) paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density());
        canvas.drawPath(line, paint);
        if (set.isDrawCirclesEnabled()) {
            fillPaint.setColor(set.getColor());
            for (Entry e : values) {
                // The radius is fixed at 4 dp, whereas MPAndroidChart draws each circle at the
                // data set's circle radius.
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), 4 * density(), fillPaint);
            }
        }
    }

    /** A touch highlights the entry nearest to it along x, and the marker shows that entry. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Entry nearest = null;
            int nearestSet = 0;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                for (Entry e : data.getDataSetByIndex(s).getValues()) {
                    if (nearest == null || Math.abs(toPixelX(e.getX()) - event.getX()) < Math.abs(toPixelX(nearest.getX()) - event.getX())) {
                        nearest = e;
                        nearestSet = s;
                    }
                }
            }
            highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            if (marker != null) marker.refreshContent(nearest, highlight);
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
