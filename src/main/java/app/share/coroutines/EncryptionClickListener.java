/*
 * A clickable text span that, when tapped, asks the fragment to show the encryption title and body
 * message.
 */
package app.share.coroutines;

import android.view.View;

import app.client.mobile.core.text.ColoredClickableSpan;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.main.share_new.share.ShareFragment;

public final class EncryptionClickListener extends ColoredClickableSpan {
    public final ShareFragment fragment;

    public EncryptionClickListener(ShareFragment shareFragment) {
        super(null, null);
        this.fragment = shareFragment;
    }

    @Override
    public void onClick(View view) {
        // A null view throws here, before any message is shown.
        Intrinsics.checkNotNullParameter(view, "p0");
        this.fragment.showTitledMessage(R.string.msg_title_encryption, R.string.msg_body_encryption);
    }
}
