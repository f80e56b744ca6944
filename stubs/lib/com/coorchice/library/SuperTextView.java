// Stand-in for com.coorchice.library.SuperTextView (not served here): the app only places it in a
// layout and sets click listeners, so a plain TextView does the work.
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
