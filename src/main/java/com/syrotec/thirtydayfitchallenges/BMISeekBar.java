/*
 * Seek bar whose track is a row of coloured bands, painted before the stock seek bar drawing.
 */
package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.workout.Measurement;

import java.util.ArrayList;

/**
 * A seek bar drawn over a row of coloured segments: each Measurement is weight percent wide, in
 * the colour resource count, with its label at its right end.
 */
public class BMISeekBar extends AppCompatSeekBar {

    /**
     * Bands are drawn in list order from left to right. Weights are percentages of the padded
     * width and are not normalised, so weights that sum above 100 run past the right padding.
     */
    public ArrayList<Measurement> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BMISeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegments(ArrayList<Measurement> measurements) {
        this.segments = measurements;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        // This is the width inside the padding; each band starts where the previous one ended.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Bands fill the middle third of the height, and labels sit in the bottom third.
        float barTop = getHeight() / 3f;
        float barBottom = getHeight() * 2f / 3f;
        // Text is 80% of a third of the height: a 90 px view gives 24 px text.
        paint.setTextSize(barTop * 0.8f);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (Measurement segment : segments) {
            float right = left + (float) (width * segment.weight / 100.0);
            paint.setColor(getResources().getColor(segment.count));
            canvas.drawRect(left, barTop, right, barBottom, paint);
            if (segment.label != null) {
                // Right alignment ends the label at the band's right edge, with the baseline a
                // tenth of a third above the bottom.
                canvas.drawText(segment.label.trim(), right, getHeight() - barTop * 0.1f, paint);
            }
            left = right;
        }
        // Called last, so the stock seek bar drawing, thumb included, lands on top of the bands.
        super.onDraw(canvas);
    }
}
