/*
 * Dismisses the dialog and resumes the waiting coroutine with null, whichever button was pressed,
 * so a null result stands apart from the integer indexes the item listeners send.
 */
package app.common;

import android.content.DialogInterface;

public final class DialogCancelListener implements android.content.DialogInterface.OnClickListener
{
    public final kotlinx.coroutines.CancellableContinuation<Integer> continuation;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        continuation.resumeWith(null);
    }

    public DialogCancelListener(kotlinx.coroutines.CancellableContinuation<? super Integer> continuation)
    {
        this.continuation = (kotlinx.coroutines.CancellableContinuation<Integer>) continuation;
    }
}
