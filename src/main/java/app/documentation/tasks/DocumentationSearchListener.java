/*
 * A one-argument Kotlin function object that takes a message string and shows it as an error
 * through the fragment's hosting BaseActivity, then returns Unit.
 */
package app.documentation.tasks;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.base.BaseActivity;

import org.belbezo.evc.android.ui.main.documentation.DocumentationFragment;

public final class DocumentationSearchListener extends Lambda implements Function1 {

    public final DocumentationFragment fragment;

    public DocumentationSearchListener(DocumentationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }


    @Override
    public Object invoke(Object o) {
        String it = (String) o;
        // A null message throws here, before the activity is looked up.
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity activity = fragment.getBaseActivity();
        // When getBaseActivity returns null, the message is dropped without any error.
        if (activity != null) {
            activity.showErrorMessage(it);
        }
        return Unit.INSTANCE;
    }
}
