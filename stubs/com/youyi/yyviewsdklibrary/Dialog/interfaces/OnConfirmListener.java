// Stand-in for the view SDK's dialog callback: the dialog's confirm button was tapped.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
