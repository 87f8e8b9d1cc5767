/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * It is not the real library: a plain view that keeps the data, settings and listeners the
 * app sets and draws the data as a line.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range (set by the app or taken from the data), labels and grid. */
public class AxisBase extends ComponentBase {
    private boolean customMinimum = false;
    private boolean customMaximum = false;
    private float minimum = 0f;
    private float maximum = 0f;
    private float spaceMax = 0f;
    private float granularity = 1f;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;
    private DashPathEffect gridDashPathEffect;

    public float getAxisMinimum() {
        return minimum;
    }

    public void setAxisMinimum(float minimum) {
        customMinimum = true;
        this.minimum = minimum;
    }

    public float getAxisMaximum() {
        return maximum;
    }

    public void setAxisMaximum(float maximum) {
        customMaximum = true;
        this.maximum = maximum;
    }

    public void resetAxisMinimum() {
        customMinimum = false;
    }

    public void resetAxisMaximum() {
        customMaximum = false;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public void setSpaceMax(float spaceMax) {
        this.spaceMax = spaceMax;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** Takes the range from the data where the app has set none; spaceMax widens the top. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) minimum = dataMin;
        if (!customMaximum) maximum = dataMax + (dataMax - minimum) * spaceMax;
        if (maximum <= minimum) maximum = minimum + 1f;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}
