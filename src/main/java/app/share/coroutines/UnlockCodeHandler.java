/*
 * Handles a received unlock code: it saves the code on the fragment, switches the title to the
 * encrypted-files text, shows the code, reveals the passcode container and enables the share
 * action button.
 */
package app.share.coroutines;

import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.databinding.ViewIds;
import app.common.AppUtilsKt;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.main.share_new.share.ShareFragment;

public final class UnlockCodeHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final ShareFragment fragment;

    public UnlockCodeHandler(ShareFragment shareFragment) {
        super(1);
        this.fragment = shareFragment;
    }

    @Override
    public Unit invoke(String obj) {
        String str = (String) obj;
        // A null code throws here, before anything is stored or shown.
        Intrinsics.checkNotNullParameter(str, "unlockCode");
        // The code is stored first, so the fragment keeps it even when some of the views below are
        // not in its cache.
        this.fragment.unlockCode = str;
        TextView textView3 = (TextView) this.fragment.getCachedView(ViewIds.share_title);
        if (textView3 != null) {
            textView3.setText(this.fragment.getString(R.string.share_files_encrypted));
        }
        TextView textView2 = (TextView) this.fragment.getCachedView(ViewIds.share_unlock_code);
        if (textView2 != null) {
            textView2.setText(str);
        }
        LinearLayout linearLayout = (LinearLayout) this.fragment.getCachedView(ViewIds.passcode_container);
        if (linearLayout != null) {
            AppUtilsKt.setVisible(linearLayout, true);
        }
        // Unlike the input watchers, this enables the button without checking any input.
        TextView textView = (TextView) this.fragment.getCachedView(ViewIds.share_action_btn);
        if (textView != null) {
            AppUtilsKt.enableView(textView);
        }
        return Unit.INSTANCE;
    }
}
