/*
 * Koin definition that supplies the UserDao by asking the EvcDatabase in the same scope for it.
 */
package app.di;

import app.data.dao.UserDao;
import org.belbezo.evc.android.data.EvcDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class UserDaoDefinition extends Lambda<UserDao> implements Function2<Scope, DefinitionParameters, UserDao> {
    public static final UserDaoDefinition INSTANCE = new UserDaoDefinition();

    public UserDaoDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final UserDao invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; the parameters carry nothing for the DAO.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The database is resolved by type with no qualifier or parameters; this DAO is the one
        // UserServiceDefinition passes into UserService.
        return ((EvcDatabase) scope.get(Reflection.getOrCreateKotlinClass(EvcDatabase.class), null, null)).userDao();
    }
}
