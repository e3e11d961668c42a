/*
 * Kotlin one-argument function that casts its argument to Event, hands it to the fragment's
 * refreshCollectionAdapter and returns Unit.
 */
package app.documentation.collection.fragment;

import kotlin.Unit;

import org.belbezo.evc.android.models.Event;
import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * A callback that passes a selected event to the fragment.
 */
public final class EventClickFunction extends Lambda implements Function1 {
    public final DocumentationCollectionFragment fragment;

    public EventClickFunction(DocumentationCollectionFragment fragment) {
        // Arity 1 is what Lambda reports for this function.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke( Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A null argument throws at the check above; a non-Event argument throws
        // ClassCastException here.
        this.fragment.refreshCollectionAdapter((Event)event);
        return Unit.INSTANCE;
    }
}
