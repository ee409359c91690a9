/*
 * A four-quadrant chart drawn as eight pie wedges: four outer wedges of fixed radius and four
 * inner wedges whose radii come from the values passed to setManualValue. Each wedge's bounding
 * rect is computed in its setOut or setIn method. onDraw stores the canvas, recomputes the pixel
 * size, resets the colors and draws all eight wedges with the current sweep. startAnimation drives
 * the sweep from 0 to 90 degrees, and once it reaches exactly 90 the crosshair is drawn over the
 * filled circle. The rects are all zero until setManualValue runs.
 */
package com.soldedor.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.soldedor.attrs.AppStyleables;
import com.soldedor.midasstudent.R;

public class OzChart extends View {
    Paint paint;
    Canvas canvas;
    private ValueAnimator animator;
    /**
     * size is the chart edge in dp and the reference for scaleToSize. ringGap is on the same
     * 200-unit scale as the radii and is added to every inner radius.
     */
    int size = 200, ringGap =10;
    /**
     * Rects 1 to 4 bound the outer wedges and 5 to 8 the inner ones; each outer and inner pair
     * shares a start angle.
     */
    final RectF arcRect1 = new RectF();
    final RectF arcRect2 = new RectF();
    final RectF arcRect3 = new RectF();
    final RectF arcRect4 = new RectF();
    final RectF arcRect5 = new RectF();
    final RectF arcRect6 = new RectF();
    final RectF arcRect7 = new RectF();
    final RectF arcRect8 = new RectF();
    int pixelWidth = 0;
    int pixelHeight = 0;

    int innerColor1 = 0, innerColor2 = 0, innerColor3 = 0, innerColor4 = 0;
    int outerColor1 = 0, outerColor2 = 0, outerColor3 = 0, outerColor4 = 0;
    /**
     * sweepAngle is the current wedge sweep in degrees, from 0 to 90, written by setProgress.
     */
    float sweepAngle = 0, spareValue = 0;

    Context context;

    public OzChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initPaint();

        applyAttributes(attrs);
    }

    /**
     * This constructor skips applyAttributes, so size stays 200 and ringGap stays 10.
     */
    public OzChart(Context context) {
        super(context);
        this.context=context;
        initPaint();
        postInvalidate();
    }

    public OzChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initPaint();

        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, AppStyleables.OzChart);

        // A missing attribute yields 0, replacing the field defaults. Index 1 is the size and
        // index 0 the gap, which is halved, so a gap of 20 gives a ringGap of 10.
        size = styledAttributes.getInteger(1, 0);
        ringGap = styledAttributes.getInteger(0, 0)/2;

        styledAttributes.recycle();
    }


    private void initPaint() {
        paint = new Paint();
        // This color is replaced on the first draw, because resetPaint swaps in a new Paint before
        // every wedge.
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The draw methods below use this field instead of taking a canvas argument, so they only
        // paint when reached from here; the field is null before the first draw.
        this.canvas = canvas;

        // Order matters. The pixel size is refreshed first, then the eight color fields are set to
        // the c1 to c8 resources (replacing any colors passed to setOut or setIn), and only then
        // are the wedges drawn.
        setSize(size, size);
        setDefaultColor();
        drawRings();

        // An exact comparison works because the animator ends on 1.0f, and 1.0f * 90 gives exactly
        // 90. While the sweep is still running, no crosshair is drawn.
        if(sweepAngle==90)
        {
            drawCrosshair();
        }



    }

    public void setDefaultColor() {

        // These fields hold color resource ids, not color values; the draw methods resolve them
        // with getColor.
        outerColor1 = R.color.c1;
        outerColor2 = R.color.c3;
        outerColor3 = R.color.c5;
        outerColor4 = R.color.c7;


        innerColor1 = R.color.c2;
        innerColor2 = R.color.c4;
        innerColor3 = R.color.c6;
        innerColor4 = R.color.c8;
}

    /**
     * Maps a length on a 200-unit design scale to the current size. For example, with size 100,
     * scaleToSize(90) returns 45, which dpToPx then converts to pixels.
     */
    public float scaleToSize(float inputVal) {

        return (inputVal / 200) * size;

    }

    /**
     * Sets the radii of the outer and inner pie sections from the four given values.
     */
    public void setManualValue(double in1value, double in2value, double in3value, double in4value) {

        // Outer radii alternate between 90 and 95 units, so wedges 2 and 4 extend slightly past
        // wedges 1 and 3.
        setSize(size, size);
        setOut1(DimensionUtil.dpToPx(context, scaleToSize(90)), R.color.c1);
        setOut2(DimensionUtil.dpToPx(context, scaleToSize(95)), R.color.c3);
        setOut3(DimensionUtil.dpToPx(context, scaleToSize(90)), R.color.c5);
        setOut4(DimensionUtil.dpToPx(context, scaleToSize(95)), R.color.c7);

        // Each value from 0 to 100 is mapped from the gap up to its outer radius. With ringGap 10,
        // in_space1 is 0.8, so a value of 50 gives 50 * 0.8 + 10 = 50 units, and 100 gives 90,
        // exactly the outer radius. in_space2 plays the same role for the 95-unit wedges.
        float spareValue = (float) ringGap;
        double in_space1 = (90.0 - spareValue) / 100.0;
        double in_space2 = (95.0 - spareValue) / 100.0;

        // Values are not applied in order. With angles measured clockwise from the positive x
        // axis, in3 fills the bottom wedge starting at 45 degrees, in4 the left, in1 the top and
        // in2 the right, each matching the outer radius that wedge uses.
        setIn1(DimensionUtil.dpToPx(context, scaleToSize((float) (in3value * in_space1) + spareValue)), 2.1310998E09F);
        setIn2(DimensionUtil.dpToPx(context, scaleToSize((float) (in4value * in_space2) + spareValue)), 2.1310998E09F);
        setIn3(DimensionUtil.dpToPx(context, scaleToSize((float) (in_space1 * in1value) + spareValue)), 2.1310998E09F);
        setIn4(DimensionUtil.dpToPx(context, scaleToSize((float) (in2value * in_space2) + spareValue)), 2.1310998E09F);

        // Requests a redraw so that onDraw picks up the new rects.
        invalidate();
    }


    /**
     * Sets the size of the chart in dp; the default size is 200.
     *
     * @param h height in dp
     * @param w width in dp
     */
    public void setSize(int h, int w) {
        // Only the pixel sizes are stored here; the rects are not rebuilt, so a size change needs
        // another setManualValue call to move the wedges.
        pixelWidth = DimensionUtil.dpToPx(context, w);
        pixelHeight = DimensionUtil.dpToPx(context, h);
    }

    /**
     * draw all pies together
     */
    public void drawRings() {
        // The outer wedges are drawn first, so the inner wedges that share their angles are
        // painted over them.
        drawOut1(outerColor1);
        drawOut2(outerColor2);
        drawOut3(outerColor3);
        drawOut4(outerColor4);
        drawIn1(innerColor1);
        drawIn2(innerColor2);
        drawIn3(innerColor3);
        drawIn4(innerColor4);
    }

    public void setOut1(int radius, int outerColor) {
        // Centers a square with half-width radius on the view's pixel center. pixelWidth / 2 is
        // integer division, so an odd width rounds the center down.
        arcRect1.set(
                (pixelWidth / 2) - radius,
                (pixelHeight / 2) - radius,
                (pixelWidth / 2) + radius,
                (pixelHeight / 2) + radius
        );
        this.outerColor1 = outerColor;
    }

    public void drawOut1(int outerColor) {
        resetPaint();
        paint.setColor(getResources().getColor(outerColor));
        // Wedge 1 starts at 45 degrees and each following wedge starts 90 degrees further on, so
        // at a sweep of 90 the four wedges tile the full circle. Passing true for useCenter makes
        // each one a pie slice rather than a bare arc.
        canvas.drawArc(arcRect1, 45, sweepAngle, true, paint);
    }

    public void setOut2(int radius, int outerColor) {
        arcRect2.set(
                (pixelWidth / 2) - radius,
                (pixelHeight / 2) - radius,
                (pixelWidth / 2) + radius,
                (pixelHeight / 2) + radius
        );
        this.outerColor2 = outerColor;
    }

    private void drawOut2(int outerColor) {
        resetPaint();
        paint.setColor(getResources().getColor(outerColor));
        canvas.drawArc(arcRect2, (45 + 90), sweepAngle, true, paint);
    }

    public void setOut3(int radius, int outerColor) {
        arcRect3.set(
                (pixelWidth / 2) - radius,
                (pixelHeight / 2) - radius,
                (pixelWidth / 2) + radius,
                (pixelHeight / 2) + radius
        );
        this.outerColor3 = outerColor;
    }

    private void drawOut3(int outerColor) {
        resetPaint();
        paint.setColor(getResources().getColor(outerColor));
        canvas.drawArc(arcRect3, (45 + 90 + 90), sweepAngle, true, paint);
    }

    public void setOut4(int radius, int outerColor) {
        arcRect4.set(
                (pixelWidth / 2) - radius,
                (pixelHeight / 2) - radius,
                (pixelWidth / 2) + radius,
                (pixelHeight / 2) + radius
        );
        this.outerColor4 = outerColor;
    }

    private void drawOut4(int outerColor) {
        resetPaint();
        paint.setColor(getResources().getColor(outerColor));
        canvas.drawArc(arcRect4, (45 + 90 + 90 + 90), sweepAngle, true, paint);
    }

    public void setIn1(float radius, float innerColor) {
        // Uses the same centering as setOut1 but with a float radius, so the inner edge keeps
        // fractional pixels.
        arcRect5.set(
                (pixelWidth / 2) - radius,
                (pixelHeight / 2) - radius,
                (pixelWidth / 2) + radius,
                (pixelHeight / 2) + radius
        );
        this.innerColor1 = (int) innerColor;
    }

    private void drawIn1(int innerColor) {
        resetPaint();
        paint.setColor(getResources().getColor(innerColor));
        canvas.drawArc(arcRect5, 45, sweepAngle, true, paint);
    }

    public void setIn2(float radius, float innerColor) {
        arcRect6.set(
                (pixelWidth / 2) - radius,
                (pixelHeight / 2) - radius,
                (pixelWidth / 2) + radius,
                (pixelHeight / 2) + radius
        );
        this.innerColor2 = (int) innerColor;
    }

    private void drawIn2(int innerColor) {
        resetPaint();
        paint.setColor(getResources().getColor(innerColor));
        canvas.drawArc(arcRect6, (45 + 90), sweepAngle, true, paint);
    }

    public void setIn3(float radius, float innerColor) {
        arcRect7.set(
                (pixelWidth / 2) - radius,
                (pixelHeight / 2) - radius,
                (pixelWidth / 2) + radius,
                (pixelHeight / 2) + radius
        );
        this.innerColor3 = (int) innerColor;
    }

    private void drawIn3(int innerColor) {
        resetPaint();
        paint.setColor(getResources().getColor(innerColor));
        canvas.drawArc(arcRect7, (45 + 90 + 90), sweepAngle, true, paint);
    }

    public void setIn4(float radius, float innerColor) {
        arcRect8.set(
                (pixelWidth / 2) - radius,
                (pixelHeight / 2) - radius,
                (pixelWidth / 2) + radius,
                (pixelHeight / 2) + radius
        );
        this.innerColor4 = (int) innerColor;
    }

    private void drawIn4(int innerColor) {
        resetPaint();
        paint.setColor(getResources().getColor(innerColor));
        canvas.drawArc(arcRect8, (45 + 90 + 90 + 90), sweepAngle, true, paint);
    }

    public void startAnimation() {
        // Runs linearly from 0 to 1 over 750 ms, and each frame becomes a sweep angle through
        // setProgress. Each call builds a fresh animator.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(750);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setProgress((Float) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setProgress(float i1) {
        Logger.log("progress--->"+i1);
        // A progress of 0.5 gives a 45-degree sweep; invalidate then schedules onDraw to repaint
        // with it.
        sweepAngle = i1 * 90;

        invalidate();
    }

    public void resetPaint() {
        // A new Paint is made each time, so no color from the previous wedge carries over.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    public void drawCrosshair() {
        resetPaint();
        // pixelHeight serves both axes, which matches the square size set in onDraw; center is
        // also the x coordinate of the vertical lines.
        int center = pixelHeight / 2;
        int left = DimensionUtil.dpToPx(context, 0);
        // Half-length of the end ticks: 25 units, which is 25 dp at size 200.
        int spareValue = DimensionUtil.dpToPx(context, scaleToSize(25));



        // Each arm runs from the center to an edge in the color of the inner wedge it crosses: top
        // uses innerColor3, left innerColor2, bottom innerColor1 and right innerColor4. A tick 2 *
        // spareValue long caps each edge.
        paint.setColor(getResources().getColor(innerColor3));
        canvas.drawLine(center, left, center, center, paint);
        canvas.drawLine(center - spareValue, left, center + spareValue, left, paint);

        paint.setColor(getResources().getColor(innerColor2));
        canvas.drawLine(left, center, center, center, paint);
        canvas.drawLine(left, center - spareValue, left, center + spareValue, paint);

        paint.setColor(getResources().getColor(innerColor1));
        canvas.drawLine(center, center, center, pixelHeight, paint);
        canvas.drawLine(center - spareValue, pixelHeight, center + spareValue, pixelHeight, paint);

        paint.setColor(getResources().getColor(innerColor4));
        canvas.drawLine(center, center, pixelHeight, center, paint);
        canvas.drawLine(pixelHeight, center - spareValue, pixelHeight, center + spareValue, paint);

        resetPaint();
        // The white corner-to-corner diagonals fall on the 45-degree boundaries between the
        // wedges.
        paint.setColor(getResources().getColor(android.R.color.white));
        canvas.drawLine(left, left, pixelHeight, pixelHeight, paint);
        canvas.drawLine(left, pixelHeight, pixelHeight, left, paint);
    }
}
