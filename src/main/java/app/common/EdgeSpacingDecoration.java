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
    d.a0.c.j_2.e(outRect, "outRect");
    d.a0.c.j_2.e(view, "view");
    d.a0.c.j_2.e(parent, "parent");
    d.a0.c.j_2.e(state, "state");
    RecyclerView.LayoutParams n = (RecyclerView.LayoutParams) view.getLayoutParams();
    int position = n.a();
    outRect.set(0, 0, 0, 0);
    // Only the view for which parent.J returns 0 gets startSpace on its left; all others get 0.
    if(parent.J(view) == 0)
    {
      outRect.left = startSpace;
      outRect.right = endSpace;
    }else{
      outRect.left = 0;
    }
    outRect.top = 0;
    // This runs after the branch, so every view gets endSpace on the right.
    outRect.right = endSpace;
    outRect.bottom = 0;

  }
  public EdgeSpacingDecoration(int startSpace, int endSpace)
  {
    this.startSpace = startSpace;
    this.endSpace = endSpace;
  }
}
