package app.share.coroutines;

import d.Unit;
import kotlin.jvm.internal.Lambda;
import d.a0.b.Function1;

import org.belbezo.evc.android.ui.main.share_new.share.ShareFragment;

/**
 * Maps the share result: true shows the success state and false shows the error state. A null
 * argument fails at unboxing.
 */
public final class ShareToggleHandler extends Lambda implements Function1 {
    public final ShareFragment fragment;

    public ShareToggleHandler(ShareFragment shareFragment) {
        super(1);
        this.fragment = shareFragment;
    }

    @Override
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            ShareFragment shareFragment = this.fragment;
            ShareFragment.showSharedSuccess(shareFragment);
        } else {
            ShareFragment shareFragment2 = this.fragment;
            ShareFragment.showError(shareFragment2);
        }
        return Unit.a;
    }
}
