// Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not served here: paints a cell's
// background.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface IBackgroundFormat {
    void drawBackground(Canvas c, Rect rect, Paint paint);
}
