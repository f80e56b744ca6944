// Stand-in for KulaKeyboard's panel interface (com.freddy.kulakeyboard.library.IPanel): a panel
// shown in the keyboard's place (keyboard/view/CExpressionPanel, CMorePanel).
package com.freddy.kulakeyboard.library;

public interface IPanel {

    /** Hides the panel. */
    void reset();

    /** Height the panel takes, in px. */
    int getPanelHeight();
}
