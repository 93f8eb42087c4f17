/*
 * Leaves a fixed gap above each item except the first, so items are spaced without padding the
 * list's top edge.
 */
package mivizo.hdvideoplayer.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Puts space pixels between the items of a list.
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item and a view being removed (position -1) get no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
