/*
 * A callback receiving some text and whether it is selected.
 */
package me.brarodex.youtochat.view.selectabletexthelper;

public interface SelectableOnChangeListener {
    void onChange(CharSequence text, boolean selected);
}
