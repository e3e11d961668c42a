/*
 * Fills a Koin Module with twenty-seven factory definitions: twenty-one for view models and six
 * for helpers such as DocumentUtils and the mappers. Each definition pairs a Kotlin class key from
 * Reflection.getOrCreateKotlinClass with a static builder object. The builder runs only later,
 * when something resolves that key. invoke does all its work in place on the module it is given.
 * Because no builder runs while invoke adds definitions, a view model can be registered before a
 * helper its builder needs.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.EmptyList;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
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
import app.folder.option.FolderOptionViewModel;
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
public final class AppModule extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * One shared instance is enough. The class keeps no field besides this one, and invoke changes
     * only the module passed in, so the same object can fill any number of modules.
     */
    public static final AppModule instance = new AppModule();

    /**
     * The arity of 1 given to Lambda matches the single Module argument that Function1.invoke
     * takes.
     */
    public AppModule() {
        super(1);
    }

    /**
     * Each registration takes the same steps: fetch the builder's static instance, make Options
     * for it, and build a BeanDefinition tied to the module's root scope with that builder. It is
     * then added to module.getDefinitions(). For example, a later lookup of ChangePinViewModel
     * finds the first entry by its KClass and runs FifthViewModelDef with the resolving scope and
     * parameters.
     */
    @Override
    public Unit invoke(Module module) {
        // A null module fails here, before any definition is created; the string is only the
        // parameter name reported in that failure.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // All twenty-seven entries share the Factory kind, so every lookup runs the builder again
        // and returns a new object, and no instance is kept in the definition.
        Kind kind = Kind.Factory;
        // Builders are read from static fields, INSTANCE for some classes and instance for others;
        // both are plain static singletons, so registering twice reuses the same builder objects.
        FifthViewModelDef fifthViewModelDef = FifthViewModelDef.INSTANCE;
        // Each definition gets its own Options object. With both flags false, this call asks for
        // neither override nor creation at start for the entry.
        Options changePinOptions = module.makeOptions(false, false);
        // One empty list of secondary types serves every definition, so each class here resolves
        // only by its own exact class, not through a supertype or an interface it implements.
        EmptyList emptyList = EmptyList.INSTANCE;
        // The null and Properties arguments are identical in every definition here. A new definition
        // should copy them unchanged.
        BeanDefinition changePinDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ChangePinViewModel.class), null, fifthViewModelDef, kind, emptyList, changePinOptions, new Properties());
        // Every view model definition is added to module.getDefinitions() and then marked by
        // setIsViewModel on its own. The six helper definitions at the end are only added.
        ModuleKt.addDefinition(module.getDefinitions(), changePinDefinition);
        // Marking writes into this definition's Properties. Each BeanDefinition has its own new
        // Properties; if one object were shared, marking any view model would also mark the six
        // helpers.
        ModuleExtKt.setIsViewModel(changePinDefinition);
        DocumentationViewModelDef documentationViewModelDef = DocumentationViewModelDef.instance;
        Options documentationOptions = module.makeOptions(false, false);
        BeanDefinition documentationDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DocumentationViewModel.class), null, documentationViewModelDef, kind, emptyList, documentationOptions, new Properties());
        // With a null qualifier the class alone names this entry. A second unqualified
        // DocumentationViewModel definition added to the same module would be rejected as a
        // duplicate unless its options allow override.
        ModuleKt.addDefinition(module.getDefinitions(), documentationDefinition);
        ModuleExtKt.setIsViewModel(documentationDefinition);
        // Trace for this entry: a request for LoginViewModel matches the KClass built two lines
        // down and finds kind Factory. It then calls LoginViewModelDef with the requesting scope
        // and parameters. Two requests give two separate LoginViewModel objects.
        LoginViewModelDef loginViewModelDef = LoginViewModelDef.instance;
        Options loginOptions = module.makeOptions(false, false);
        BeanDefinition loginDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, loginViewModelDef, kind, emptyList, loginOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), loginDefinition);
        ModuleExtKt.setIsViewModel(loginDefinition);
        // MainViewModel's builder is MainViewModelDef; the similarly named
        // MainViewModelDefinition, used further down, builds CreateCollectionViewModel instead.
        MainViewModelDef mainViewModelDef = MainViewModelDef.instance;
        Options mainOptions = module.makeOptions(false, false);
        BeanDefinition mainDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MainViewModel.class), null, mainViewModelDef, kind, emptyList, mainOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), mainDefinition);
        ModuleExtKt.setIsViewModel(mainDefinition);
        MediaViewModelDef mediaViewModelDef = MediaViewModelDef.instance;
        Options mediaOptions = module.makeOptions(false, false);
        BeanDefinition mediaDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MediaViewModel.class), null, mediaViewModelDef, kind, emptyList, mediaOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), mediaDefinition);
        ModuleExtKt.setIsViewModel(mediaDefinition);
        ShareUploadViewModelDef shareUploadViewModelDef = ShareUploadViewModelDef.instance;
        Options shareUploadOptions = module.makeOptions(false, false);
        BeanDefinition shareUploadDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ShareUploadViewModel.class), null, shareUploadViewModelDef, kind, emptyList, shareUploadOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), shareUploadDefinition);
        ModuleExtKt.setIsViewModel(shareUploadDefinition);
        DatabaseSetupViewModelDef databaseSetupViewModelDef = DatabaseSetupViewModelDef.instance;
        Options databaseSetupOptions = module.makeOptions(false, false);
        BeanDefinition databaseSetupDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DatabaseSetupViewModel.class), null, databaseSetupViewModelDef, kind, emptyList, databaseSetupOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), databaseSetupDefinition);
        ModuleExtKt.setIsViewModel(databaseSetupDefinition);
        // The key is taken from the class passed to getOrCreateKotlinClass, not from the builder's name. So
        // this builder object is registered under MediaPlayerViewModel.
        FileViewModelDefinition fileViewModelDefinition = FileViewModelDefinition.INSTANCE;
        Options mediaPlayerOptions = module.makeOptions(false, false);
        BeanDefinition mediaPlayerDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MediaPlayerViewModel.class), null, fileViewModelDefinition, kind, emptyList, mediaPlayerOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), mediaPlayerDefinition);
        // Marked as a view model like the others, even though its builder object carries the name
        // of a different class.
        ModuleExtKt.setIsViewModel(mediaPlayerDefinition);
        // Registered under FolderViewModel, whatever the builder's name suggests. The class passed
        // to getOrCreateKotlinClass decides the key.
        ScanViewModelDefinition scanViewModelDefinition = ScanViewModelDefinition.INSTANCE;
        Options folderOptions = module.makeOptions(false, false);
        BeanDefinition folderDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FolderViewModel.class), null, scanViewModelDefinition, kind, emptyList, folderOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), folderDefinition);
        ModuleExtKt.setIsViewModel(folderDefinition);
        UploadViewModelDefinition uploadViewModelDefinition = UploadViewModelDefinition.INSTANCE;
        Options createFolderOptions = module.makeOptions(false, false);
        BeanDefinition createFolderDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(CreateFolderViewModel.class), null, uploadViewModelDefinition, kind, emptyList, createFolderOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), createFolderDefinition);
        ModuleExtKt.setIsViewModel(createFolderDefinition);
        ResourceViewModelDefinition resourceViewModelDefinition = ResourceViewModelDefinition.INSTANCE;
        Options evidenceTypeOptions = module.makeOptions(false, false);
        BeanDefinition evidenceTypeDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(EvidenceTypeViewModel.class), null, resourceViewModelDefinition, kind, emptyList, evidenceTypeOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), evidenceTypeDefinition);
        ModuleExtKt.setIsViewModel(evidenceTypeDefinition);
        // MainViewModelDefinition builds CreateCollectionViewModel from eight resolved arguments,
        // among them the MediaItemMapper from the helper block. Each lookup here therefore also
        // runs that mapper's factory.
        MainViewModelDefinition mainViewModelDefinition = MainViewModelDefinition.instance;
        Options createCollectionOptions = module.makeOptions(false, false);
        BeanDefinition createCollectionDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(CreateCollectionViewModel.class), null, mainViewModelDefinition, kind, emptyList, createCollectionOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), createCollectionDefinition);
        ModuleExtKt.setIsViewModel(createCollectionDefinition);
        // ReceiveViewModelDefinition builds ActionViewModel. Its other dependencies
        // (AppDispatchers, CollectionRepository, FolderDao, the two services and FileUploadDao)
        // have no definitions in this module, so a module loaded alongside must provide them or
        // the lookup fails.
        ReceiveViewModelDefinition receiveViewModelDefinition = ReceiveViewModelDefinition.instance;
        Options actionOptions = module.makeOptions(false, false);
        BeanDefinition actionDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ActionViewModel.class), null, receiveViewModelDefinition, kind, emptyList, actionOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), actionDefinition);
        ModuleExtKt.setIsViewModel(actionDefinition);
        // SettingsViewModelDefinition returns a FolderOptionViewModel, which matches this key.
        // That builder resolves FolderOptionMapper, registered below.
        SettingsViewModelDefinition settingsViewModelDefinition = SettingsViewModelDefinition.instance;
        Options folderOptionOptions = module.makeOptions(false, false);
        BeanDefinition folderOptionDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FolderOptionViewModel.class), null, settingsViewModelDefinition, kind, emptyList, folderOptionOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), folderOptionDefinition);
        ModuleExtKt.setIsViewModel(folderOptionDefinition);
        // ListViewModelDefinition builds DocumentViewModel and resolves DocumentUtils, which the
        // first helper entry below supplies.
        ListViewModelDefinition listViewModelDefinition = ListViewModelDefinition.instance;
        Options documentOptions = module.makeOptions(false, false);
        BeanDefinition documentDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DocumentViewModel.class), null, listViewModelDefinition, kind, emptyList, documentOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), documentDefinition);
        ModuleExtKt.setIsViewModel(documentDefinition);
        AppViewModelDef appViewModelDef = AppViewModelDef.INSTANCE;
        Options shareFieldOptions = module.makeOptions(false, false);
        // ShareFieldViewModel and the DocumentMapper helper both come from app.ui.sharefield; the
        // helper is registered separately below and is not marked.
        BeanDefinition shareFieldDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ShareFieldViewModel.class), null, appViewModelDef, kind, emptyList, shareFieldOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), shareFieldDefinition);
        ModuleExtKt.setIsViewModel(shareFieldDefinition);
        SecondViewModelDef secondViewModelDef = SecondViewModelDef.INSTANCE;
        Options shareOptions = module.makeOptions(false, false);
        BeanDefinition shareDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ShareViewModel.class), null, secondViewModelDef, kind, emptyList, shareOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), shareDefinition);
        ModuleExtKt.setIsViewModel(shareDefinition);
        ThirdViewModelDef thirdViewModelDef = ThirdViewModelDef.INSTANCE;
        Options informationShareOptions = module.makeOptions(false, false);
        // InformationShareViewModel comes from app.share.upload, not the app.share.coroutines
        // package of ShareUploadViewModel, so the two are separate keys.
        BeanDefinition informationShareDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(InformationShareViewModel.class), null, thirdViewModelDef, kind, emptyList, informationShareOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), informationShareDefinition);
        ModuleExtKt.setIsViewModel(informationShareDefinition);
        FourthViewModelDef fourthViewModelDef = FourthViewModelDef.INSTANCE;
        Options homeOptions = module.makeOptions(false, false);
        BeanDefinition homeDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, fourthViewModelDef, kind, emptyList, homeOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), homeDefinition);
        ModuleExtKt.setIsViewModel(homeDefinition);
        SixthViewModelDef sixthViewModelDef = SixthViewModelDef.INSTANCE;
        Options recentActivityOptions = module.makeOptions(false, false);
        BeanDefinition recentActivityDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(RecentActivityViewModel.class), null, sixthViewModelDef, kind, emptyList, recentActivityOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), recentActivityDefinition);
        ModuleExtKt.setIsViewModel(recentActivityDefinition);
        SeventhViewModelDef seventhViewModelDef = SeventhViewModelDef.INSTANCE;
        Options alertOptions = module.makeOptions(false, false);
        BeanDefinition alertDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AlertViewModel.class), null, seventhViewModelDef, kind, emptyList, alertOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), alertDefinition);
        ModuleExtKt.setIsViewModel(alertDefinition);
        // From here on the definitions are helpers, registered without the setIsViewModel call that
        // every view model definition above receives.
        EighthFactoryDef eighthFactoryDef = EighthFactoryDef.INSTANCE;
        Options documentUtilsOptions = module.makeOptions(false, false);
        // DocumentViewModel's builder resolves this entry, and because it is a factory, each
        // DocumentViewModel built gets its own new DocumentUtils.
        BeanDefinition documentUtilsDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DocumentUtils.class), null, eighthFactoryDef, kind, emptyList, documentUtilsOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), documentUtilsDefinition);
        NinthFactoryDef ninthFactoryDef = NinthFactoryDef.INSTANCE;
        Options mediaItemMapperOptions = module.makeOptions(false, false);
        // Resolved by CreateCollectionViewModel's builder, giving one new MediaItemMapper per view
        // model it builds.
        BeanDefinition mediaItemMapperDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(MediaItemMapper.class), null, ninthFactoryDef, kind, emptyList, mediaItemMapperOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), mediaItemMapperDefinition);
        FolderOptionMapperDef folderOptionMapperDef = FolderOptionMapperDef.instance;
        Options folderOptionMapperOptions = module.makeOptions(false, false);
        // FolderOptionViewModel's builder looks this type up from the scope.
        BeanDefinition folderOptionMapperDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FolderOptionMapper.class), null, folderOptionMapperDef, kind, emptyList, folderOptionMapperOptions, new Properties());
        // If this entry were absent, building a FolderOptionViewModel would fail at its
        // FolderOptionMapper lookup, after its AppDispatchers and FolderDao lookups had already
        // run.
        ModuleKt.addDefinition(module.getDefinitions(), folderOptionMapperDefinition);
        DocumentMapperDef documentMapperDef = DocumentMapperDef.instance;
        Options documentMapperOptions = module.makeOptions(false, false);
        BeanDefinition documentMapperDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DocumentMapper.class), null, documentMapperDef, kind, emptyList, documentMapperOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), documentMapperDefinition);
        ItemMapperDef itemMapperDef = ItemMapperDef.instance;
        Options itemMapperOptions = module.makeOptions(false, false);
        BeanDefinition itemMapperDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ItemMapper.class), null, itemMapperDef, kind, emptyList, itemMapperOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), itemMapperDefinition);
        FolderFragmentUtilsDef folderFragmentUtilsDef = FolderFragmentUtilsDef.instance;
        Options folderFragmentUtilsOptions = module.makeOptions(false, false);
        // FolderFragmentUtils shares the app.main.folder package with FolderViewModel; it is the
        // last entry added.
        BeanDefinition folderFragmentUtilsDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FolderFragmentUtils.class), null, folderFragmentUtilsDef, kind, emptyList, folderFragmentUtilsOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), folderFragmentUtilsDefinition);
        // The returned Unit carries no data. The module passed in is the real output, now holding
        // all twenty-seven entries.
        return Unit.INSTANCE;
    }
}
