/*
 * Lists calculation tricks read from a bundled JSON resource. onCreate reads R.raw.maths into a
 * string, and ArrayGson turns that string into MathsBean objects. MyAdapter then renders one row
 * per bean with its title, a hidden detail section and two practice questions. Tapping a row
 * reveals its section, and the row's check button shows both questions with their answers in a
 * dialog.
 */
package com.syvolin.magicmaths.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.magicmaths.AD.MyApp;
import com.syvolin.magicmaths.Bean.bean.MathsBean;
import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class CalculateActivity extends AppCompatActivity {
    private TitleBarView mIdTitleBar;
    private ListView mIdListview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        initView();

        // The resource is read through the application context, which lets readFromRaw be static;
        // on any read error it returns null instead of a string.
        String json = readFromRaw(R.raw.maths);
        ArrayGson<MathsBean> test = new ArrayGson<>();
        List<MathsBean> Maths =test.fromJsonList(json, MathsBean.class);


        MyAdapter adapter = new MyAdapter(Maths);
        mIdListview.setAdapter(adapter);
    }


    /**
     * 从res 里面得到流
     *
     * @return json字符串
     */
    public static String readFromRaw(int id) {
        // Try-with-resources closes the stream on both success and failure.
        try (InputStream inputStream = MyApp.getContext().getResources()
                .openRawResource(id)) {

            return readText(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
            // Errors are printed and reported as a null return rather than thrown.
            return null;

        }

    }

    /**
     * 按行读出流中的全部文本
     */
    private static String readText(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        // readLine strips line endings, and a newline is appended after every line, so \r\n
        // becomes \n. Lines "a" and "b" with no final newline come back as a, newline, b, newline,
        // and empty input gives an empty string.
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }



    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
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

    private class MyAdapter extends BaseAdapter {
        List<MathsBean> mathsBeanList;
        public MyAdapter(List<MathsBean> data) {
            mathsBeanList = data;
        }

        @Override
        public int getCount() {
            // The row count is the size of the list passed to the constructor; the list is used as
            // given, not copied.
            return mathsBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return null and 0; getView reads mathsBeanList by position
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored. The revealed
            // state is therefore not kept, so a row scrolled away and back appears collapsed
            // again.
            View inflate = View.inflate(CalculateActivity.this, R.layout.item_maths, null);
            final MathsBean mathsBean = mathsBeanList.get(position);
            TextView idTitle = inflate.findViewById(R.id.id_title);
            final LinearLayout idShow = inflate.findViewById(R.id.id_show);
            TextView idDetail = inflate.findViewById(R.id.id_detail);
            TextView idExample = inflate.findViewById(R.id.id_example);
            TextView idTest1 = inflate.findViewById(R.id.id_test1);
            TextView idTest2 = inflate.findViewById(R.id.id_test2);
            Button idCheck = inflate.findViewById(R.id.id_check);

            final String title = mathsBean.getTitle();
            final String detail = mathsBean.getDetail();
            final String example = mathsBean.getExample();
            final String Test1 = mathsBean.getTest1();
            final String Test2 = mathsBean.getTest2();
            final String Answer1 = mathsBean.getAnswer1();
            final String Answer2 = mathsBean.getAnswer2();

            idTitle.setText(title);
            idDetail.setText(detail);
            idExample.setText(example);
            // For a Test1 of 12×11 the line reads 试题1：12×11=, and the answer stays hidden until
            // the check button is used.
            idTest1.setText("试题1："+Test1+"=");
            idTest2.setText("试题2："+Test2+"=");

            // Every new row starts collapsed; tapping anywhere on it only opens the section, and
            // nothing here closes it again.
            idShow.setVisibility(View.GONE);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    idShow.setVisibility(View.VISIBLE);
                }
            });

            idCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(
                            CalculateActivity.this,
                            "正确答案：",
                            "试题1：" + Test1 + "=" + Answer1+"\n试题2：" + Test2 + "=" + Answer2,
                            "取消",
                            "确定",
                            true,
                            true,
                            new OnConfirmListener() {
                                // Both buttons only dismiss the dialog, because neither listener
                                // does anything.
                                @Override
                                public void onConfirm() {

                                }
                            },
                            new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });

                }
            });

            return inflate;
        }
    }
}
