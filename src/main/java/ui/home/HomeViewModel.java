/*
 * Drives the home screen. It turns grid clicks into DocumentEvent UI events, publishes a
 * HomeUIModel through an observable field for data binding, and exposes folder list state as a
 * read-only StateFlow. loadUserName must be called to fill the greeting. It reads the stored user
 * name synchronously, updates the model, then starts a CheckEmptyDocumentJob in the view model
 * scope, which is cancelled when the view model is cleared.
 */
package ui.home;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelKt;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.resource.repository.ResourceRepository;
import app.folder.repo.FolderDao;
import app.collection.service.UserService;
import app.ui.base.GridItemEventHandler;
import app.folder.option.model.FolderOptionItem;
import app.home.model.DocumentEvent;
import app.home.model.HomeUIModel;
import app.home.model.ListState;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HomeViewModel extends GridItemEventHandler<DocumentEvent> {
    public final Application appContext;
    public final AppDispatchers appDispatchers;
    public final FolderDao repository;
    public final ResourceRepository resourceRepository;
    public final UserService userService;
    public final ItemMapper mapper;
    public final PreferencesStore datastore;

    /**
     * Writable source of folder list state, starting at EmptyState. folderFlow is the same object,
     * typed as read-only for observers.
     */
    public final MutableStateFlow<ListState> sharedFolderFlow;
    public final StateFlow<ListState> folderFlow;

    public final ObservableField<HomeUIModel> stateHolder;

    public HomeViewModel(Application appContext, AppDispatchers appDispatchers, FolderDao repository,
            ResourceRepository resourceRepository, UserService userService, ItemMapper mapper,
            PreferencesStore datastore) {
        super();
        this.appContext = appContext;
        this.appDispatchers = appDispatchers;
        this.repository = repository;
        this.resourceRepository = resourceRepository;
        this.userService = userService;
        this.mapper = mapper;
        this.datastore = datastore;
        sharedFolderFlow = StateFlowKt.MutableStateFlow(ListState.EmptyState.INSTANCE);
        folderFlow = sharedFolderFlow;
        // Initial model; observers bound to stateHolder see it until loadUserName sets a new one.
        stateHolder = new ObservableField<>(new HomeUIModel(null, null, null, 0, 15));
    }

    @Override
    public void onGridItemClicked(FolderOptionItem.FolderItem item, int position) {
        String name = item.name;
        String id = item.id;
        // Passes the clicked folder's id and name on as a DocumentSelected event.
        sendUIEvent(new DocumentEvent.DocumentSelected(id, name));
    }

    @Override
    public void onGridHeaderClicked(FolderOptionItem.NewFolderItem item, int position) {
        // The new-folder header emits the shared DocumentOpened event, which carries no data.
        sendUIEvent(DocumentEvent.DocumentOpened.INSTANCE);
    }

    public final void loadUserName() {
        // A missing key yields the empty default, which then falls through to "Welcome".
        String userName = datastore.preferences.getString("DocuSAFE:UserName", "");
        // Greets with the first word of the stored user name, if any
        String greeting;
        if (userName != null && userName.length() > 0) {
            // Splits on single spaces and keeps the first piece, so "first second" gives "first".
            // Split keeps empty pieces, so " first" with a leading space gives the empty string.
            greeting = (String) CollectionsKt.firstOrNull(StringsKt.split(userName, new String[]{" "}, false, 0));
            if (greeting == null) {
                greeting = "Welcome";
            }
        } else {
            greeting = "Welcome";
        }
        // Publishes the greeting before the background job is launched, so it shows without
        // waiting for that job.
        stateHolder.set(new HomeUIModel(null, null, greeting, 0, 11));

        // Launched in the view model scope so the job is cancelled with the view model; the lambda
        // hands its continuation to CheckEmptyDocumentJob.run.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new CheckEmptyDocumentJob(this).run(cont));
    }
}
