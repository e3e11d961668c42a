/*
 * Dismisses the dialog and resumes the waiting coroutine with which: the item's position for a
 * list item, or a negative BUTTON_ constant when a dialog button was pressed.
 */
package app.common;

import android.content.DialogInterface;

public final class ItemClickListener implements android.content.DialogInterface.OnClickListener
{
    public final kotlinx.coroutines.CancellableContinuation<Integer> continuation;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        continuation.resumeWith(which);
    }

    public ItemClickListener(kotlinx.coroutines.CancellableContinuation<? super Integer> continuation)
    {
        this.continuation = (kotlinx.coroutines.CancellableContinuation<Integer>) continuation;
    }
}
