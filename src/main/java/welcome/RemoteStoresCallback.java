/*
 * A Kotlin one-argument callback that passes a loaded list of remote stores to the static
 * WelcomeFragment.onStoresLoaded, together with the fragment it was built for. A null list throws,
 * and the callback always returns Unit.
 */
package welcome;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.ui.landing.welcome.WelcomeFragment;

public final class RemoteStoresCallback extends Lambda implements Function1 {

    public final WelcomeFragment fragment;

    public RemoteStoresCallback(WelcomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        List stores = (List) value;
        Intrinsics.checkNotNullParameter(stores, "remoteStores");
        WelcomeFragment.onStoresLoaded(fragment, stores);
        return Unit.INSTANCE;
    }
}
