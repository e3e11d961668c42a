package app.share.coroutines;

import com.airbnb.lottie.LottieAnimationView;

import d.Unit;
import kotlin.jvm.internal.Lambda;
import d.a0.b.Function1;

import app.databinding.ViewIds;
import app.common.AppUtilsKt;

import org.belbezo.evc.android.ui.main.share_new.share.ShareFragment;

/**
 * Shows or hides the loading animation to match the Boolean it receives.
 */
public final class LoadingVisibilityHandler extends Lambda implements Function1 {
    public final ShareFragment fragment;

    public LoadingVisibilityHandler(ShareFragment shareFragment) {
        super(1);
        this.fragment = shareFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // A null or non-Boolean argument fails at the cast or at unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.fragment.getCachedView(ViewIds.share_loading_lottie);
        // If the view lookup returns null, nothing changes.
        if (lottieAnimationView != null) {
            AppUtilsKt.setVisible(lottieAnimationView, booleanValue);
        }
        return Unit.a;
    }
}
