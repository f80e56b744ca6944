// Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not served here: how the table is
// drawn.
package com.bin.david.form.core;

import com.bin.david.form.data.format.bg.IBackgroundFormat;

public class TableConfig {
    boolean showColumnTitle = true;
    int minTableWidth;
    int verticalPadding;
    int columnTitleVerticalPadding;
    IBackgroundFormat contentBackground;
    IBackgroundFormat columnTitleBackground;

    public TableConfig setShowColumnTitle(boolean showColumnTitle) {
        this.showColumnTitle = showColumnTitle;
        return this;
    }

    /**
     * Ignored here, as is setShowXSequence; in the library these switch the row-number and
     * column-letter bars on or off.
     */
    public TableConfig setShowYSequence(boolean showYSequence) {
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        return this;
    }

    public TableConfig setMinTableWidth(int minTableWidth) {
        this.minTableWidth = minTableWidth;
        return this;
    }

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        return this;
    }

    public TableConfig setColumnTitleVerticalPadding(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
        return this;
    }

    public TableConfig setContentBackground(IBackgroundFormat contentBackground) {
        this.contentBackground = contentBackground;
        return this;
    }

    public TableConfig setColumnTitleBackground(IBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }
}
