/*
 * A one-argument callback that shows the loading animation view when given true and hides it when
 * given false.
 */
package app.share.coroutines;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.databinding.ViewIds;
import app.common.AppUtilsKt;

import org.belbezo.evc.android.ui.main.share_new.share.ShareFragment;

public final class LoadingVisibilityHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ShareFragment fragment;

    public LoadingVisibilityHandler(ShareFragment shareFragment) {
        super(1);
        this.fragment = shareFragment;
    }

    @Override
    public Unit invoke(Boolean obj) {
        // Unboxing throws on a null Boolean, so callers must pass a value.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.fragment.getCachedView(ViewIds.share_loading_lottie);
        // If the animation view is not in the fragment's cache, the value is ignored.
        if (lottieAnimationView != null) {
            AppUtilsKt.setVisible(lottieAnimationView, booleanValue);
        }
        return Unit.INSTANCE;
    }
}
