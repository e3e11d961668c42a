/*
 * Adapts a Kotlin one-argument function taking a Boolean into a call to
 * EditDocumentationFragment.handleResult for the fragment captured at construction, and returns
 * Unit.
 */
package app.main.documentation.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.ui.main.documentation.edit.EditDocumentationFragment;

/**
 * Callback that ignores its boolean argument and forwards to the fragment's result handler.
 */
public final class EditDocumentationCallback
        extends Lambda implements Function1<Boolean, Unit> {
    public EditDocumentationCallback(EditDocumentationFragment p) {
        // Arity 1 tells the Kotlin Lambda base how many parameters invoke takes.
        super(1);
        this.fragment = p;
    }

    @Override
    public Unit invoke(Boolean notTrue) {
        // Unboxing throws NullPointerException on a null argument, before handleResult runs.
        boolean test = notTrue.booleanValue();

        EditDocumentationFragment.handleResult(fragment);

        return Unit.INSTANCE;
    }

    public final EditDocumentationFragment fragment;
}
