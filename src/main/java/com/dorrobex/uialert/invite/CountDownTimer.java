/*
 * Draws a circular countdown: a full ring in the normal colour, a highlighted arc that shrinks as
 * time passes, and the remaining seconds centred as text. startTimer drives it from a
 * java.util.Timer thread, which updates progress and the remaining milliseconds once a second and
 * requests a redraw with postInvalidate. When the duration is used up, the timer stops itself and
 * notifies the listener on that same background thread.
 */
package com.dorrobex.uialert.invite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorrobex.uialert.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

import static com.uzmap.pkg.uzkit.UZUtility.dipToPix;

public class CountDownTimer extends View {

    private Paint normalPaint = new Paint();

    private Paint highlightPaint = new Paint();

    private Paint textPaint = new Paint();

    /**
     * Remaining milliseconds. It drops by 1000 each tick and can fall below zero when the duration
     * is not a multiple of 1000.
     */
    private int mDuration;

    /**
     * Elapsed fraction from 0 to 1, written by the timer thread and read by onDraw.
     */
    private float progress = 0;

    private int count = 0;

    private Timer mTimer;

    private OnTimerCancelListener mOnTimerCancelListener;

    public CountDownTimer(Context context) {
        super(context);
        init();
    }

    public CountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor. These colours are defaults that setNormalColor and
     * setHighlightColor replace.
     */
    public void init() {
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setAntiAlias(true);
        normalPaint.setStrokeWidth(dipToPix(5));
        normalPaint.setColor(Color.RED);

        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(dipToPix(5));
        highlightPaint.setColor(Color.BLUE);

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dipToPix(18));
    }

    public void setNormalColor(int color) {
        normalPaint.setColor(color);
    }

    public void setHighlightColor(int color) {
        highlightPaint.setColor(color);
        // The countdown text shares the highlight colour.
        textPaint.setColor(color);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        /*画外圈*/
        int centrex = getWidth() / 2;
        int centrey = getHeight() / 2;
        // The radius comes from the width only, so the view is expected to be square. The 3dp
        // inset keeps the 5dp stroke inside the bounds.
        int radius = getWidth() / 2 - dipToPix(3);
        canvas.drawCircle(centrex, centrey, radius, normalPaint);

        /*画旋转*/
        RectF oval = new RectF();
        oval.left = 0 + dipToPix(3);
        oval.top = 0 + dipToPix(3);
        oval.right = getWidth() - dipToPix(3);
        oval.bottom = getHeight() - dipToPix(3);

        // Example: progress 0.25 gives angle 90, startAngle 0 and sweepAngle 270. The highlight
        // then starts at three o'clock and runs clockwise back to the top, so the empty part grows
        // clockwise from the top.
        int angle = (int) (progress * 360);
        // startAngle 是起始角度，0 表示水平向右
        // 接下来需要减去一个四分之一角的度数，让旋转从顶部开始
        int startAngle = angle - 90;
        int sweepAngle = 360 - angle;
        canvas.drawArc(oval, startAngle, sweepAngle , false, highlightPaint);

        // Integer division shows whole seconds left, so -500 ms becomes 0.
        drawText(canvas,TimeUtils.time2Str(mDuration/1000));
    }

    public void startTimer(final int duration) {
        mDuration = duration;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                count ++;
                // Example with a duration of 2500: ticks at 1s, 2s and 3s give progress 0.4, 0.8,
                // then min(1, 1.2) = 1. The third tick meets count*1000 >= duration, so it cancels
                // the timer and notifies the listener.
                progress = Math.min(1f, count*1000f/duration);
                mDuration = mDuration - 1000;
                if (count*1000>=duration) {//退出计时
                    mTimer.cancel();
                    if (mOnTimerCancelListener != null){
                        mOnTimerCancelListener.onCanceled();
                    }
                }
                // This runs off the UI thread, so it needs postInvalidate rather than invalidate.
                postInvalidate();
            }
        },1000,1000);
    }

    /**
     * Does nothing if startTimer was never called.
     */
    public void cancelTimer(){
        if (mTimer!=null){
            mTimer.cancel();
        }
    }

    /**
     * 画文字
     * @param canvas
     * @param text
     */
    public void drawText(Canvas canvas, String text) {
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // 计算文字的基线
        float baseline = getHeight()/2 + (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.bottom;
        // 计算X开始的位置,也就是居中
        float startX = (getWidth()-textPaint.measureText(text))/2;
        canvas.drawText(text, startX, baseline, textPaint);
    }

    public void setmOnTimerCancelListener(OnTimerCancelListener listener){
        this.mOnTimerCancelListener = listener;
    }

    public interface OnTimerCancelListener{
        void onCanceled();
    }
}
