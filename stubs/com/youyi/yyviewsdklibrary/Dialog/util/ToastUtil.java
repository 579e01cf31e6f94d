// Stand-in for the view SDK's toast helper: plain Android toasts.
package com.youyi.yyviewsdklibrary.Dialog.util;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {

    public static void success(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.success, msg);
    }

    public static void warning(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.warn, msg);
    }
}
