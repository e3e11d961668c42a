/*
 * Item decoration that puts startSpace before the first adapter item and endSpace after every
 * item, with no vertical offsets.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration
{
  public int startSpace;
  public int endSpace;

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
    // Clearing first means any side not assigned below stays 0; left then depends only on whether
    // the view is adapter item 0.
    outRect.set(0, 0, 0, 0);
    if(parent.getChildAdapterPosition(view) == 0)
    {
      outRect.left = startSpace;
      outRect.right = endSpace;
    }else{
      outRect.left = 0;
    }
    outRect.top = 0;
    // This runs for every item, the first included, so all items end with endSpace on the right;
    // with startSpace 16 and endSpace 8 the first item gets left 16, right 8, and every other item
    // gets left 0, right 8.
    outRect.right = endSpace;
    outRect.bottom = 0;

  }
  public EdgeSpacingDecoration(int startSpace, int endSpace)
  {
    this.startSpace = startSpace;
    this.endSpace = endSpace;
  }
}
