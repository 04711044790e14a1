/*
 * Draws a pie chart from a list of PieEntry values and lets the user select a slice by tapping it.
 * onDraw sizes each slice by its share of the summed numbers, lays the slices clockwise from the 3
 * o'clock direction, and adds a leader line with a "number(percent%)" label. It also writes each
 * slice's start and end angles back into its entry. onTouchEvent reads those stored angles to find
 * the tapped slice, flags it as selected and redraws, and the selected slice is then drawn at a
 * larger radius. Hit testing therefore depends on at least one draw pass having run after the
 * entries were set.
 */
package com.zenbenia.ui.view.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.DensityUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart {

    private float centerX;
    private float centerY;
    /**
     * Outer radius, used for selected slices. A value of 0 means it is derived from the view size
     * on the next draw; once derived or set, it is kept for later draws.
     */
    private float sRadius;
    /**
     * Inner radius, 5dp less than sRadius. Unselected slices are drawn with it, and onTouchEvent
     * uses it as the hit circle.
     */
    private float radius;
    private Paint paint;

    /**
     * Entries are drawn in list order. onDraw stores each entry's angles in it, and onTouchEvent
     * stores its selected flag.
     */
    private List<PieEntry> pieEntries = new ArrayList<>();

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPaint();
        initChartValue();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(getResources().getDimension(R.dimen.x25));
        paint.setAntiAlias(true);
    }



    private void initChartValue() {

    }

    public void setRadius(float radius) {
        this.sRadius = radius;
    }

    /**
     * The chart keeps the caller's list reference and later writes angles and the selection flag
     * into its entries.
     */
    public void setPieEntries(List<PieEntry> pieEntries) {
        this.pieEntries = pieEntries;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float tempStartAngle = 0;


        // Float sum of all entry numbers; it sets each slice's share and the label percentages.
        float totalVolume = 0;

        for (int i = 0; i < pieEntries.size(); i++) {
            totalVolume = totalVolume + pieEntries.get(i).getNumber();
        }

        // The pivot defaults to the view's center, so the pie is centered unless the pivot has
        // been moved.
        centerX = this.getPivotX();
        centerY = this.getPivotY();

        if (sRadius == 0) {
            // Half of the shorter side: in a 400x300 view, sRadius becomes 150.
            sRadius = (this.getWidth() > this.getHeight() ? this.getHeight() : this.getWidth()) / 2;
        }

        radius = sRadius - DensityUtils.dp2px(getContext(), 5);



        for (int i = 0; i < pieEntries.size(); i++) {
            float tempAngle;
            // When the total is zero or negative the slices are split equally. 360 / size is
            // integer division, so with 7 entries each slice gets 51 degrees.
            if (totalVolume <= 0) {
                tempAngle = 360 / pieEntries.size();
            } else {
                // Proportional share: an entry of 30 out of a total of 120 gets 30 / 120 * 360 =
                // 90 degrees.
                tempAngle = pieEntries.get(i).getNumber() / totalVolume * 360;
            }
            paint.setColor(getResources().getColor(pieEntries.get(i).getColorRes()));
            // A selected slice uses the larger sRadius, so it stands 5dp beyond the others.
            float r = pieEntries.get(i).isSelected() ? sRadius : radius;
            RectF rectF = new RectF(centerX - r, centerY - r, centerX + r, centerY + r);
            canvas.drawArc(rectF, tempStartAngle, tempAngle, true, paint);

            // A label is drawn for positive entries when the total is positive, and for every zero
            // or negative entry when the total is not positive.
            if ((pieEntries.get(i).getNumber() > 0 && totalVolume > 0) || (totalVolume <= 0 && pieEntries.get(i).getNumber() <= 0)) {
                // Mid angle of the slice, in canvas degrees measured clockwise from the positive x
                // axis with y pointing down. So 0 to 90 is the lower right, 90 to 180 the lower
                // left, 180 to 270 the upper left and 270 to 360 the upper right.
                float startAngle = tempStartAngle + tempAngle / 2;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Each quadrant branch starts the leader line on the slice edge at the mid angle
                // and extends it outward: 15dp here, 35dp in the lower left, and 10dp in the upper
                // quadrants.
                if (0 <= startAngle && startAngle < 90) {
                    //线起始点
                    float startLineX = (float) (centerX + r * Math.cos(startAngle * Math.PI / 180));
                    float startLineY = (float) (centerY + r * Math.sin(startAngle * Math.PI / 180));
                    //线终点
                    float stopLineX = (float) (startLineX + DensityUtils.dp2px(getContext(), 15) * Math.cos(startAngle * Math.PI / 180));
                    float stopLineY = (float) (startLineY + DensityUtils.dp2px(getContext(), 15) * Math.sin(startAngle * Math.PI / 180));
                    canvas.drawLine(startLineX, startLineY, stopLineX, stopLineY, paint);
                    if (totalVolume <= 0) {
                        canvas.drawText("0(" + decimalFormat.format(0) + "%)", stopLineX, stopLineY + paint.getTextSize() / 2, paint);
                    } else {
                        canvas.drawText(pieEntries.get(i).getNumber() + "(" + decimalFormat.format((pieEntries.get(i).getNumber()/totalVolume) * 100) + "%)", stopLineX, stopLineY + paint.getTextSize() / 2, paint);
                    }
                } else if (90 <= startAngle && startAngle < 180) {
                    //线起始点
                    double startLineX = centerX - r * Math.cos((180 - startAngle) * Math.PI / 180);
                    double startLineY = centerY + r * Math.sin((180 - startAngle) * Math.PI / 180);
                    //线终点
                    float stopLineX = (float) (startLineX - DensityUtils.dp2px(getContext(), 35) * Math.cos((180 - startAngle) * Math.PI / 180));
                    float stopLineY = (float) (startLineY + DensityUtils.dp2px(getContext(), 35) * Math.sin((180 - startAngle) * Math.PI / 180));
                    canvas.drawLine((float) startLineX, (float) startLineY, stopLineX, stopLineY, paint);
                    if (totalVolume <= 0) {
                        canvas.drawText(decimalFormat.format(0) + "%)", (float) (stopLineX - paint.getTextSize() * 3.5), stopLineY + paint.getTextSize() / 2, paint);
                    } else {
                        canvas.drawText(pieEntries.get(i).getNumber() + "(" + decimalFormat.format((pieEntries.get(i).getNumber()/totalVolume) * 100) + "%)", (float) (stopLineX - paint.getTextSize() * 3.5), stopLineY + paint.getTextSize() / 2, paint);
                    }
                } else if (180 <= startAngle && startAngle < 270) {
                    //线起始点
                    double startLineX = centerX - r * Math.sin((270 - startAngle) * Math.PI / 180);
                    double startLineY = centerY - r * Math.cos((270 - startAngle) * Math.PI / 180);
                    //线终点
                    float stopLineX = (float) (startLineX - DensityUtils.dp2px(getContext(), 10) * Math.sin((270 - startAngle) * Math.PI / 180));
                    float stopLineY = (float) (startLineY - DensityUtils.dp2px(getContext(), 10) * Math.cos((270 - startAngle) * Math.PI / 180));
                    canvas.drawLine((float) startLineX, (float) startLineY, stopLineX, stopLineY, paint);
                    if (totalVolume <= 0) {
                        canvas.drawText(decimalFormat.format(0) + "%", (float) (stopLineX - paint.getTextSize() * 3.5), stopLineY, paint);
                    } else {
                        canvas.drawText(pieEntries.get(i).getNumber() + "(" + decimalFormat.format((pieEntries.get(i).getNumber()/totalVolume) * 100) + "%)", (float) (stopLineX - paint.getTextSize() * 3.5), stopLineY, paint);
                    }
                } else if (270 <= startAngle && startAngle < 360) {
                    //线起始点
                    double startLineX = centerX + r * Math.cos((360 - startAngle) * Math.PI / 180);
                    double startLineY = centerY - r * Math.sin((360 - startAngle) * Math.PI / 180);
                    //线终点
                    float stopLineX = (float) (startLineX + DensityUtils.dp2px(getContext(), 10) * Math.cos((360 - startAngle) * Math.PI / 180));
                    float stopLineY = (float) (startLineY - DensityUtils.dp2px(getContext(), 10) * Math.sin((360 - startAngle) * Math.PI / 180));
                    canvas.drawLine((float) startLineX, (float) startLineY, stopLineX, stopLineY, paint);
                    if (totalVolume <= 0) {
                        canvas.drawText(decimalFormat.format(0) + "%", stopLineX, stopLineY, paint);
                    } else {
                        canvas.drawText(pieEntries.get(i).getNumber() + "(" + decimalFormat.format((pieEntries.get(i).getNumber()/totalVolume) * 100) + "%)", stopLineX, stopLineY, paint);
                    }
                }
            }
            // The stored angles form consecutive half-open ranges, and onTouchEvent matches
            // against them.
            pieEntries.get(i).setStartC(tempStartAngle);
            tempStartAngle += tempAngle;
            pieEntries.get(i).setEndC(tempStartAngle);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press changes the selection; other actions pass straight to the
        // superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            double pow = Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2);
            // The hit circle uses the inner radius, so the extra 5dp rim of a selected slice does
            // not register a tap.
            if (pow <= Math.pow(radius, 2)) {
                float sweep = getSweep(x, y);
                for (int i = 0; i < pieEntries.size(); i++) {
                    // Each entry whose range contains the angle is selected and reported to the
                    // listener; every other entry is deselected.
                    if (sweep >= pieEntries.get(i).getStartC() && sweep < pieEntries.get(i).getEndC()) {
                        pieEntries.get(i).setSelected(true);
                        if (listener != null) {
                            listener.onItemClick(i);
                        }
                    } else {
                        pieEntries.get(i).setSelected(false);
                    }
                }
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Converts a touch point to the same clockwise-from-3-o'clock degrees used in onDraw. For
     * example, dx = -10 and dy = 10 gives atan(1) = 45 degrees, and the second branch returns 135,
     * which is the lower left.
     */
    private float getSweep(float x, float y) {
        float changeX = x - centerX;
        float changeY = y - centerY;
        float changeX1 = Math.abs(changeX);
        // When changeX is 0 the ratio is infinite and the angle is 90 degrees. At the exact center
        // both values are 0, the ratio is NaN, and no slice range contains the result.
        double atan = Math.atan(Math.abs(changeY) / changeX1);
        float angel = (float) Math.toDegrees(atan);
        if (changeX >= 0 && changeY >= 0) {
            return angel;
        } else if (changeX <= 0 && changeY >= 0) {
            return 180 - angel;
        } else if (changeX <= 0 && changeY <= 0) {
            return 180 + angel;
        } else {
            return 360 - angel;
        }
    }

    /**
     * Replaces the entries with a new empty list, so the next draw paints nothing.
     */
    public void resetView() {
        pieEntries = new ArrayList<>();
        invalidate();
    }
}
