// Stand-in for the view SDK's dialog callback: the dialog's cancel button was tapped.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
