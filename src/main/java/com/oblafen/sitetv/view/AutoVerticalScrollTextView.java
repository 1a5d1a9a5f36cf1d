package com.oblafen.sitetv.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that scrolls upward by itself. reset() starts a pass from the top; the pass ends once the
 * whole text has moved out at the top, and the listener is told (it can call reset() again to
 * loop).
 */
public class AutoVerticalScrollTextView extends TextView {
    private static final long STEP_DELAY = 50; // ms between steps

    /**
     * 滚动状态回调
     */
    public interface ScrollStatusListener {
        void onScrollPrepare();

        void onScrollStart();

        void onScrollStop();
    }

    private ScrollStatusListener listener;
    private int speed = 1;          // px per step
    private boolean firstStep = true;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            Layout layout = getLayout();
            if (layout == null) {
                // Not laid out yet: wait without moving.
                postDelayed(this, STEP_DELAY);
                return;
            }
            if (firstStep) {
                firstStep = false;
                if (listener != null) {
                    listener.onScrollStart();
                }
            }
            scrollBy(0, speed);
            if (getScrollY() > layout.getHeight()) {
                // Not posted again; the listener may call reset() straight away.
                if (listener != null) {
                    listener.onScrollStop();
                }
                return;
            }
            postDelayed(this, STEP_DELAY);
        }
    };

    public AutoVerticalScrollTextView(Context context) {
        super(context);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollStatusListener(ScrollStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Pixels moved up every step (about 50 ms).
     */
    public void setSpeed(int pxPerStep) {
        this.speed = pxPerStep;
    }

    /**
     * 回到顶部并重新开始滚动
     */
    public void reset() {
        removeCallbacks(scrollRunnable);
        scrollTo(0, 0);
        firstStep = true;
        if (listener != null) {
            listener.onScrollPrepare();
        }
        postDelayed(scrollRunnable, STEP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
