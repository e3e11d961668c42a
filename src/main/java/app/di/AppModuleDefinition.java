package app.di;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.data.dao.AuditDao;
import app.data.dao.CollectionDao;
import app.data.dao.FileUploadDao;
import app.client.core.mobile.data.dao.FolderDao;
import app.data.dao.UserDao;
import app.client.core.mobile.data.repository.DataRepository;
import app.resource.repository.ResourceRepository;
import app.drive.GoogleDriveService;
import app.collection.service.AuditRepository;
import app.client.core.mobile.service.CollectionRepository;
import app.collection.service.CollectionService;
import app.collection.service.UserService;

import org.belbezo.evc.android.data.EvcDatabase;

/**
 * AppModuleDefinition
 * Definition and creation of all dependencies.
 */

public final class AppModuleDefinition extends d.a0.c.l_2 implements d.a0.b.l_2 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        o.b.c.j.a $this$module = (o.b.c.j.a) receiver;
        o.b.c.f.b kind = o.b.c.f.b.Single;
        EvcDatabaseDefinition evcDatabaseDefinition = EvcDatabaseDefinition.INSTANCE;
        o.b.c.f.c options = $this$module.a(false, false);
        o.b.c.l.a qualifier = $this$module.a;
        d.w.o_2 emptyList = d.w.o_2.g;
        o.b.c.f.a definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(EvcDatabase.class), null, evcDatabaseDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        AuditDaoDefinition auditDaoDefinition = AuditDaoDefinition.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(AuditDao.class), null, auditDaoDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        // Also register the definition under a secondary type
        d.a.a.a.v0.m.o1.c.q(definition, d.a0.c.z.a(AuditDao.class));
        CollectionDaoDefinition collectionDaoDefinition = CollectionDaoDefinition.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(CollectionDao.class), null, collectionDaoDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        d.a.a.a.v0.m.o1.c.q(definition, d.a0.c.z.a(CollectionDao.class));
        UserDaoDefinition userDaoDefinition = UserDaoDefinition.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(UserDao.class), null, userDaoDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        d.a.a.a.v0.m.o1.c.q(definition, d.a0.c.z.a(UserDao.class));
        FileUploadDaoDefinition fileUploadDaoDefinition = FileUploadDaoDefinition.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(FileUploadDao.class), null, fileUploadDaoDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        d.a.a.a.v0.m.o1.c.q(definition, d.a0.c.z.a(FileUploadDao.class));
        FolderDaoDefinition folderDaoDefinition = FolderDaoDefinition.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(FolderDao.class), null, folderDaoDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        d.a.a.a.v0.m.o1.c.q(definition, d.a0.c.z.a(FolderDao.class));
        AppDispatchersDefinition appDispatchersDefinition = AppDispatchersDefinition.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(AppDispatchers.class), null, appDispatchersDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        CollectionServiceDefinition collectionServiceDefinition = CollectionServiceDefinition.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(CollectionService.class), null,collectionServiceDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        d.a.a.a.v0.m.o1.c.q(definition, d.a0.c.z.a(CollectionRepository.class));
        UserServiceDefinition userServiceDefinition = UserServiceDefinition.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(UserService.class), null, userServiceDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        d.a.a.a.v0.m.o1.c.q(definition, d.a0.c.z.a(AuditRepository.class));
        SingleRepositoryDef singleRepositoryDef = SingleRepositoryDef.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(DataRepository.class), null, singleRepositoryDef, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        SingleInteractorDef singleInteractorDef = SingleInteractorDef.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(ResourceRepository.class), null, singleInteractorDef, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        PreferencesDef preferencesDef = PreferencesDef.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(PreferencesStore.class), null, preferencesDef, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        GsonDef gsonDef = GsonDef.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(i.e.e.k_2.class), null, gsonDef, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        SingleCryptoDef singleCryptoDef = SingleCryptoDef.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(GoogleDriveService.class), null, singleCryptoDef, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);
        SingleCipherDef singleCipherDef = SingleCipherDef.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(i.e.a.c.b.e.d.a.class), null, singleCipherDef, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);

        DataStoreDefinition dataStoreDefinition = DataStoreDefinition.INSTANCE;
        options = $this$module.a(false, false);
        qualifier = $this$module.a;
        emptyList = d.w.o_2.g;
        definition = new o.b.c.f.a(qualifier, d.a0.c.z.a(g.d0.a0.class), null, dataStoreDefinition, kind, emptyList, options, null, 128);
        d.a.a.a.v0.m.o1.c.g($this$module.d, definition);

        return d.t.a;
    }
}
