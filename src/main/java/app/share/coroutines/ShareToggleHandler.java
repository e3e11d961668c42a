/*
 * A one-argument callback that reports the share outcome on the fragment: true shows the success
 * state and false shows the error state.
 */
package app.share.coroutines;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import org.belbezo.evc.android.ui.main.share_new.share.ShareFragment;

public final class ShareToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ShareFragment fragment;

    public ShareToggleHandler(ShareFragment shareFragment) {
        super(1);
        this.fragment = shareFragment;
    }

    @Override
    public Unit invoke(Boolean obj) {
        // A null Boolean throws here on unboxing, so neither state is shown.
        if (((Boolean) obj).booleanValue()) {
            ShareFragment shareFragment = this.fragment;
            shareFragment.showSharedSuccess();
        } else {
            ShareFragment shareFragment2 = this.fragment;
            shareFragment2.showError();
        }
        return Unit.INSTANCE;
    }
}
