/*
 * Supplies the owner used to resolve MainBottomSheet's view model by pairing the hosting
 * activity's ViewModelStore with the activity itself. The view model is therefore scoped to the
 * activity rather than to the sheet. It must run while the fragment is attached, since
 * requireActivity throws IllegalStateException otherwise.
 */
package app.ui.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class MainBottomSheetStoreOwner extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        ViewModelStoreOwner storeOwner = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireActivity()");
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        ViewModelStore store = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "storeOwner.viewModelStore");
        return new ViewModelOwner(store, activity);
    }

    public MainBottomSheetStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
