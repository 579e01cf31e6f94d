// Stand-in for the view SDK's settings row: a name from the layout, a detail text set by code and an arrow.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.magicmaths.R;

public class MyNameDetailView extends LinearLayout {

    private final TextView mDetail;

    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean isCheck);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyNameDetailView);
        TextView name = new TextView(context);
        name.setText(a.getString(R.styleable.MyNameDetailView_name_text));
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        addView(mDetail);
        TextView arrow = new TextView(context);
        arrow.setText(" >");
        addView(arrow);
        a.recycle();
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnClickListener(v -> listener.onItemClick(v));
    }
}
