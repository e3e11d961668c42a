/*
 * Holds the action screen's dependencies and selection, and launches deletion coroutines in the
 * view model scope, which cancels them when the view model is cleared. The constructor hands the
 * signed-in user, if there is one, to the collection service. When runPendingWork is called, the
 * state field chooses the work: 1 deletes a folder, 2 deletes collections, and any other value
 * launches nothing. launchCollection deletes one given collection instead. Each coroutine receives
 * this view model, so the coroutine functions have its public fields to work with.
 */
package app.ui.action;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import app.collection.service.CollectionService;
import app.collection.service.UserService;
import app.core.AppDispatchers;
import app.data.dao.FileUploadDao;
import app.resource.repository.CollectionRepository;
import app.folder.repo.FolderDao;
import app.ui.action.model.ActionModel;
import app.ui.action.model.ActionUiModel;
import app.base.BaseEventViewModel;

import org.belbezo.evc.android.app.EvcApp;
import org.belbezo.evc.android.models.Collection;
import org.belbezo.evc.android.models.UserData;

public final class ActionViewModel extends BaseEventViewModel<ActionModel> {

    public final Application application;
    public final FolderDao folderRepository;
    public final CollectionService collectionService;
    public final FileUploadDao fileUploadsDao;
    public final UserService userService;

    /**
     * An ObservableField, so views bound to it are notified each time a new ActionUiModel is set.
     */
    public final ObservableField<ActionUiModel> uiState = new ObservableField<>();
    /**
     * Read by runPendingWork; it starts at 1, so a confirm arriving before anything changes it
     * launches a folder deletion.
     */
    public int state = 1;
    public String selectedActionId, selectedFileName;

    /**
     * Of the eight arguments, appContext, appDispatchers and collectionRepository are only
     * null-checked and are not kept.
     */
    public ActionViewModel(Application app,
                           Application appContext,
                           AppDispatchers appDispatchers,
                           CollectionRepository collectionRepository,
                           FolderDao folderRepository,
                           CollectionService collectionService,
                           FileUploadDao fileUploadsDao,
                           UserService userService) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        Intrinsics.checkNotNullParameter(collectionRepository, "collectionRepository");
        Intrinsics.checkNotNullParameter(folderRepository, "folderRepository");
        Intrinsics.checkNotNullParameter(collectionService, "collectionService");
        Intrinsics.checkNotNullParameter(fileUploadsDao, "fileUploadsDao");
        Intrinsics.checkNotNullParameter(userService, "userService");

        this.application = app;
        this.folderRepository = folderRepository;
        this.collectionService = collectionService;
        this.fileUploadsDao = fileUploadsDao;
        this.userService = userService;
        // The collection service reads the signed-in user's keys, so it gets that user before any
        // deletion (as DocumentationViewModel does).
        UserData user = EvcApp.currentUser;
        // With no signed-in user, storeUserData is skipped and the service is left as it was.
        if (user != null) {
            collectionService.storeUserData(app, user);
        }
    }

    /**
     * Static, so it takes the view model explicitly; the returned Job lets the caller wait for or
     * cancel that one deletion.
     */
    public static final Job launchCollection(ActionViewModel actionViewModel,
                                             Collection c) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(actionViewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, cont) -> DeleteCollectionCoroutineKt.deleteCollection(actionViewModel, c, cont)
        );
    }

    /**
     * Each call launches a new coroutine, and state is not reset here, so two calls in a row start
     * two deletions of the same kind.
     */
    public void runPendingWork() {
        switch (state) {
            case 1:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (scope, cont) -> DeleteFolderCoroutineKt.deleteFolder(this, cont));
                break;
            case 2:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (scope, cont) -> DeleteCollectionsCoroutineKt.deleteCollections(this, cont));
                break;
        }
    }
}
