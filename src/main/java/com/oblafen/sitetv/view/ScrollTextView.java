package com.oblafen.sitetv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line text that scrolls sideways without end. A negative speed moves the text to the left, a
 * positive one to the right, 0 stops it. Text that has left one side comes back in from the other.
 */
public class ScrollTextView extends TextView {
    private static final long STEP_DELAY = 30; // ms between steps

    private int speed = 0;      // px per step
    private float offsetX = 0;  // x of the text's left edge
    private boolean posted = false;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            posted = false;
            if (speed == 0) {
                return;
            }
            float textWidth = getPaint().measureText(getText().toString());
            offsetX += speed;
            if (speed < 0 && offsetX + textWidth < 0) {
                offsetX = getWidth(); // 从右边重新进入
            } else if (speed > 0 && offsetX > getWidth()) {
                offsetX = -textWidth; // 从左边重新进入
            }
            invalidate();
            schedule();
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pixels moved every step (about 30 ms): negative to the left, positive to the right, 0 stops.
     */
    public void setSpeed(int pxPerStep) {
        speed = pxPerStep;
        schedule();
    }

    private void schedule() {
        if (speed != 0 && !posted) {
            posted = true;
            postDelayed(scrollRunnable, STEP_DELAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn here instead of by TextView, so only the offset decides where it is.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics fm = paint.getFontMetrics();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Vertically centred baseline
        float y = getPaddingTop() + (contentHeight - (fm.descent - fm.ascent)) / 2 - fm.ascent;
        canvas.drawText(getText().toString(), getPaddingLeft() + offsetX, y, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        posted = false;
        super.onDetachedFromWindow();
    }
}
