// Small stand-in for the support library's GridLayoutManager (recyclerview-v7): it only carries
// the span count, which the RecyclerView stand-in uses as its number of columns.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // Spans below 1 are kept; the library throws.
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
