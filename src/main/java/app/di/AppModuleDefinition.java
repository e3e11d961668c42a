/*
 * Registers the application's shared singletons in a Koin module: the database, the DAOs, the
 * dispatchers, services, repositories, preferences, Gson, a Drive service, a sign-in client and
 * WorkManager. Each registration pairs a target type with a factory lambda held in another class's
 * INSTANCE field. It wraps the pair in a BeanDefinition of kind Single in the module's root scope
 * and adds it to the module's definition set. Nothing is built here: the container calls a factory
 * the first time its type is requested, and factories fetch their own dependencies from the
 * container. So the order of registrations below does not set the order of construction.
 */
package app.di;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.data.dao.AuditDao;
import app.data.dao.CollectionDao;
import app.data.dao.FileUploadDao;
import app.data.dao.FolderDao;
import app.data.dao.UserDao;
import app.resource.repository.ResourceRepository;
import app.drive.GoogleDriveService;
import app.collection.service.AuditRepository;
import app.collection.service.CollectionRepository;
import app.collection.service.CollectionService;
import app.collection.service.UserService;

import org.belbezo.evc.android.data.EvcDatabase;

import androidx.work.WorkManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.DefinitionBindingKt;

/**
 * AppModuleDefinition
 * Definition and creation of all dependencies.
 */

public final class AppModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * One shared instance of this lambda; it holds no state, so a single object can serve every
     * module built from it.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes one argument, the Module
        // being filled.
        super(1);
    }

    /**
     * Runs with the Module as receiver and adds every definition to it; it returns Unit because a
     * Koin module body has the shape Module to Unit.
     */
    @Override
    public Unit invoke(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Every definition below reuses this kind, so each type resolves to one instance per
        // container rather than a new one per lookup.
        Kind kind = Kind.Single;
        EvcDatabaseDefinition evcDatabaseDefinition = EvcDatabaseDefinition.INSTANCE;
        // Both flags are off: the singleton is not created when the container starts, and the
        // definition is not marked as an override.
        Options options = $this$module.makeOptions(false, false);
        // This is the root scope's qualifier, placed in the scope slot of BeanDefinition. The
        // named-qualifier slot, the third argument, stays null, so each type is looked up by its
        // class alone.
        Qualifier qualifier = $this$module.getRootScope();
        // Secondary types start empty; the bind calls further down add to them.
        EmptyList emptyList = EmptyList.INSTANCE;
        // The KClass from Reflection is the primary type callers request; the factory lambda is
        // stored here, not called.
        BeanDefinition definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(EvcDatabase.class), null, evcDatabaseDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        AuditDaoDefinition auditDaoDefinition = AuditDaoDefinition.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(AuditDao.class), null, auditDaoDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        // Also register the definition under a secondary type
        DefinitionBindingKt.bind(definition, Reflection.getOrCreateKotlinClass(AuditDao.class));
        CollectionDaoDefinition collectionDaoDefinition = CollectionDaoDefinition.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(CollectionDao.class), null, collectionDaoDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        DefinitionBindingKt.bind(definition, Reflection.getOrCreateKotlinClass(CollectionDao.class));
        UserDaoDefinition userDaoDefinition = UserDaoDefinition.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(UserDao.class), null, userDaoDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        DefinitionBindingKt.bind(definition, Reflection.getOrCreateKotlinClass(UserDao.class));
        FileUploadDaoDefinition fileUploadDaoDefinition = FileUploadDaoDefinition.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(FileUploadDao.class), null, fileUploadDaoDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        DefinitionBindingKt.bind(definition, Reflection.getOrCreateKotlinClass(FileUploadDao.class));
        FolderDaoDefinition folderDaoDefinition = FolderDaoDefinition.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(FolderDao.class), null, folderDaoDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        DefinitionBindingKt.bind(definition, Reflection.getOrCreateKotlinClass(FolderDao.class));
        AppDispatchersDefinition appDispatchersDefinition = AppDispatchersDefinition.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        // AppDispatchers gets no bind call, so it is found only as AppDispatchers, which is the
        // type the view-model factories request.
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(AppDispatchers.class), null, appDispatchersDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        CollectionServiceDefinition collectionServiceDefinition = CollectionServiceDefinition.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(CollectionService.class), null,collectionServiceDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        // The primary type is CollectionService; this bind lets lookups of
        // app.collection.service.CollectionRepository receive the same singleton.
        DefinitionBindingKt.bind(definition, Reflection.getOrCreateKotlinClass(CollectionRepository.class));
        UserServiceDefinition userServiceDefinition = UserServiceDefinition.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(UserService.class), null, userServiceDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        // Code that asks for AuditRepository gets the UserService singleton, the same object
        // returned for UserService.
        DefinitionBindingKt.bind(definition, Reflection.getOrCreateKotlinClass(AuditRepository.class));
        SingleRepositoryDef singleRepositoryDef = SingleRepositoryDef.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        // This CollectionRepository is the app.resource.repository type, written in full because
        // the imported name refers to the app.collection.service one bound above. The two are
        // separate registrations.
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(app.resource.repository.CollectionRepository.class), null, singleRepositoryDef, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        SingleInteractorDef singleInteractorDef = SingleInteractorDef.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, singleInteractorDef, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        PreferencesDef preferencesDef = PreferencesDef.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, preferencesDef, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        GsonDef gsonDef = GsonDef.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(Gson.class), null, gsonDef, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        SingleCryptoDef singleCryptoDef = SingleCryptoDef.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        // Type and factory names differ here: the GoogleDriveService singleton is built by
        // SingleCryptoDef, and the GoogleSignInClient below by SingleCipherDef. When tracing where
        // an instance comes from, search by registered type.
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(GoogleDriveService.class), null, singleCryptoDef, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);
        SingleCipherDef singleCipherDef = SingleCipherDef.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(GoogleSignInClient.class), null, singleCipherDef, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);

        DataStoreDefinition dataStoreDefinition = DataStoreDefinition.INSTANCE;
        options = $this$module.makeOptions(false, false);
        qualifier = $this$module.getRootScope();
        emptyList = EmptyList.INSTANCE;
        // WorkManager is likewise registered with the factory named DataStoreDefinition.
        definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(WorkManager.class), null, dataStoreDefinition, kind, emptyList, options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), definition);

        // Unit.INSTANCE is the Kotlin empty result; the module itself is changed through the calls
        // above.
        return Unit.INSTANCE;
    }
}
