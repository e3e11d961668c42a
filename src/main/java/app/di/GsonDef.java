/*
 * Creates the Gson instance that reads and writes dates with one fixed text pattern.
 */
package app.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class GsonDef extends Lambda<Gson> implements Function2<Scope, DefinitionParameters, Gson> {
    public static final GsonDef INSTANCE = new GsonDef();

    public GsonDef() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Gson invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Dates are written as year-month-day, a literal T, the time with three millisecond
        // digits, then a literal Z. Because the Z is quoted it is plain text, not an offset, so
        // times are formatted and parsed in the formatter's default time zone.
        Gson create = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
        Intrinsics.checkNotNullExpressionValue(create, "GsonBuilder()\n        .s…SS'Z'\")\n        .create()");
        return create;
    }
}
