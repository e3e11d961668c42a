/*
 * Koin definition that builds UserService from Gson, the audit and user DAOs and the preferences
 * store.
 */
package app.di;

import app.collection.service.UserService;
import app.core.PreferencesStore;
import app.data.dao.AuditDao;
import app.data.dao.UserDao;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class UserServiceDefinition extends Lambda<UserService> implements Function2<Scope, DefinitionParameters, UserService> {
    public static final UserServiceDefinition INSTANCE = new UserServiceDefinition();

    public UserServiceDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final UserService invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; the parameters are not used.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Arguments are positional (Gson, AuditDao, UserDao, PreferencesStore) and each is
        // resolved by type without a qualifier. The two DAOs come from AuditDaoDefinition and
        // UserDaoDefinition, each reading them from the EvcDatabase; if any lookup fails the
        // service is not built.
        return new UserService((Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null), (AuditDao) scope.get(Reflection.getOrCreateKotlinClass(AuditDao.class), null, null), (UserDao) scope.get(Reflection.getOrCreateKotlinClass(UserDao.class), null, null), (PreferencesStore) scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null));
    }
}
