/*
 * Shows an intro that a TypeTextView types out with a looping sound, then reveals a section and a
 * grid of three guessing games that open other activities. Each onStart counts the TipsBean rows
 * to decide. With no rows, the intro plays without a skip option and a row is saved when typing
 * ends. With one to four rows, it plays with a 跳过 menu and a row is saved at once. With five or
 * more rows, it does not start. TipsBeanSqlUtil.initDbHelp must have run before onStart.
 */
package com.syvolin.magicmaths.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.magicmaths.Activity.MagicActivity;
import com.syvolin.magicmaths.Activity.StarActivity;
import com.syvolin.magicmaths.Bean.SQL.TipsBean;
import com.syvolin.magicmaths.Bean.SQL.TipsBeanSqlUtil;
import com.syvolin.magicmaths.Bean.bean.TypeBean;
import com.syvolin.magicmaths.MyView.TypeTextView;
import com.syvolin.magicmaths.R;
import com.syvolin.magicmaths.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MagicFragment extends Fragment {


    private Context mContext;
    private Activity mActivity;
    private Intent intent;
    TitleBarView mIdTitleBar;
    private TypeTextView mIdIntroduce;
    private GridView mIdGridview;
    private LinearLayout mIdPart;
    /**
     * Full intro text, read from the view before typing starts, so the skip handler can restore it
     * at once.
     */
    private String Text;

    /**
     * Sets mContext, which the MediaPlayer and the grid rows depend on; onAttach sets it again.
     */
    public MagicFragment(Context mContext) {
        this.mContext = mContext;
    }

    public MagicFragment() {
    }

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
        View view = inflater.inflate(R.layout.fragment_magic, null);
        initView(view);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Worked count, assuming each save gets a new time string: visit 1 finds 0 rows and saves
        // one only if typing finishes; visits 2 to 5 find 1 to 4 rows and each adds one; visit 6
        // finds 5 and the intro no longer starts. Because savetime is unique, two saves with the
        // same time string leave the count unchanged.
        List<TipsBean> tipsBeanList = TipsBeanSqlUtil.getInstance().searchAll();
        if (tipsBeanList.size()==0)
        {
            mIdPart.setVisibility(View.GONE);
            Text = mIdIntroduce.getText().toString();
            mIdIntroduce.start(Text);
            // onStart can run again on each return to the fragment, so the previous player is
            // released before a new one replaces it.
            if (word != null) {
                word.release();
            }
            word = MediaPlayer.create(mContext, R.raw.word);
            mIdIntroduce.setOnTypeViewListener(new TypeTextView.OnTypeViewListener() {
                @Override
                public void onTypeStart() {
                    //开始播放
                    word.start();
                    // Looping keeps the sound going until onTypeOver stops it, however long the
                    // typing takes.
                    word.setLooping(true);
                }

                @Override
                public void onTypeOver() {
                    word.stop();
                    mIdPart.setVisibility(View.VISIBLE);
                    String timeThree = TimeUtils.getTimeThree();
                    // In this branch the visit is only recorded when typing completes, so leaving
                    // mid-intro keeps the count at 0.
                    TipsBean tipsBean = new TipsBean(null,timeThree);
                    TipsBeanSqlUtil.getInstance().add(tipsBean);
                }
            });
        }else if (tipsBeanList.size()<5)
        {
            // Only returning visitors get the skip menu; the first viewing has none.
            mIdTitleBar.setMenu("跳过");
            mIdPart.setVisibility(View.GONE);
            Text = mIdIntroduce.getText().toString();
            mIdIntroduce.start(Text);
            if (word != null) {
                word.release();
            }
            word = MediaPlayer.create(mContext, R.raw.word);
            mIdIntroduce.setOnTypeViewListener(new TypeTextView.OnTypeViewListener() {
                @Override
                public void onTypeStart() {
                    //开始播放
                    word.start();
                    word.setLooping(true);
                }

                @Override
                public void onTypeOver() {
                    word.stop();
                    mIdPart.setVisibility(View.VISIBLE);
                }
            });
            // Here the visit is recorded right away, before the intro finishes.
            String timeThree = TimeUtils.getTimeThree();
            TipsBean tipsBean = new TipsBean(null,timeThree);
            TipsBeanSqlUtil.getInstance().add(tipsBean);
        }

        // The grid and adapter are rebuilt on every onStart, whichever branch ran.
        List<TypeBean> typeBeanList = new ArrayList<>();
        typeBeanList.add(new TypeBean("猜星座", R.drawable.star));
        typeBeanList.add(new TypeBean("猜姓氏", R.drawable.name));
        typeBeanList.add(new TypeBean("猜年龄", R.drawable.age));
        MyAdapter myAdapter = new MyAdapter(typeBeanList);
        mIdGridview.setAdapter(myAdapter);
    }

    private void initView(View view) {
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdIntroduce = view.findViewById(R.id.id_introduce);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mIdPart = view.findViewById(R.id.id_part);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Skipping stops the typing and sound, shows the full saved text, reveals the
                // section and sets the menu label to an empty string.
                mIdIntroduce.stop();
                word.stop();
                mIdIntroduce.setText(Text);
                mIdPart.setVisibility(View.VISIBLE);
                mIdTitleBar.setMenu("");
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {

            }
        });
    }


    /**
     * Player shared by onStart, the skip handler, onPause and onDestroyView; null until onStart
     * first starts an intro.
     */
    private MediaPlayer word;

    @Override
    public void onPause() {
        super.onPause();
        if (word != null) {
            // Only stops playback; the player is released by the next onStart that creates a new
            // one.
            word.stop();
        }
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * 记录销毁view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (word != null) {
            word.stop();
        }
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
            View view = View.inflate(mContext, R.layout.item_magic, null);
            TypeBean typeBean = typeBeanList.get(position);
            TextView id_name = view.findViewById(R.id.id_name);
            ImageView id_img = view.findViewById(R.id.id_img);
            String name = typeBean.getName();
            int img = typeBean.getImg();
            id_name.setText(name);
            id_img.setImageResource(img);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 猜年龄 and 猜姓氏 both open MagicActivity and pass the label as the type extra, so
                    // MagicActivity tells them apart by that string.
                    if (typeBean.getName().equals("猜星座")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, StarActivity.class);
                        startActivity(intent);
                    } else if (typeBean.getName().equals("猜年龄")) {
                        // 跳转到其他activity
                        Intent intent = new Intent(mContext, MagicActivity.class);
                        intent.putExtra("type", "猜年龄");
                        startActivity(intent);
                    } else if (typeBean.getName().equals("猜姓氏")) {
                        // 跳转到其他activity
                        Intent intent = new Intent(mContext, MagicActivity.class);
                        intent.putExtra("type", "猜姓氏");
                        startActivity(intent);
                    }
                }
            });
            return view;
        }
    }
}
