package app.common;

import android.content.DialogInterface;

public final class DialogCancelListener implements android.content.DialogInterface.OnClickListener
{
    public final m.a.k_2<Integer> continuation;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The continuation gets null instead of which, so the caller cannot tell which button was
        // pressed.
        dialog.dismiss();
        continuation.p(null);
    }

    public DialogCancelListener(m.a.k_2<? super Integer> continuation)
    {
        this.continuation = (m.a.k_2<Integer>) continuation;
    }
}
