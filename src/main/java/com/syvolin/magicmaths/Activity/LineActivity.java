/*
 * Lets the user draw one connected line over a question picture by tapping points. Each tap stores
 * the point in the database under the session key mainTime, then paints the whole path onto a new
 * blank bitmap shown over the question background. The shared state is path, canvas, baseBitmap,
 * num and mainTime. Undo deletes the newest stored point and rebuilds the path from the database
 * after a short delay. Clear, or a save that succeeds, deletes every point of the session, makes a
 * new key and sets num back to 0.
 */
package com.syvolin.magicmaths.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.magicmaths.Bean.SQL.PointBean;
import com.syvolin.magicmaths.Bean.SQL.PointBeanSqlUtil;
import com.syvolin.magicmaths.Bean.bean.LineQuestionBean;
import com.syvolin.magicmaths.R;
import com.syvolin.magicmaths.Util.HandlerUtil;
import com.syvolin.magicmaths.Util.TimeUtils;
import com.youyi.yypermissionlibrary.core.Acp;
import com.youyi.yypermissionlibrary.core.AcpListener;
import com.youyi.yypermissionlibrary.core.AcpOptions;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 连线----直线活动
 */

public class LineActivity extends AppCompatActivity implements View.OnClickListener {

    //标题栏
    TitleBarView mIdTitleBar;

    //显示题目背景图片（只显示最后一步）
    ImageView mIdImg;

    //答案
    ImageView mIdImgAnswer;

    //标题文字
    TextView mIdTitle;
    //标题文字
    private String Title;

    //底部菜单
    RelativeLayout mIdBackground;
    /**
     * Bottom-menu buttons for clear, undo and save. Their listeners are attached in onCreate after
     * initView has found them, not inside initView.
     */
    RelativeLayout mIdDel;
    RelativeLayout mIdStep;
    RelativeLayout mIdSave;

    //用来路径的临时点
    private Path path;
    //画笔样式
    private Paint mPaint;

    //背景图题目地址
    private int QuestionImgId;
    //背景图答案地址
    private int AnswerImgId;

    //管理题目背景，true显示题目，flase显示答案
    private boolean showQuestion = true;

    /**
     * A new blank bitmap the size of the image view is made on every tap and every undo rebuild.
     * Each redraw therefore starts empty and repaints the whole path instead of stacking strokes
     * on an older picture.
     */
    private Bitmap baseBitmap;//用来盛放画布

    /**
     * Always rebuilt right after baseBitmap is replaced, so drawing lands on the bitmap that is
     * about to be shown.
     */
    private Canvas canvas;//画布

    //一笔画字段
    private String mainTime;//生成主键（标识每次题目）
    /**
     * Counts points since the last clear or save; 后退 takes one off. The title shows num - 1, the
     * number of segments: the first tap shows 0 and the third shows 2.
     */
    private int num = 0;//画线的次数

    //题目
    private int question;

    /**
     * Toggle button between question and answer; its icon follows showQuestion.
     */
    ImageView mIdAnswer;

    private List<LineQuestionBean> lineQuestionBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run straight after the layout is set: it finds the views that the rest of
        // onCreate uses at once.
        setContentView(R.layout.activity_line);
        //启动布局渲染
        initView();
        //获取上一个页面传递过来的数据
        Title = getIntent().getStringExtra("title");
        //显示标题文字
        mIdTitle.setText(Title);
        //获取传递过来的题目和答案图片地址
        QuestionImgId = getIntent().getIntExtra("questionImg", 0);
        // Both ids default to 0 when the extra is missing, and 0 means "no image" everywhere in
        // this class. With 0 the background is simply left unchanged.
        AnswerImgId = getIntent().getIntExtra("answerImg", 0);
        //给背景图片设置题目
        if (!(QuestionImgId == 0)) {
            mIdImg.setBackgroundResource(QuestionImgId);
        }

        //生成主键，（标识）
        mainTime = TimeUtils.createID();

        // The path lives across taps. Each tap only adds a moveTo or lineTo, so between resets the
        // path holds every segment for the points stored under mainTime.
        path = new Path();//实例化路径
        path.reset();//重至

        /**
         * 创建画笔
         */
        mPaint = new Paint();
        // A 10 px green stroke with round joins and caps. The round cap makes the single drawPoint
        // on the first tap appear as a round dot.
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.GREEN);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        //让展示区域接受屏幕触摸，为了画出路径
        mIdImg.setOnTouchListener(touch);

        //添加绑定监听事件
        mIdStep.setOnClickListener(step);
        // The answer toggle and the answer image are not set up here; initView sends them to this
        // activity's onClick.
        mIdDel.setOnClickListener(clear);
        mIdSave.setOnClickListener(save);

    }

    @Override
    public void onClick(View v) {
        // Handles only the two views that initView registers with this activity; any other id
        // passes through without effect.
        switch (v.getId()) {
            //最后步骤
            case R.id.id_img_answer:
                //答案图片隐藏
                mIdImgAnswer.setVisibility(View.GONE);
                //图片显示常态
                mIdAnswer.setVisibility(View.VISIBLE);
                break;
            //最后步骤
            case R.id.id_answer:
                //题目答案转换
                if (showQuestion) {
                    //题目模式
                    showQuestion = false;
                    // The button icon flips even when there is no answer image to show.
                    if (!(AnswerImgId == 0)) {
                        //展现答案
                        mIdImg.setBackgroundResource(AnswerImgId);
                        //按钮显示答案按钮
                    }
                    mIdAnswer.setImageResource(R.drawable.close);
                } else {
                    //答案模式
                    showQuestion = true;
                    if (!(QuestionImgId == 0)) {
                        //展现题目
                        mIdImg.setBackgroundResource(QuestionImgId);
                    }
                    // showQuestion flips on each press, so presses alternate between the answer
                    // background and the question background. The close icon shows while the
                    // answer is displayed and the open icon otherwise.
                    mIdAnswer.setImageResource(R.drawable.open);
                }
                break;
        }
    }

    /**
     * 每一步操作监听
     */
    private View.OnTouchListener touch = new View.OnTouchListener() {
        // Coordinates of the latest tap, relative to the image view. That matches the bitmap,
        // which has the view's own width and height.
        float x;//点的X坐标
        float y;//点的Y坐标

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN does anything, so each tap adds exactly one point and dragging
            // draws nothing. The listener still returns true for every event.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取点击区域坐标
                    x = event.getX();
                    y = event.getY();

                    // Incremented before the point is built, so the first stored label is "1".
                    // Because undo lowers num, the next tap after an undo reuses the label of the
                    // removed point.
                    num++;
                    mIdTitleBar.setTitle("一笔成画 " + (num - 1));
                    //创建一个点对象：自动生成的id、一笔画字段、主键（时间）、x轴、y轴
                    PointBean pointBean = new PointBean(null, "" + num, mainTime, x, y);

                    //添加到数据库
                    PointBeanSqlUtil.getInstance().add(pointBean);

                    //创建一个背景图，作为图层叠加效果
                    baseBitmap = Bitmap.createBitmap(mIdImg.getWidth(), mIdImg.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    //设置画布，在baseBitmap上绘图
                    canvas = new Canvas(baseBitmap);

                    //获取根据时间和一笔画数，获取到正确的记录
                    List<PointBean> pointBeanlist = PointBeanSqlUtil.getInstance().searchList(mainTime);

                    // The count is read back from the database rather than kept in memory, so it
                    // already includes the point just added. A size of 1 means this is the
                    // session's first point.
                    int size = pointBeanlist.size();//获取全部一笔画线
                    // One point has no segment yet, so the path starts with moveTo and a dot is
                    // drawn. If the list is empty, nothing is drawn at all.
                    if (size == 1) {
                        //当集合里面只有目前一个点的时候，设为路径起点、并画点
                        path.moveTo(pointBeanlist.get(0).x, pointBeanlist.get(0).y);
                        //画路线
                        canvas.drawPath(path, mPaint);
                        //画单个点
                        canvas.drawPoint(pointBeanlist.get(0).x, pointBeanlist.get(0).y, mPaint);
                        // The drawing is set as the image, not the background, so the question
                        // drawable stays visible underneath it.
                        mIdImg.setImageBitmap(baseBitmap);
                    } else if (size > 1) {

                        //当集合大于一个点的时候，划线，不画点
                        path.lineTo(pointBeanlist.get(size - 1).x, pointBeanlist.get(size - 1).y);
                        //画路线
                        canvas.drawPath(path, mPaint);
                        // Only the newest point is appended, because the path already holds the
                        // earlier segments. Example: with points A, B, C, the third tap adds
                        // lineTo(C) and the full A-B-C line is repainted on the blank bitmap.
                        mIdImg.setImageBitmap(baseBitmap);
                    }

                    break;
            }
            return true;
        }
    };

    /*===========================================下面是自定义函数=============================================*/

    /*===========================================功能函数=============================================*/

    /**
     * 后退
     */
    private View.OnClickListener step = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //删除上一个图层如果只有两层的时候，全部删除
            //从数据库中获取到集合
            List<PointBean> pointBeanstep1 = PointBeanSqlUtil.getInstance().searchList(mainTime);

            // With no stored points there is nothing to undo. With one point, undo refuses to
            // remove it, so undo never empties a session; only clear does that.
            if (pointBeanstep1.size() == 0) {
                YYSDK.toast(YYSDK.YToastEnum.err, "您还没开始绘图！");
            } else if (pointBeanstep1.size() == 1) {
                YYSDK.toast(YYSDK.YToastEnum.warn, "这已经是第一步！");
            } else {
                //删除上一个图层
                PointBeanSqlUtil.getInstance().delByID(pointBeanstep1.get(pointBeanstep1.size() - 1).pointTime);
                // Removes the last element of the list, which the drawing code treats as the
                // newest point. num goes down with it, so the title and the next label stay in
                // step. Example: after four taps num drops from 4 to 3 and the title shows 2.
                num--;
                mIdTitleBar.setTitle("一笔成画 " + (num - 1));

                // After 300 ms the database is queried again instead of reusing pointBeanstep1, so
                // the rebuild sees the list as it is after the deletion.
                HandlerUtil.start(300, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean bln) {
                        //获取上一步后的集合
                        //重新填充画布
                        //重置路径
                        path.reset();
                        //创建一个背景图，作为图层叠加效果
                        baseBitmap = Bitmap.createBitmap(mIdImg.getWidth(), mIdImg.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        //设置画布，在baseBitmap上绘图
                        canvas = new Canvas(baseBitmap);

                        //从数据库中获取到集合
                        List<PointBean> pointBeanstep2 = PointBeanSqlUtil.getInstance().searchList(mainTime);

                        int size = pointBeanstep2.size();
                        // The path was reset above, so the first point restarts it with moveTo
                        // plus a dot, and each later point adds a lineTo. The bitmap is set on
                        // every pass, so the view ends up showing the complete path.
                        for (int i = 0; i < size; i++) {
                            if (i == 0) {
                                //第一个点设为路径起点、并画点
                                path.moveTo(pointBeanstep2.get(0).x, pointBeanstep2.get(0).y);
                                //画路线
                                canvas.drawPath(path, mPaint);
                                //画单个点
                                canvas.drawPoint(pointBeanstep2.get(0).x, pointBeanstep2.get(0).y, mPaint);
                                mIdImg.setImageBitmap(baseBitmap);
                            } else {

                                //当集合大于一个点的时候，划线，不画点
                                path.lineTo(pointBeanstep2.get(i).x, pointBeanstep2.get(i).y);
                                //画路线
                                canvas.drawPath(path, mPaint);
                                mIdImg.setImageBitmap(baseBitmap);
                            }
                        }

                    }
                });
            }

        }
    };

    /**
     * 功能函数，删除操作
     */
    private void del() {
        //删除数据库记录
        List<PointBean> pointBeans = PointBeanSqlUtil.getInstance().searchList(mainTime);
        // Each point of the current session is deleted one at a time by its pointTime.
        for (int j = 0; j < pointBeans.size(); j++) {
            //删除图层效果
            PointBeanSqlUtil.getInstance().delByID(pointBeans.get(j).pointTime);
        }

        //清除路径
        path.reset();
        //清除画布
        if (baseBitmap != null) {
            // Runs only once a tap has created baseBitmap. Before any drawing, the view is left
            // alone and no toast appears.
            baseBitmap = Bitmap.createBitmap(mIdImg.getWidth(), mIdImg.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(baseBitmap);
            //画画布（实心）
            mIdImg.setImageBitmap(baseBitmap);
            Toast.makeText(this, "清除画板", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 清除操作
     */
    private View.OnClickListener clear = new View.OnClickListener() {
        // del must run before mainTime is renewed, because it finds the points by the current key.
        // The new key and num = 0 make the next tap start a fresh session whose first label is
        // again "1".
        @Override
        public void onClick(View v) {
            //删除当前主键下的所以点
            del();
            //怕用户有重复操作。所以重新生成主键（标识）
            mainTime = TimeUtils.createID();
            //怕用户有重复操作。所以重新计数
            num = 0;
        }
    };

    /**
     * 保存操作
     */
    private View.OnClickListener save = new View.OnClickListener() {
        // Storage permission is requested first. Capturing, saving and the session reset all
        // happen only in onGranted; a denial does nothing.
        @Override
        public void onClick(View v) {
            //获取手机权限
            Acp.getInstance(LineActivity.this).request(new AcpOptions.Builder()
                            .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            //获得权限后，执行保存图片操作
                            Bitmap bitmap;
                            // The drawing cache captures the view as it is drawn, so the saved
                            // picture holds both the background image and the path. The bitmap is
                            // taken from the cache before caching is turned off again.
                            mIdImg.setDrawingCacheEnabled(true);
                            bitmap = Bitmap.createBitmap(mIdImg.getDrawingCache());
                            mIdImg.setDrawingCacheEnabled(false);
                            //保存文件
                            if (saveBitmap(bitmap) == null) {
                                YYSDK.toast(YYSDK.YToastEnum.err, "保存失败！");
                                // Returning here skips del and the session reset, so the stored
                                // points and mainTime stay as they were.
                                return;
                            }

                            //删除当前主键下的所以点
                            del();
                            //怕用户有重复操作。所以重新生成主键（标识）
                            mainTime = TimeUtils.createID();
                            //怕用户有重复操作。所以重新计数
                            num = 0;
                        }

                        // Denial shows nothing and leaves the drawing and its stored points
                        // untouched.
                        @Override
                        public void onDenied(List<String> permissions) {
                        }
                    });
        }
    };

    /**
     * 保存Bitmap为文件
     */

    public String saveBitmap(Bitmap bmp) {
        FileOutputStream fileOutputStream = null;
        File file = null;
        // Returns the absolute path of the written JPEG, or null if any step throws. The stream is
        // closed in finally whether or not the write succeeded.
        try {
            //创建保存图片的路径，没有就创建
            File appDir = new File(Environment.getExternalStorageDirectory(), "宝宝学习");
            // If the folder cannot be made, a later step such as createNewFile or opening the
            // stream throws, and the method returns null.
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            //保存图片的目录
            String fileName = "/宝宝学习";
            //创建图片
            file = new File(Environment.getExternalStorageDirectory(), fileName
                    + "/" + System.currentTimeMillis() + ".jpg");

            // The name comes from the current time in milliseconds, so each save makes a new file
            // such as 宝宝学习/<millis>.jpg rather than overwriting.
            if (!file.exists()) {
                //创建多级目录
                new File(file.getParent()).mkdirs();
                //创建图片
                file.createNewFile();
            }
            //将图片打开
            fileOutputStream = new FileOutputStream(file);
            //保存图片为jpg
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // Quality 100 is the highest JPEG setting. The broadcast that follows asks the media
            // scanner to index the new file so that gallery apps can list it.
            fileOutputStream.flush();

            //通知媒体库扫描该文件
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

        } catch (Exception e) {
            // Failures are printed and give null, so the caller keeps the drawing.
            e.printStackTrace();
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the try block finished, so file has been set by this point.
        return file.getAbsolutePath();
    }


    /**
     * 图片地址转换成背景图片，必须联网
     *
     * @param imgurl
     * @param imgview
     */
    private void imgUrlToBackground(String imgurl, final View imgview) {
        // Network reads may not run on Android's main thread, so the image is fetched on a new
        // thread. The Drawable is then posted back with runOnUiThread, because views may only be
        // changed on the UI thread. An IOException is only printed and leaves the background as it
        // was.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream inputstream = (InputStream) new URL(imgurl).getContent();

                    final Drawable d = Drawable.createFromStream(inputstream, "src");
                    inputstream.close();
                    //更新UI界面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgview.setBackground(d);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        //加载标题栏
        mIdTitleBar = findViewById(R.id.id_title_bar);
        //显示题目背景图片（只显示最后一步）
        mIdImg = findViewById(R.id.id_img);
        //答案
        mIdImgAnswer = findViewById(R.id.id_img_answer);
        //标题文字
        mIdTitle = findViewById(R.id.id_title);
        //底部菜单
        mIdBackground = findViewById(R.id.id_background);
        //清除
        mIdDel = findViewById(R.id.id_del);
        //后退
        mIdStep = findViewById(R.id.id_step);
        //保存
        mIdSave = findViewById(R.id.id_save);
        //答案
        mIdAnswer = findViewById(R.id.id_answer);

        //给答案图片添加监听事件
        mIdImgAnswer.setOnClickListener(this);
        //给答案图片添加监听事件
        mIdAnswer.setOnClickListener(this);

        //给标题按钮绑定事件
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            // The title-bar back button finishes this activity; title and menu taps have empty
            // handlers.
            @Override
            public void onBackClick(View v) {
                //点击返回按钮
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }
}
