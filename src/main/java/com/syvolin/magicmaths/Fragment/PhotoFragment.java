/*
 * Shows a grid of four fixed practice entries and, below it, a history grid of saved pictures read
 * from PhotoBeanSqlUtil. onCreateView builds the entry grid once. onStart re-reads every stored
 * PhotoBean and rebuilds the history grid, hiding that section when nothing is stored. A finished
 * drawing adds a row, and a confirmed delete removes one. Both then call onStart directly, so the
 * history grid shows the change without the fragment being restarted. Both inner adapters inflate
 * rows, start activities and show dialogs through the shared mContext field.
 */
package com.syvolin.magicmaths.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.magicmaths.Activity.QuestionActivity;
import com.syvolin.magicmaths.Bean.SQL.PhotoBean;
import com.syvolin.magicmaths.Bean.SQL.PhotoBeanSqlUtil;
import com.syvolin.magicmaths.Bean.bean.TypeBean;
import com.syvolin.magicmaths.R;
import com.syvolin.magicmaths.Util.ImgUtils;
import com.syvolin.magicmaths.Util.TimeUtils;
import com.youyi.yymagicdrawlibrary.SDK.YYMagicDrawSDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends Fragment {

    /**
     * Holds the constructor's context until onAttach replaces it with the activity, so the
     * no-argument constructor still has a context before any view is built.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * Both adapters use the context given here, or by onAttach, to inflate rows, start activities and
     * show dialogs.
     */
    public PhotoFragment(Context context) {
        this.mContext = context;
    }

    public PhotoFragment() {
    }


    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;
    private GridView mIdGridview2;
    private LinearLayout mIdPartHistory;

    private Intent intent;


    /**
     * Runs before onCreateView, so mContext is non-null by the time either adapter inflates rows.
     */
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
        View view = inflater.inflate(R.layout.fragment_photo, null);

        initView(view);

        // The grid shows entries in the order they are added here. Each label must match a string
        // compared in MyAdapter's click handler, or tapping that entry does nothing.
        List<TypeBean> list = new ArrayList<>();
        list.add(new TypeBean("对称构图", R.drawable.duichen));
        list.add(new TypeBean("折叠消融", R.drawable.zhedie));
        list.add(new TypeBean("一笔成画", R.drawable.line));
        list.add(new TypeBean("阴影面积", R.drawable.mianji));

        MyAdapter adapter = new MyAdapter(list);
        mIdGridview.setAdapter(adapter);

        return view;
    }

    /**
     * A new adapter is built from a fresh query on every call, including the direct calls made
     * after saving or deleting a picture. When the query returns no rows, only the section is
     * hidden and the previous adapter stays on the grid.
     */
    @Override
    public void onStart() {
        super.onStart();

        List<PhotoBean> list = PhotoBeanSqlUtil.getInstance().searchAll();
        if (list.size() == 0){
            mIdPartHistory.setVisibility(View.GONE);
        }else {
            mIdPartHistory.setVisibility(View.VISIBLE);
            PhotoAdapter adapter = new PhotoAdapter(list);
            mIdGridview2.setAdapter(adapter);
        }



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView(View view) {
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mIdGridview2 = view.findViewById(R.id.id_gridview2);
        mIdPartHistory = view.findViewById(R.id.id_part_history);


    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so only getCount and
     * getView carry data.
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
            // A fresh row is inflated on every call and convertView is ignored, so the list is
            // never reused across scrolls.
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

                    // The action is chosen by exact string equality on the label, not by position.
                    if (typeBean.getName().equals("对称构图")) {

                        // The listener saves only when the first argument is true. It writes the
                        // bitmap to a file named by TimeUtils.getTimeThree, then stores that name
                        // and the returned path as a new PhotoBean.
                        YYMagicDrawSDK.getInstance().startDraw(mContext, new YYMagicDrawSDK.OnDrawListener() {
                            @Override
                            public void result(boolean isTure, Bitmap bitmap) {
                                if (isTure) {
                                    String filename = TimeUtils.getTimeThree();
                                    String imgPath = ImgUtils.saveBitmap(bitmap, filename);
                                    PhotoBean photoBean = new PhotoBean(null, filename, imgPath);
                                    PhotoBeanSqlUtil.getInstance().add(photoBean);
                                    // Calls onStart directly to re-query the table, so the new
                                    // picture shows in the history grid at once.
                                    onStart();
                                }
                            }
                        });

                    } else if (typeBean.getName().equals("一笔成画")) {

                        // These three entries each open QuestionActivity with a "title" extra
                        // equal to their own label.
                        Intent intent = new Intent(mContext, QuestionActivity.class);
                        intent.putExtra("title", "一笔成画");
                        startActivity(intent);

                    } else if (typeBean.getName().equals("折叠消融")) {

                        Intent intent = new Intent(mContext, QuestionActivity.class);
                        intent.putExtra("title", "折叠消融");
                        startActivity(intent);

                    } else if (typeBean.getName().equals("阴影面积")) {
                        Intent intent = new Intent(mContext, QuestionActivity.class);
                        intent.putExtra("title", "阴影面积");
                        startActivity(intent);
                    }

                }
            });

            return item;
        }
    }


    /**
     * Renders one thumbnail per stored PhotoBean. It has the same null getItem, zero getItemId and
     * no-reuse getView as MyAdapter.
     */
    private class PhotoAdapter extends BaseAdapter {
        List<PhotoBean> photoBeanList;

        public PhotoAdapter(List<PhotoBean> photoBeanList) {
            this.photoBeanList = photoBeanList;
        }

        @Override
        public int getCount() {
            return photoBeanList.size();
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
            View item = View.inflate(mContext, R.layout.item_photo, null);
            final PhotoBean photoBean = photoBeanList.get(position);

            ImageView img = item.findViewById(R.id.id_img);
            RelativeLayout del = item.findViewById(R.id.id_del);

            String imgPath = photoBean.imgPath;

            // The stored path is parsed as a Uri, so the image shows only while the file written
            // by ImgUtils.saveBitmap still exists at that path.
            img.setImageURI(Uri.parse(imgPath));


            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes both the thumbnail view and the file path to the enlarged-image
                    // viewer.
                    YYSDK.getInstance().showBigImg(mContext, img, imgPath, true);
                }
            });


            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Asks for confirmation before deleting. Cancelling leaves both the row and
                    // the grid unchanged.
                    YYSDK.getInstance().showSure(mContext, "确定要删除这张图片吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Deletes by the bean's getSavetime value, then re-runs onStart. If
                            // that was the last row, the history section is hidden.
                            PhotoBeanSqlUtil.getInstance().delByID(photoBean.getSavetime());
                            onStart();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });



                }
            });


            return item;
        }
    }

}
