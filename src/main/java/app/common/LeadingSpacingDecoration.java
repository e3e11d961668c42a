/*
 * Item decoration that puts topSpace above every item and edgeSpace to the left of every item
 * except the one at adapter position 1, which gets none.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LeadingSpacingDecoration extends RecyclerView.ItemDecoration
{
  public int edgeSpace;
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
    outRect.set(0, 0, 0, 0);
    outRect.top = topSpace;
    // Position 0 is not excluded, so with edgeSpace 20 items 0, 2, 3 and onward get left 20 while
    // item 1 gets left 0; right and bottom always stay 0.
    if(parent.getChildAdapterPosition(view) == 1)
    {
      outRect.left = 0;
    }else{
      outRect.left = edgeSpace;
    }
    outRect.right = 0;
    outRect.bottom = 0;

  }
  public LeadingSpacingDecoration(int edgeSpace, int topSpace)
  {
    this.edgeSpace = edgeSpace;
    this.topSpace = topSpace;
  }
}
