/*
 * Callback for keyboard show or hide, with height difference, keyboard window Y and screen
 * orientation.
 */
package me.brarodex.youtochat.util.keyboard;

/**
 * ClassName OnKeyboardChangedListener
 */
public interface OnKeyboardChangedListener {
    void onChange(boolean isVisible, int screenHeightDiff, int keyboardWindowY, int screenOrientation);
}
