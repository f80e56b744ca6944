/*
 * Splits the gaps so each column gives up the same width and the outer edges get none; every row
 * after the first gets space on top.
 */
package me.brarodex.youtochat.view.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts equal space (px) between the columns and rows of a grid of spanCount columns.
 */
public class SpacesGridViewItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpacesGridViewItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with space 12 and spanCount 3: column 0 gets 0/8, column 1 gets 4/4 and column 2
        // gets 8/0, so each gap is 12.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
