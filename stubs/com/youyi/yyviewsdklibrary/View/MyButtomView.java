// Stand-in for the view SDK's dialog button row: 取消 and 确定 side by side.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.magicmaths.R;

public class MyButtomView extends LinearLayout {

    private final TextView mCancel;
    private final TextView mSure;

    public interface onItemClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mCancel = addButton(R.id.buttom_cancel, "取消");
        mSure = addButton(R.id.buttom_sure, "确定");
    }

    private TextView addButton(int id, String text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mCancel.setOnClickListener(v -> listener.onCancelClick(v));
        mSure.setOnClickListener(v -> listener.onSureClick(v));
    }
}
