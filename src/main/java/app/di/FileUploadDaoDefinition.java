/*
 * Koin definition that supplies the FileUploadDao by calling the accessor on the EvcDatabase
 * resolved in the same scope.
 */
package app.di;

import app.data.dao.FileUploadDao;
import org.belbezo.evc.android.data.EvcDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class FileUploadDaoDefinition extends Lambda<FileUploadDao> implements Function2<Scope, DefinitionParameters, FileUploadDao> {
    public static final FileUploadDaoDefinition INSTANCE = new FileUploadDaoDefinition();

    public FileUploadDaoDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final FileUploadDao invoke(Scope scope, DefinitionParameters parameters) {
        // Null checks only; the parameters carry nothing the DAO needs.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // EvcDatabase is looked up by type with no qualifier and no parameters; the returned DAO
        // is what LoginViewModelDef and DocumentationViewModelDef receive when they resolve
        // FileUploadDao.
        return ((EvcDatabase) scope.get(Reflection.getOrCreateKotlinClass(EvcDatabase.class), null, null)).fileUploadDao();
    }
}
