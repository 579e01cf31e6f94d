/*
 * Shows a grid of six arithmetic topics and opens the matching activity when a cell is tapped.
 * onCreateView inflates the layout, finds the views, builds the topic list and hands it to
 * MyAdapter, which inflates one row per cell. Each cell's click is routed by comparing its label
 * text. The labels added in onCreateView and the strings tested in onClick must therefore match
 * exactly; a label missing from the chain makes its cell do nothing.
 */
package com.syvolin.magicmaths.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.magicmaths.Activity.CalculateActivity;
import com.syvolin.magicmaths.Activity.ChengActivity;
import com.syvolin.magicmaths.Activity.ChuActivity;
import com.syvolin.magicmaths.Activity.JiaActivity;
import com.syvolin.magicmaths.Activity.JianActivity;
import com.syvolin.magicmaths.Activity.ThreeActivity;
import com.syvolin.magicmaths.Bean.bean.TypeBean;
import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CountFragment extends Fragment {


    /**
     * Context used by MyAdapter to inflate rows and build intents; set by the one-argument
     * constructor and overwritten in onAttach.
     */
    private Context mContext;
    private Activity mActivity;
    TitleBarView mIdTitleBar;
    private GridView mIdGridview;

    /**
     * Sets mContext, which getView uses to inflate rows and build intents; onAttach sets it again.
     */
    public CountFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Used when the system recreates the fragment; onAttach then sets mContext.
     */
    public CountFragment() {
    }


    /**
     * Runs before onCreateView, so rows and intents use the attached activity even when the
     * no-argument constructor left mContext null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    /**
     * 记录创建view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //创建fragment得view界面
        View view = inflater.inflate(R.layout.fragment_count, null);
        // Must come before setAdapter, since mIdGridview is only assigned here.
        initView(view);
        // List order sets the grid order: the first entry fills the first cell.
        List<TypeBean> typeBeanList = new ArrayList<>();
        typeBeanList.add(new TypeBean("加法运算", R.drawable.jia));
        typeBeanList.add(new TypeBean("减法运算", R.drawable.jian));
        typeBeanList.add(new TypeBean("乘法运算", R.drawable.chengfa));
        typeBeanList.add(new TypeBean("除法运算", R.drawable.chu));
        typeBeanList.add(new TypeBean("三阶幻方", R.drawable.sanjie));
        typeBeanList.add(new TypeBean("速算技巧", R.drawable.susuan));
        MyAdapter myAdapter = new MyAdapter(typeBeanList);
        mIdGridview.setAdapter(myAdapter);


        return view;
    }

    private void initView(View view) {
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGridview = view.findViewById(R.id.id_gridview);
    }

    /**
     * Activity from onAttach; null until the fragment is attached.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * 记录销毁view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private class MyAdapter extends BaseAdapter {
        List<TypeBean> typeBeanList;

        public MyAdapter(List<TypeBean> typeBeanList) {
            this.typeBeanList = typeBeanList;
        }

        @Override
        public int getCount() {
            return typeBeanList.size();
        }

        /**
         * getItem returns null and getItemId returns 0 for every position, so only getCount and
         * getView carry data.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call, and convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_magic, null);
            TypeBean typeBean = typeBeanList.get(position);
            TextView id_name = view.findViewById(R.id.id_name);
            ImageView id_img = view.findViewById(R.id.id_img);
            String name = typeBean.getName();
            int img = typeBean.getImg();
            id_name.setText(name);
            id_img.setImageResource(img);

            // The listener captures this position's TypeBean, so each cell keeps its own label for
            // the comparison below.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, the cell labelled 三阶幻方 fails the first test and opens
                    // ThreeActivity on the second.
                    if (typeBean.getName().equals("速算技巧"))
                    {
                        // 跳转到其他activity
                        Intent intent = new Intent(mContext, CalculateActivity.class);
                        // Fragment.startActivity needs the fragment to be attached to an activity.
                        startActivity(intent);
                    }else if (typeBean.getName().equals("三阶幻方"))
                    {
                        // 跳转到其他activity
                        Intent intent = new Intent(mContext, ThreeActivity.class);
                        startActivity(intent);
                    }else if (typeBean.getName().equals("加法运算"))
                    {
                        // 跳转到其他activity
                        Intent intent = new Intent(mContext, JiaActivity.class);
                        startActivity(intent);
                    }else if (typeBean.getName().equals("减法运算"))
                    {
                        // 跳转到其他activity
                        Intent intent = new Intent(mContext, JianActivity.class);
                        startActivity(intent);
                    }else if (typeBean.getName().equals("乘法运算"))
                    {
                        // 跳转到其他activity
                        Intent intent = new Intent(mContext, ChengActivity.class);
                        startActivity(intent);
                    }else if (typeBean.getName().equals("除法运算"))
                    {
                        // 跳转到其他activity
                        Intent intent = new Intent(mContext, ChuActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return view;
        }
    }
}
