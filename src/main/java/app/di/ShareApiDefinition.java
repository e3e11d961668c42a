package app.di;

import app.api.share.ShareApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.belbezo.evc.android.api.share.ShareService;

/**
 * Builds app.api.share.ShareApi around the ShareService from the scope. This is a different type
 * from the app.api.share2.ShareApi that EvcSettingsDefinition resolves.
 */
public final class ShareApiDefinition extends Lambda implements Function2 {
    /**
     * One shared definition object, since it holds no state.
     */
    public static final ShareApiDefinition instance = new ShareApiDefinition();

    public ShareApiDefinition() {
        super(2);
    }

    /**
     * Raw Function2 means invoke receives plain Objects, so the arguments are cast below.
     */
    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        // Both casts throw ClassCastException if invoked with anything other than a Koin Scope and
        // DefinitionParameters.
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) scopeObject;
        org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // ShareService is resolved by type with no qualifier; the returned ShareApi is the one
        // ShareUploadViewModelDef resolves.
        return new ShareApi((ShareService) scope.get(Reflection.getOrCreateKotlinClass(ShareService.class), null, null));
    }
}
