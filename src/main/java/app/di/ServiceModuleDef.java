/*
 * Fills a Koin module with the API and folder definitions. Each entry takes the same four steps:
 * take a stateless definition body, target the module's root scope, build a BeanDefinition for one
 * class with no qualifier and no extra bound types, then add it to the module's definition set.
 * Seven entries are singletons, which Koin builds once and hands to every request. FolderMapper
 * alone is a factory, made anew for each request. This method only registers; each body runs
 * later, when Koin resolves its type.
 */
package app.di;

import app.api.ConfigApi;
import app.api.ResourceApi;
import app.api.share.ShareApi;
import app.api.share2.UploadApi;
import app.folder.repo.FolderDao;
import app.folder.repo.FolderMapper;
import app.folder.repo.FolderRepository;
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
import org.koin.dsl.DefinitionBindingKt;
import org.koin.core.qualifier.Qualifier;
import org.belbezo.evc.android.api.share.ShareService;

public final class ServiceModuleDef extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final ServiceModuleDef INSTANCE = new ServiceModuleDef();

    public ServiceModuleDef() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Module module) {
        // The module is the receiver of a Kotlin module block; a null one throws.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ShareServiceDefinition shareServiceDefinition = ShareServiceDefinition.INSTANCE;
        Qualifier shareServiceScope = module.getRootScope();
        EmptyList shareServiceTypes = EmptyList.INSTANCE;
        // makeOptions(false, false) sets no override or eager-start flag of its own, so those
        // follow the module's settings.
        Options shareServiceOptions = module.makeOptions(false, false);
        // The null argument is the qualifier, so ShareService is keyed by its class alone.
        BeanDefinition shareServiceBean = new BeanDefinition(shareServiceScope, Reflection.getOrCreateKotlinClass(ShareService.class), null, shareServiceDefinition, Kind.Single, shareServiceTypes, shareServiceOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), shareServiceBean);
        UploadServiceDefinition uploadServiceDefinition = UploadServiceDefinition.INSTANCE;
        Qualifier uploadServiceScope = module.getRootScope();
        EmptyList uploadServiceTypes = EmptyList.INSTANCE;
        Options uploadServiceOptions = module.makeOptions(false, false);
        // The body named UploadServiceDefinition is registered for app.api.share2.ShareApi. That
        // is a different class from the app.api.share.ShareApi registered further down, so the two
        // keys do not clash.
        BeanDefinition uploadServiceBean = new BeanDefinition(uploadServiceScope, Reflection.getOrCreateKotlinClass(app.api.share2.ShareApi.class), null, uploadServiceDefinition, Kind.Single, uploadServiceTypes, uploadServiceOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), uploadServiceBean);
        ResourceServiceDefinition resourceServiceDefinition = ResourceServiceDefinition.INSTANCE;
        Qualifier configApiScope = module.getRootScope();
        EmptyList configApiTypes = EmptyList.INSTANCE;
        Options configApiOptions = module.makeOptions(false, false);
        // Each key is the class passed here, not the body's name: ResourceServiceDefinition serves
        // ConfigApi, and EvcServiceDefinition serves ResourceApi below.
        BeanDefinition configApiBean = new BeanDefinition(configApiScope, Reflection.getOrCreateKotlinClass(ConfigApi.class), null, resourceServiceDefinition, Kind.Single, configApiTypes, configApiOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), configApiBean);
        EvcServiceDefinition evcServiceDefinition = EvcServiceDefinition.instance;
        Qualifier resourceApiScope = module.getRootScope();
        EmptyList resourceApiTypes = EmptyList.INSTANCE;
        Options resourceApiOptions = module.makeOptions(false, false);
        // SingleInteractorDef passes this ResourceApi into ResourceRepository, so every repository
        // it builds shares the one instance.
        BeanDefinition resourceApiBean = new BeanDefinition(resourceApiScope, Reflection.getOrCreateKotlinClass(ResourceApi.class), null, evcServiceDefinition, Kind.Single, resourceApiTypes, resourceApiOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), resourceApiBean);
        ShareApiDefinition shareApiDefinition = ShareApiDefinition.instance;
        Qualifier shareApiScope = module.getRootScope();
        EmptyList shareApiTypes = EmptyList.INSTANCE;
        Options shareApiOptions = module.makeOptions(false, false);
        // This ShareApi, from app.api.share, and the UploadApi below are what ThirdViewModelDef
        // resolves for InformationShareViewModel.
        BeanDefinition shareApiBean = new BeanDefinition(shareApiScope, Reflection.getOrCreateKotlinClass(ShareApi.class), null, shareApiDefinition, Kind.Single, shareApiTypes, shareApiOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), shareApiBean);
        EvcSettingsDefinition evcSettingsDefinition = EvcSettingsDefinition.instance;
        Qualifier uploadApiScope = module.getRootScope();
        EmptyList uploadApiTypes = EmptyList.INSTANCE;
        Options uploadApiOptions = module.makeOptions(false, false);
        BeanDefinition uploadApiBean = new BeanDefinition(uploadApiScope, Reflection.getOrCreateKotlinClass(UploadApi.class), null, evcSettingsDefinition, Kind.Single, uploadApiTypes, uploadApiOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), uploadApiBean);
        EvcHelperDefinition evcHelperDefinition = EvcHelperDefinition.instance;
        Qualifier folderRepositoryScope = module.getRootScope();
        EmptyList folderRepositoryTypes = EmptyList.INSTANCE;
        Options folderRepositoryOptions = module.makeOptions(false, false);
        // FolderRepository, built by EvcHelperDefinition, is the only entry here with a second
        // type bound to it.
        BeanDefinition folderRepositoryBean = new BeanDefinition(folderRepositoryScope, Reflection.getOrCreateKotlinClass(FolderRepository.class), null, evcHelperDefinition, Kind.Single, folderRepositoryTypes, folderRepositoryOptions, new Properties());
        // The binding below edits this same BeanDefinition after it is already in the set, adding
        // FolderDao to its bound types. FourthViewModelDef's FolderDao lookup then receives this
        // singleton.
        ModuleKt.addDefinition(module.getDefinitions(), folderRepositoryBean);
        // The folder repository is also exposed as FolderDao
        DefinitionBindingKt.bind(folderRepositoryBean, Reflection.getOrCreateKotlinClass(FolderDao.class));
        DefaultServiceFactoryDef defaultServiceFactoryDef = DefaultServiceFactoryDef.INSTANCE;
        Qualifier folderMapperScope = module.getRootScope();
        EmptyList folderMapperTypes = EmptyList.INSTANCE;
        Options folderMapperOptions = module.makeOptions(false, false);
        // Kind.Factory makes Koin call DefaultServiceFactoryDef on every FolderMapper request, so
        // mappers are never shared.
        BeanDefinition folderMapperBean = new BeanDefinition(folderMapperScope, Reflection.getOrCreateKotlinClass(FolderMapper.class), null, defaultServiceFactoryDef, Kind.Factory, folderMapperTypes, folderMapperOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), folderMapperBean);
        // Unit.INSTANCE is the Kotlin no-value result the module block has to return.
        return Unit.INSTANCE;
    }
}
