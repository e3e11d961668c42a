/*
 * Item decoration that gives every item rightSpace on its right side and nothing on the other
 * three sides, whatever its position in the adapter.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RightSpacingDecoration extends RecyclerView.ItemDecoration
{
    public int rightSpace;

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
        // Clearing the rect first and then setting each side leaves no earlier offset behind; with
        // rightSpace 12, for example, every item gets (0, 0, 12, 0).
        outRect.set(0, 0, 0, 0);
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = rightSpace;
        outRect.bottom = 0;

    }
    public RightSpacingDecoration(int rightSpace)
    {
        this.rightSpace = rightSpace;
    }
}
