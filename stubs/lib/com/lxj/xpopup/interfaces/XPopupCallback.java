// Stand-in for XPopup's XPopupCallback (com.lxj.xpopup.interfaces): the app only passes null.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
}
