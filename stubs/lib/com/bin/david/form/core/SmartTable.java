// Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not served here: lays the rows out
// as a grid of cells, one column per @SmartColumn field of the row class in id order, under a
// title row of the column names.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.format.bg.IBackgroundFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Builds rows of TextViews inside a horizontal scroll view, whereas the library's SmartTable is a
 * single View that draws its cells itself.
 */
public class SmartTable<T> extends HorizontalScrollView {
    private final TableConfig config = new TableConfig();
    private final LinearLayout grid;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        addView(grid);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setData(List<T> data) {
        grid.removeAllViews();
        if (data.isEmpty()) return;
        List<Field> columns = new ArrayList<>();
        for (Field field : data.get(0).getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(SmartColumn.class)) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        columns.sort(Comparator.comparingInt(field -> field.getAnnotation(SmartColumn.class).id()));
        if (config.showColumnTitle) {
            List<String> titles = new ArrayList<>();
            for (Field field : columns) titles.add(field.getAnnotation(SmartColumn.class).name());
            addRow(titles, config.columnTitleBackground, config.columnTitleVerticalPadding);
        }
        for (T item : data) {
            List<String> cells = new ArrayList<>();
            for (Field field : columns) {
                try {
                    Object value = field.get(item);
                    cells.add(value == null ? "" : String.valueOf(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            addRow(cells, config.contentBackground, config.verticalPadding);
        }
    }

    private void addRow(List<String> texts, IBackgroundFormat background, int verticalPadding) {
        LinearLayout row = new LinearLayout(getContext());
        for (String text : texts) {
            TextView cell = new TextView(getContext()) {
                private final Paint paint = new Paint();
                private final Rect rect = new Rect();

                @Override
                protected void onDraw(Canvas canvas) {
                    if (background != null) {
                        rect.set(0, 0, getWidth(), getHeight());
                        background.drawBackground(canvas, rect, paint);
                    }
                    super.onDraw(canvas);
                }
            };
            cell.setText(text);
            cell.setGravity(Gravity.CENTER);
            cell.setMinWidth(config.minTableWidth);
            cell.setPadding(8, verticalPadding / 2, 8, verticalPadding / 2);
            row.addView(cell);
        }
        grid.addView(row);
    }
}
