/*
 * Wraps two kinds of dialog: a confirm dialog from the YYSDK library whose two buttons feed one
 * boolean callback, and a plain Android Dialog placed across the bottom of the screen with a
 * caller's layout.
 */
package com.syvolin.magicmaths.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * Confirm dialogs and dialogs that slide up from the bottom with a given layout.
 */
public class LayoutDialogUtil {

    /**
     * Called with true for the confirm button and false for cancel.
     */
    public interface OnResultClickListener {
        void result(boolean result);
    }

    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showCancel,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        // YYSDK takes the button texts before the two flags, an order unlike this method's own
        // parameters.
        YYSDK.getInstance().showSure(context, title, msg, cancelText, sureText, cancelable, showCancel,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        listener.result(true);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        listener.result(false);
                    }
                });
    }

    /**
     * Shows the layout in a dialog at the bottom of the screen and returns the dialog.
     */
    public static Dialog createBottomDailog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, height only as tall as the layout needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Already showing when returned; dismissing it is left to the caller.
        dialog.show();
        return dialog;
    }
}
