/*
 * Item decoration that puts topSpace above every item, the first included, and zero on the other
 * three sides, so in a vertical list each row sits topSpace pixels below the one before it.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration
{
  public int topSpace;

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
    RecyclerView.LayoutParams n = (RecyclerView.LayoutParams) view.getLayoutParams();
    int position = n.getViewLayoutPosition();
    // Clearing first and assigning every side means nothing from a previous use of the rect
    // carries over; with topSpace 10 each item gets (0, 10, 0, 0).
    outRect.set(0, 0, 0, 0);
    outRect.top = topSpace;
    outRect.left = 0;
    outRect.right = 0;
    outRect.bottom = 0;

  }
  public TopSpacingDecoration(int topSpace)
  {
    this.topSpace = topSpace;
  }
}
