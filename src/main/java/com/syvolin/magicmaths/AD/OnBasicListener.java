package com.syvolin.magicmaths.AD;

/**
 * A result: whether it worked, and a message.
 */
public interface OnBasicListener {
    void result(boolean flag, String message);
}
