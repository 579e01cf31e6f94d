package com.syvolin.magicmaths.MyView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that types its text out one character at a time.
 */
public class TypeTextView extends TextView {

    private static final long DELAY = 120;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTypeViewListener mOnTypeViewListener;
    private String mText = "";
    private int mIndex;

    /**
     * Shows one more character each turn; the first turn reports the start, the last one the end.
     */
    private final Runnable mTyper = new Runnable() {
        @Override
        public void run() {
            if (mIndex == 0 && mOnTypeViewListener != null) {
                mOnTypeViewListener.onTypeStart();
            }
            if (mIndex < mText.length()) {
                mIndex++;
                setText(mText.substring(0, mIndex));
            }
            if (mIndex < mText.length()) {
                mHandler.postDelayed(this, DELAY);
            } else if (mOnTypeViewListener != null) {
                mOnTypeViewListener.onTypeOver();
            }
        }
    };

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始打字：清空文字，下一轮主线程循环起逐字显示 text
     */
    public void start(String text) {
        mHandler.removeCallbacks(mTyper);
        mText = text;
        mIndex = 0;
        setText("");
        mHandler.post(mTyper);
    }

    /**
     * 停止打字，不回调 onTypeOver
     */
    public void stop() {
        mHandler.removeCallbacks(mTyper);
    }

    /**
     * A view taken off the screen types no further, so an unfinished intro counts as not seen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public void setOnTypeViewListener(OnTypeViewListener onTypeViewListener) {
        mOnTypeViewListener = onTypeViewListener;
    }

    public interface OnTypeViewListener {
        void onTypeStart();

        void onTypeOver();
    }
}
