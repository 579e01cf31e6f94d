/*
 * Shows a grid of three fixed reasoning entries, each of which opens its own activity when tapped.
 * FourActivity is started with no extras, while QuestionActivity and ChallengeActivity receive a
 * "title" extra equal to the tapped label. The title bar's menu button opens SettingActivity, and
 * its back and title clicks do nothing. The context used to inflate rows and build intents comes
 * from the constructor and is replaced in onAttach.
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

import com.syvolin.magicmaths.Activity.ChallengeActivity;
import com.syvolin.magicmaths.Activity.FourActivity;
import com.syvolin.magicmaths.Activity.QuestionActivity;
import com.syvolin.magicmaths.Activity.SettingActivity;
import com.syvolin.magicmaths.Bean.bean.TypeBean;
import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class TuiliFragment extends Fragment {

    /**
     * Starts as the constructor's context and is overwritten with the activity in onAttach before
     * any row is inflated.
     */
    private Context mContext;
    private Activity mActivity;

    public TuiliFragment(Context context) {
        this.mContext = context;
    }

    public TuiliFragment() {
    }

    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuili, null);
        initView(view);
        // Each label here must equal a string tested in MyAdapter's click handler, or tapping it
        // starts nothing. The order of the adds sets the order in the grid.
        List<TypeBean> list = new ArrayList<>();
        list.add(new TypeBean("四阶幻方", R.drawable.sijie));
        list.add(new TypeBean("等式推理", R.drawable.tuili));
        list.add(new TypeBean("逻辑推理", R.drawable.challenge));

        MyAdapter adapter = new MyAdapter(list);
        mIdGridview.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView(View view) {
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGridview = view.findViewById(R.id.id_gridview);

        // The back and title callbacks are left empty, so only the menu button reacts.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View backBtn) {

            }

            @Override
            public void onMenuClick(View rightImageView) {
                // The intent is given its target through setClass, using the attached activity as
                // the context.
                Intent intent = new Intent();
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
            }

            @Override
            public void onTitleClick(View title) {

            }
        });
    }

    /**
     * The entries are fixed, so getItem and getItemId return placeholders and only getView and
     * getCount are used.
     */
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
            // A new row is inflated for each position, and convertView is never reused.
            View item = View.inflate(mContext, R.layout.item_magic, null);
            final TypeBean typeBean = typeBeanList.get(position);

            TextView idName = item.findViewById(R.id.id_name);
            ImageView idImg = item.findViewById(R.id.id_img);

            String name = typeBean.getName();
            int img = typeBean.getImg();
            idName.setText(name);
            idImg.setImageResource(img);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Chooses the target activity by comparing the label string, so renaming an
                    // entry in onCreateView requires the same change here.
                    if (typeBean.getName().equals("四阶幻方")) {
                        Intent intent = new Intent(mContext, FourActivity.class);
                        startActivity(intent);

                    } else if (typeBean.getName().equals("等式推理")) {
                        Intent intent = new Intent(mContext, QuestionActivity.class);
                        intent.putExtra("title", "等式推理");
                        startActivity(intent);
                    } else if (typeBean.getName().equals("逻辑推理")) {
                        // The third entry opens ChallengeActivity rather than QuestionActivity,
                        // but passes the same "title" extra.
                        Intent intent = new Intent(mContext, ChallengeActivity.class);
                        intent.putExtra("title", "逻辑推理");
                        startActivity(intent);
                    }
                }
            });

            return item;
        }
    }

}
