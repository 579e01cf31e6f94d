/*
 * Builds an n-by-n grid of number fields in code, where n comes from getSize, and checks it when
 * the check button is pressed. The check first reads every cell and stops at the first blank,
 * out-of-range or repeated number with a warning toast. It then sums each row, each column and
 * both diagonals against the target and shows one success or error toast. Subclasses change only
 * getSize; the title uses 三 for 3 and 四 for any other size.
 */
package com.syvolin.magicmaths.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * 三阶幻方：把1到n*n填进n*n的方格，使每行、每列和两条对角线的和都是n(n*n+1)/2。
 */
public class ThreeActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private LinearLayout mIdSquare;
    private Button mIdCheck;

    /**
     * The cells by row and column, built in code from getSize.
     */
    private EditText[][] mCells;

    /**
     * 方阵的阶数，FourActivity 改为4。
     */
    protected int getSize() {
        return 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        initView();
        mIdTitleBar.setTitle((getSize() == 3 ? "三" : "四") + "阶幻方");
        initSquare();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_check:
                checkSquare();
                break;
        }
    }

    /**
     * 生成n行n列的数字输入框
     */
    private void initSquare() {
        int n = getSize();
        mCells = new EditText[n][n];
        // Converts 64 dp to pixels: at density 2.0 each row is 128 px tall.
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < n; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < n; j++) {
                EditText cell = new EditText(this);
                cell.setInputType(InputType.TYPE_CLASS_NUMBER);
                cell.setGravity(Gravity.CENTER);
                // Width 0 with weight 1 splits the row evenly among its n cells.
                row.addView(cell, new LinearLayout.LayoutParams(0, height, 1));
                mCells[i][j] = cell;
            }
            mIdSquare.addView(row);
        }
    }

    /**
     * 检查：先看是否填满、有没有重复或超出范围的数字，再比较每行、每列和两条对角线的和。
     */
    private void checkSquare() {
        int n = getSize();
        int[][] nums = new int[n][n];
        // Index 0 is never used; the numbers 1 to n*n index the array directly.
        boolean[] used = new boolean[n * n + 1];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                String text = mCells[i][j].getText().toString().trim();
                if (text.isEmpty()) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请把格子全部填满！");
                    return;
                }
                // More than two digits is out of range too, and too long for an int.
                int num = text.length() > 2 ? 0 : Integer.parseInt(text);
                if (num < 1 || num > n * n) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "只能填1到" + n * n + "的数字！");
                    return;
                }
                // There are n*n cells and n*n allowed numbers, so passing both checks means each
                // number from 1 to n*n appears exactly once.
                if (used[num]) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "数字" + num + "重复了！");
                    return;
                }
                used[num] = true;
                nums[i][j] = num;
            }
        }

        // For n = 3 this is 3 * 10 / 2 = 15; for n = 4 it is 4 * 17 / 2 = 34.
        int sum = n * (n * n + 1) / 2;
        boolean right = true;
        int diagonal = 0;
        int antiDiagonal = 0;
        for (int i = 0; i < n; i++) {
            int rowSum = 0;
            int columnSum = 0;
            for (int j = 0; j < n; j++) {
                rowSum += nums[i][j];
                // nums[j][i] walks column i in the same loop that sums row i.
                columnSum += nums[j][i];
            }
            // A wrong line only clears right. The loops still finish, and a single toast reports
            // the result.
            if (rowSum != sum || columnSum != sum) {
                right = false;
            }
            diagonal += nums[i][i];
            // Cell (i, n-1-i) runs from the top-right corner to the bottom-left one.
            antiDiagonal += nums[i][n - 1 - i];
        }
        if (diagonal != sum || antiDiagonal != sum) {
            right = false;
        }

        if (right) {
            YYSDK.toast(YYSDK.YToastEnum.success, "恭喜你，答对了！");
        } else {
            YYSDK.toast(YYSDK.YToastEnum.err, "不对哦，每行、每列和两条对角线的和都要是" + sum + "！");
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSquare = findViewById(R.id.id_square);
        mIdCheck = findViewById(R.id.id_check);
        mIdCheck.setOnClickListener(this);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }
}
