/*
 * Item decoration that spaces a grid of spanCount columns so that every cell gives up the same
 * total horizontal padding; with includeEdge the outer edges of the grid also get spacing,
 * otherwise only the gaps between cells do.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
{
  public int    spanCount;
  public int    spacing;
  public boolean    includeEdge;

  public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
  {
    this.spanCount = spanCount;
    this.spacing = spacing;
    this.includeEdge = includeEdge;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
    int position = parent.getChildAdapterPosition(view);
    int column = position % spanCount;

    if (includeEdge) {
      // Integer division splits the spacing across columns: with spanCount 3 and spacing 30 the
      // left/right pairs are 30/10, 20/20 and 10/30, so each cell loses 40 and each inner gap sums
      // to 30.
      outRect.left = spacing - column * spacing / spanCount;
      outRect.right = (column + 1) * spacing / spanCount;

      // Only the first row gets top spacing, and every row gets bottom spacing, so consecutive
      // rows are separated by exactly one spacing.
      if (position < spanCount) {
        outRect.top = spacing;
      }
      outRect.bottom = spacing;
    } else {
      // Without edges the same example gives 0/20, 10/10 and 20/0, and every row after the first
      // gets spacing on top instead.
      outRect.left = column * spacing / spanCount;
      outRect.right = spacing - (column + 1) * spacing / spanCount;
      if (position >= spanCount) {
        outRect.top = spacing;
      }
    }
  }
}
