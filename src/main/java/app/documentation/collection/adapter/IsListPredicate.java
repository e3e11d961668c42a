package app.documentation.collection.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * A function to determine whether an entry of {@linkplain CollectionAdapter#items} is a media
 * collection itself (assuming that it is, if it&rsquo;s a list of media items), or not (considering it
 * the event collection).
 */
public final class IsListPredicate extends Lambda implements Function1 {
        public static final IsListPredicate INSTANCE = new IsListPredicate();

        public IsListPredicate() {
            super(1);
        }

        @Override
        public Object invoke( Object i) {
            Intrinsics.checkNotNullParameter(i, "i");
            // Any List qualifies, whatever its elements; the Event entry returns false. The result
            // is boxed because Function1 returns Object.
            return i instanceof List;
        }
}
