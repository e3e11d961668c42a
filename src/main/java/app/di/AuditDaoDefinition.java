/*
 * Koin definition that supplies the AuditDao by asking the EvcDatabase found in the same scope for
 * it, instead of building the DAO directly.
 */
package app.di;

import app.data.dao.AuditDao;
import org.belbezo.evc.android.data.EvcDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AuditDaoDefinition extends Lambda<AuditDao> implements Function2<Scope, DefinitionParameters, AuditDao> {
    public static final AuditDaoDefinition INSTANCE = new AuditDaoDefinition();

    public AuditDaoDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final AuditDao invoke(Scope scope, DefinitionParameters parameters) {
        // The quoted labels only name the argument in the failure message; scope is checked before
        // parameters.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // EvcDatabase is resolved by its Kotlin class with no qualifier and no parameters, so the
        // unqualified database definition is used and this lookup fails if none is registered.
        return ((EvcDatabase) scope.get(Reflection.getOrCreateKotlinClass(EvcDatabase.class), null, null)).auditDao();
    }
}
