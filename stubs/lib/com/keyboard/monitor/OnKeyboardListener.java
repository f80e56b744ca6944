// Stand-in for the keyboard monitor library (com.keyboard.monitor): the keyboard shown or hidden.
package com.keyboard.monitor;

public interface OnKeyboardListener {
    void onKeyBoardEvent(boolean isShow, int height);
}
