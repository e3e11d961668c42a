/*
 * On the first click it closes the dialog and resumes the waiting coroutine with that index, so
 * only a single index is ever delivered, not a set of checked items.
 */
package app.common;

import android.content.DialogInterface;

public final class MultiChoiceListener implements android.content.DialogInterface.OnClickListener
{
    public final kotlinx.coroutines.CancellableContinuation<Integer> continuation;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        continuation.resumeWith(which);
    }

    public MultiChoiceListener(kotlinx.coroutines.CancellableContinuation<? super Integer> continuation)
    {
        this.continuation = (kotlinx.coroutines.CancellableContinuation<Integer>) continuation;
    }
}
