// Stand-in for the symmetric drawing SDK: a full-screen drawing pad where every stroke is drawn
// again mirrored about the vertical centre line, with 保存 (hands back the bitmap) and 取消.
package com.youyi.yymagicdrawlibrary.SDK;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class YYMagicDrawSDK {

    private static final YYMagicDrawSDK ourInstance = new YYMagicDrawSDK();

    public static YYMagicDrawSDK getInstance() {
        return ourInstance;
    }

    public interface OnDrawListener {
        void result(boolean isTure, Bitmap bitmap);
    }

    /**
     * Opens the drawing pad; 保存 gives result(true, bitmap), 取消 gives result(false, null).
     */
    public void startDraw(Context context, final OnDrawListener listener) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final MirrorView pad = new MirrorView(context);

        Button save = new Button(context);
        save.setText("保存");
        save.setOnClickListener(v -> {
            dialog.dismiss();
            listener.result(true, pad.getBitmap());
        });
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.result(false, null);
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(save, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pad, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Draws each finger stroke and its mirror image onto a white bitmap of the view's size.
     */
    private static class MirrorView extends View {
        private final Paint mPaint = new Paint();
        private Bitmap mBitmap;
        private Canvas mCanvas;
        private float mLastX, mLastY;

        MirrorView(Context context) {
            super(context);
            mPaint.setColor(Color.BLUE);
            mPaint.setStrokeWidth(8);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        /**
         * The drawing so far; a 1x1 white bitmap if the pad was never laid out.
         */
        Bitmap getBitmap() {
            if (mBitmap == null) {
                onSizeChanged(Math.max(getWidth(), 1), Math.max(getHeight(), 1), 0, 0);
            }
            return mBitmap;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            if (w > 0 && h > 0) {
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mBitmap.eraseColor(Color.WHITE);
                mCanvas = new Canvas(mBitmap);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, 0, 0, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mLastX = x;
                mLastY = y;
            }
            // A tap leaves a dot (round cap); a move adds a segment, each mirrored.
            if (mCanvas != null) {
                int w = mBitmap.getWidth();
                mCanvas.drawLine(mLastX, mLastY, x, y, mPaint);
                mCanvas.drawLine(w - mLastX, mLastY, w - x, y, mPaint);
                invalidate();
            }
            mLastX = x;
            mLastY = y;
            return true;
        }
    }
}
