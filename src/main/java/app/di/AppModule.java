package app.di;

import d.Unit;
import d.a0.b.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.settings.more.changepin.ChangePinViewModel;
import app.documentation.tasks.DocumentationViewModel;
import app.login.viewmodel.LoginViewModel;
import app.main.MainViewModel;
import app.main.media.view.MediaViewModel;
import app.share.coroutines.ShareUploadViewModel;
import welcome.DatabaseSetupViewModel;
import app.ui.main.video.MediaPlayerViewModel;
import app.main.folder.FolderViewModel;
import app.folder.create.CreateFolderViewModel;
import app.evidence.type.EvidenceTypeViewModel;
import app.collection.create.coroutine.CreateCollectionViewModel;
import app.ui.action.ActionViewModel;
import app.folder.option.FolderOptionViewModel2;
import app.ui.document.DocumentViewModel;
import app.ui.sharefield.ShareFieldViewModel;
import app.ui.sharing.ShareViewModel;
import app.share.upload.InformationShareViewModel;
import ui.home.HomeViewModel;
import app.ui.recentactivity.RecentActivityViewModel;
import app.ui.main.alert.AlertViewModel;
import app.ui.document.DocumentUtils;
import app.collection.create.coroutine.MediaItemMapper;
import app.folder.option.FolderOptionMapper;
import app.ui.sharefield.DocumentMapper;
import ui.home.ItemMapper;
import app.main.folder.FolderFragmentUtils;

// Dependency module that registers the view models and their helpers as factory definitions.
public final class AppModule extends Lambda implements Function1 {
    /**
     * One shared instance is enough because this class keeps no fields. Every call to invoke only
     * fills the module it is given.
     */
    public static final AppModule instance = new AppModule();

    /**
     * The 1 passed to super matches the single argument that invoke takes: the module being
     * filled.
     */
    public AppModule() {
        super(1);
    }

    /**
     * Registers twenty-seven definitions: twenty-one view models followed by six helpers. Each
     * uses the same Factory kind, the same empty list and the same trailing arguments. The only
     * parts that vary are the key class, the builder object and a fresh options object.
     */
    @Override
    public Object invoke(Object moduleObject) {
        o.b.c.j.a module = (o.b.c.j.a) moduleObject;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Every registration below shares this one Factory kind, the helper types included. To
        // give one entry a different kind, pass another value at that entry rather than changing
        // this shared variable.
        o.b.c.f.b kind = o.b.c.f.b.Factory;
        FifthViewModelDef fifthViewModelDef = FifthViewModelDef.instance;
        // Options are built anew for each definition, never shared between definitions, and always
        // with the same two false flags.
        o.b.c.f.c changePinOptions = module.a(false, false);
        // This single empty list is reused for all twenty-seven definitions.
        d.w.o_2 emptyList = d.w.o_2.g;
        // The null and 128 arguments are identical in every definition here. A new definition
        // should copy them unchanged.
        o.b.c.f.a changePinDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(ChangePinViewModel.class), null, fifthViewModelDef, kind, emptyList, changePinOptions, null, 128);
        // Every view model definition is passed to g with module.d and then to q1 on its own. The
        // six helper definitions at the end get only the g step.
        d.a.a.a.v0.m.o1.c.g(module.d, changePinDefinition);
        d.a.a.a.v0.m.o1.c.q1(changePinDefinition);
        DocumentationViewModelDef documentationViewModelDef = DocumentationViewModelDef.instance;
        o.b.c.f.c documentationOptions = module.a(false, false);
        o.b.c.f.a documentationDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(DocumentationViewModel.class), null, documentationViewModelDef, kind, emptyList, documentationOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, documentationDefinition);
        d.a.a.a.v0.m.o1.c.q1(documentationDefinition);
        LoginViewModelDef loginViewModelDef = LoginViewModelDef.instance;
        o.b.c.f.c loginOptions = module.a(false, false);
        o.b.c.f.a loginDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, loginViewModelDef, kind, emptyList, loginOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, loginDefinition);
        d.a.a.a.v0.m.o1.c.q1(loginDefinition);
        MainViewModelDef mainViewModelDef = MainViewModelDef.instance;
        o.b.c.f.c mainOptions = module.a(false, false);
        o.b.c.f.a mainDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, mainViewModelDef, kind, emptyList, mainOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, mainDefinition);
        d.a.a.a.v0.m.o1.c.q1(mainDefinition);
        MediaViewModelDef mediaViewModelDef = MediaViewModelDef.instance;
        o.b.c.f.c mediaOptions = module.a(false, false);
        o.b.c.f.a mediaDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(MediaViewModel.class), null, mediaViewModelDef, kind, emptyList, mediaOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, mediaDefinition);
        d.a.a.a.v0.m.o1.c.q1(mediaDefinition);
        ShareUploadViewModelDef shareUploadViewModelDef = ShareUploadViewModelDef.instance;
        o.b.c.f.c shareUploadOptions = module.a(false, false);
        o.b.c.f.a shareUploadDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(ShareUploadViewModel.class), null, shareUploadViewModelDef, kind, emptyList, shareUploadOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, shareUploadDefinition);
        d.a.a.a.v0.m.o1.c.q1(shareUploadDefinition);
        DatabaseSetupViewModelDef databaseSetupViewModelDef = DatabaseSetupViewModelDef.instance;
        o.b.c.f.c databaseSetupOptions = module.a(false, false);
        o.b.c.f.a databaseSetupDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(DatabaseSetupViewModel.class), null, databaseSetupViewModelDef, kind, emptyList, databaseSetupOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, databaseSetupDefinition);
        d.a.a.a.v0.m.o1.c.q1(databaseSetupDefinition);
        // The key is taken from the class passed to Reflection.a, not from the builder's name. So
        // this builder object is registered under MediaPlayerViewModel.
        FileViewModelDefinition fileViewModelDefinition = FileViewModelDefinition.INSTANCE;
        o.b.c.f.c mediaPlayerOptions = module.a(false, false);
        o.b.c.f.a mediaPlayerDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(MediaPlayerViewModel.class), null, fileViewModelDefinition, kind, emptyList, mediaPlayerOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, mediaPlayerDefinition);
        d.a.a.a.v0.m.o1.c.q1(mediaPlayerDefinition);
        // Registered under FolderViewModel, whatever the builder's name suggests. The class passed
        // to Reflection.a decides the key.
        ScanViewModelDefinition scanViewModelDefinition = ScanViewModelDefinition.INSTANCE;
        o.b.c.f.c folderOptions = module.a(false, false);
        o.b.c.f.a folderDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(FolderViewModel.class), null, scanViewModelDefinition, kind, emptyList, folderOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, folderDefinition);
        d.a.a.a.v0.m.o1.c.q1(folderDefinition);
        // Registered under CreateFolderViewModel. As elsewhere, the key comes from the class
        // argument.
        UploadViewModelDefinition uploadViewModelDefinition = UploadViewModelDefinition.INSTANCE;
        o.b.c.f.c createFolderOptions = module.a(false, false);
        o.b.c.f.a createFolderDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(CreateFolderViewModel.class), null, uploadViewModelDefinition, kind, emptyList, createFolderOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, createFolderDefinition);
        d.a.a.a.v0.m.o1.c.q1(createFolderDefinition);
        // Registered under EvidenceTypeViewModel. The key comes from the class argument.
        ResourceViewModelDefinition resourceViewModelDefinition = ResourceViewModelDefinition.INSTANCE;
        o.b.c.f.c evidenceTypeOptions = module.a(false, false);
        o.b.c.f.a evidenceTypeDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(EvidenceTypeViewModel.class), null, resourceViewModelDefinition, kind, emptyList, evidenceTypeOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, evidenceTypeDefinition);
        d.a.a.a.v0.m.o1.c.q1(evidenceTypeDefinition);
        // MainViewModelDefinition returns a CreateCollectionViewModel, which matches the key used
        // here. Its builder asks the scope for MediaItemMapper, which is registered further down.
        MainViewModelDefinition mainViewModelDefinition = MainViewModelDefinition.instance;
        o.b.c.f.c createCollectionOptions = module.a(false, false);
        o.b.c.f.a createCollectionDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(CreateCollectionViewModel.class), null, mainViewModelDefinition, kind, emptyList, createCollectionOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, createCollectionDefinition);
        d.a.a.a.v0.m.o1.c.q1(createCollectionDefinition);
        // ReceiveViewModelDefinition returns an ActionViewModel, which matches this key.
        ReceiveViewModelDefinition receiveViewModelDefinition = ReceiveViewModelDefinition.instance;
        o.b.c.f.c actionOptions = module.a(false, false);
        o.b.c.f.a actionDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(ActionViewModel.class), null, receiveViewModelDefinition, kind, emptyList, actionOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, actionDefinition);
        d.a.a.a.v0.m.o1.c.q1(actionDefinition);
        // SettingsViewModelDefinition returns a FolderOptionViewModel2, which matches this key.
        // That builder resolves FolderOptionMapper, registered below.
        SettingsViewModelDefinition settingsViewModelDefinition = SettingsViewModelDefinition.instance;
        o.b.c.f.c folderOptionOptions = module.a(false, false);
        o.b.c.f.a folderOptionDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(FolderOptionViewModel2.class), null, settingsViewModelDefinition, kind, emptyList, folderOptionOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, folderOptionDefinition);
        d.a.a.a.v0.m.o1.c.q1(folderOptionDefinition);
        // ListViewModelDefinition returns a DocumentViewModel. It resolves DocumentUtils, whose
        // definition appears below.
        ListViewModelDefinition listViewModelDefinition = ListViewModelDefinition.instance;
        o.b.c.f.c documentOptions = module.a(false, false);
        o.b.c.f.a documentDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(DocumentViewModel.class), null, listViewModelDefinition, kind, emptyList, documentOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, documentDefinition);
        d.a.a.a.v0.m.o1.c.q1(documentDefinition);
        AppViewModelDef appViewModelDef = AppViewModelDef.INSTANCE;
        o.b.c.f.c shareFieldOptions = module.a(false, false);
        o.b.c.f.a shareFieldDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(ShareFieldViewModel.class), null, appViewModelDef, kind, emptyList, shareFieldOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, shareFieldDefinition);
        d.a.a.a.v0.m.o1.c.q1(shareFieldDefinition);
        SecondViewModelDef secondViewModelDef = SecondViewModelDef.INSTANCE;
        o.b.c.f.c shareOptions = module.a(false, false);
        o.b.c.f.a shareDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(ShareViewModel.class), null, secondViewModelDef, kind, emptyList, shareOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, shareDefinition);
        d.a.a.a.v0.m.o1.c.q1(shareDefinition);
        ThirdViewModelDef thirdViewModelDef = ThirdViewModelDef.INSTANCE;
        o.b.c.f.c informationShareOptions = module.a(false, false);
        o.b.c.f.a informationShareDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(InformationShareViewModel.class), null, thirdViewModelDef, kind, emptyList, informationShareOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, informationShareDefinition);
        d.a.a.a.v0.m.o1.c.q1(informationShareDefinition);
        FourthViewModelDef fourthViewModelDef = FourthViewModelDef.INSTANCE;
        o.b.c.f.c homeOptions = module.a(false, false);
        o.b.c.f.a homeDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, fourthViewModelDef, kind, emptyList, homeOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, homeDefinition);
        d.a.a.a.v0.m.o1.c.q1(homeDefinition);
        SixthViewModelDef sixthViewModelDef = SixthViewModelDef.INSTANCE;
        o.b.c.f.c recentActivityOptions = module.a(false, false);
        o.b.c.f.a recentActivityDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(RecentActivityViewModel.class), null, sixthViewModelDef, kind, emptyList, recentActivityOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, recentActivityDefinition);
        d.a.a.a.v0.m.o1.c.q1(recentActivityDefinition);
        SeventhViewModelDef seventhViewModelDef = SeventhViewModelDef.INSTANCE;
        o.b.c.f.c alertOptions = module.a(false, false);
        o.b.c.f.a alertDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(AlertViewModel.class), null, seventhViewModelDef, kind, emptyList, alertOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, alertDefinition);
        d.a.a.a.v0.m.o1.c.q1(alertDefinition);
        // From here on the definitions are helpers. They are registered without the q1 call that
        // every view model definition above receives.
        EighthFactoryDef eighthFactoryDef = EighthFactoryDef.INSTANCE;
        o.b.c.f.c documentUtilsOptions = module.a(false, false);
        // DocumentViewModel's builder looks this type up from the scope. Removing this entry would
        // leave that lookup without a definition in this module.
        o.b.c.f.a documentUtilsDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(DocumentUtils.class), null, eighthFactoryDef, kind, emptyList, documentUtilsOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, documentUtilsDefinition);
        NinthFactoryDef ninthFactoryDef = NinthFactoryDef.INSTANCE;
        o.b.c.f.c mediaItemMapperOptions = module.a(false, false);
        // CreateCollectionViewModel's builder looks this type up from the scope.
        o.b.c.f.a mediaItemMapperDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(MediaItemMapper.class), null, ninthFactoryDef, kind, emptyList, mediaItemMapperOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, mediaItemMapperDefinition);
        FolderOptionMapperDef folderOptionMapperDef = FolderOptionMapperDef.instance;
        o.b.c.f.c folderOptionMapperOptions = module.a(false, false);
        // FolderOptionViewModel2's builder looks this type up from the scope.
        o.b.c.f.a folderOptionMapperDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(FolderOptionMapper.class), null, folderOptionMapperDef, kind, emptyList, folderOptionMapperOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, folderOptionMapperDefinition);
        DocumentMapperDef documentMapperDef = DocumentMapperDef.instance;
        o.b.c.f.c documentMapperOptions = module.a(false, false);
        o.b.c.f.a documentMapperDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(DocumentMapper.class), null, documentMapperDef, kind, emptyList, documentMapperOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, documentMapperDefinition);
        ItemMapperDef itemMapperDef = ItemMapperDef.instance;
        o.b.c.f.c itemMapperOptions = module.a(false, false);
        o.b.c.f.a itemMapperDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(ItemMapper.class), null, itemMapperDef, kind, emptyList, itemMapperOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, itemMapperDefinition);
        FolderFragmentUtilsDef folderFragmentUtilsDef = FolderFragmentUtilsDef.instance;
        o.b.c.f.c folderFragmentUtilsOptions = module.a(false, false);
        o.b.c.f.a folderFragmentUtilsDefinition = new o.b.c.f.a<>(module.a, Reflection.getOrCreateKotlinClass(FolderFragmentUtils.class), null, folderFragmentUtilsDef, kind, emptyList, folderFragmentUtilsOptions, null, 128);
        d.a.a.a.v0.m.o1.c.g(module.d, folderFragmentUtilsDefinition);
        // The module is filled in place. Unit is returned only to satisfy Function1's return type.
        return Unit.INSTANCE;
    }
}
