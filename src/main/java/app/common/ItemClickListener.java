package app.common;

import android.content.DialogInterface;

public final class ItemClickListener implements android.content.DialogInterface.OnClickListener
{
    public final m.a.k_2<Integer> continuation;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The dialog is closed before the continuation receives which, the index that was clicked.
        dialog.dismiss();
        continuation.k(which);
    }

    public ItemClickListener(m.a.k_2<? super Integer> continuation)
    {
        this.continuation = (m.a.k_2<Integer>) continuation;
    }
}
