/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * It is not the real library: a plain view that keeps the data, settings and listeners the
 * app sets and draws the data as a line.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

/** Holds the paint the chart draws its lines with; the app may set a shader on it. */
public class LineChartRenderer {
    private final Paint paintRender = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer() {
        paintRender.setStyle(Paint.Style.STROKE);
        paintRender.setStrokeCap(Paint.Cap.ROUND);
        paintRender.setStrokeJoin(Paint.Join.ROUND);
    }

    public Paint getPaintRender() {
        return paintRender;
    }
}
