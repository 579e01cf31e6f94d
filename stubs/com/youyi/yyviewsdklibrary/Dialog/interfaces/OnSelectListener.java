// Stand-in for the view SDK's list-menu callback: the item at position was picked.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
