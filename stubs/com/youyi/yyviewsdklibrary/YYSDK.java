// Stand-in for the view SDK: toasts, confirm dialogs, list menus, an enlarged picture and the two
// information lists, all built from plain Android dialogs.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {

    public enum YToastEnum {success, err, warn}

    private static final YYSDK ourInstance = new YYSDK();
    private static Context sContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    /**
     * The application calls this once, so that toasts need no context of their own.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSure(Context context, String title, String msg, String cancel, String sure, boolean cancelable,
                         boolean showCancel, final OnConfirmListener onConfirmListener,
                         final OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sure, (dialog, which) -> onConfirmListener.onConfirm());
        if (showCancel) {
            builder.setNegativeButton(cancel, (dialog, which) -> onCancelListener.onCancel());
        }
        builder.show();
    }

    public void showBottomListMenu(Context context, String title, final String[] items,
                                   final OnSelectListener onSelectListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> onSelectListener.onSelect(which, items[which]))
                .show();
    }

    public void showBigImg(Context context, View view, int resId, boolean tapToClose) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        showImage(context, imageView, tapToClose);
    }

    public void showBigImg(Context context, View view, String path, boolean tapToClose) {
        ImageView imageView = new ImageView(context);
        imageView.setImageURI(android.net.Uri.parse(path));
        showImage(context, imageView, tapToClose);
    }

    private void showImage(Context context, ImageView imageView, boolean tapToClose) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (tapToClose) {
            imageView.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(imageView);
        dialog.show();
    }

    /**
     * The personal information that the app collects and what it is for.
     */
    public void jumpShareList(Context context) {
        showList(context, "个人信息收集清单",
                "设备品牌、型号：用于意见反馈，帮助定位问题\n"
                        + "系统版本：用于意见反馈，帮助定位问题\n"
                        + "本机安装ID：用于登录账号、识别用户\n"
                        + "存储权限：用于保存您绘制的图片");
    }

    /**
     * The third-party libraries that the app uses.
     */
    public void jumpShareSDK(Context context) {
        showList(context, "第三方SDK清单",
                "广告SDK：展示开屏广告\n"
                        + "Glide：加载图片\n"
                        + "greenDAO：保存本地记录");
    }

    private void showList(Context context, String title, String msg) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
