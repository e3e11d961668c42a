/*
 * Drives the folder-picking grid by turning grid clicks into FolderOptionAction events sent
 * through sendUIEvent. It also exposes a FolderOptionState stream that starts Empty, plus an
 * observable UI model. A header click always sends Back, while a folder click depends on step: 1
 * sends SelectFolder, 2 sends SelectFolderCopy, and other values send nothing. step is public and
 * starts at 1, and this class never changes it, so SelectFolderCopy is sent only after outside
 * code sets step to 2.
 */
package app.folder.option;

import android.app.Application;

import androidx.databinding.ObservableField;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.belbezo.evc.android.dev.R;

import app.core.AppDispatchers;
import app.folder.option.model.FolderOptionAction;
import app.folder.option.model.FolderOptionItem;
import app.folder.option.model.FolderOptionState;
import app.folder.option.model.FolderOptionUiModel;
import app.folder.repo.FolderDao;
import app.ui.base.GridItemEventHandler;

import kotlin.jvm.internal.Intrinsics;

public final class FolderOptionViewModel extends GridItemEventHandler<FolderOptionAction> {
    public final FolderOptionMapper mapper;
    public final FolderDao repository;
    public final MutableStateFlow<FolderOptionState> mutableState;
    public final StateFlow<FolderOptionState> state;
    public int step;
    public final ObservableField<FolderOptionUiModel> uiModel;

    public final AppDispatchers dispatchers;

    public FolderOptionViewModel(Application appContext,
                                  AppDispatchers appDispatchers,
                                  FolderDao repository,
                                  FolderOptionMapper mapper) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(mapper, "mapper");

        this.dispatchers = appDispatchers;
        this.repository = repository;
        this.mapper = mapper;
        FolderOptionState folderOptionState = FolderOptionState.Empty.INSTANCE;
        this.mutableState = StateFlowKt.MutableStateFlow(folderOptionState);
        // Same object as mutableState, typed as a read-only StateFlow for observers.
        this.state = this.mutableState;
        this.step = 1;
        // Starts with no title and the add-documentation string as subtitle, the same values as
        // FolderOptionUiModel's no-argument constructor.
        this.uiModel = new ObservableField<>(new FolderOptionUiModel(null,
                Integer.valueOf(R.string.folder_option_content_create_add_documentation)));
    }

    @Override
    public void onGridHeaderClicked(FolderOptionItem.NewFolderItem item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        sendUIEvent(FolderOptionAction.Back.INSTANCE);
    }

    @Override
    public void onGridItemClicked(FolderOptionItem.FolderItem item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");

        int i = this.step;
        // Only steps 1 and 2 pick a folder; any other step ignores the click.
        if (i != 1 && i != 2) {
            return;
        }
        // Example: with step 2 and a folder named "Tax" with id "7", this sends
        // SelectFolderCopy("Tax", "7"); with step 1 it sends SelectFolder("Tax", "7").
        sendUIEvent(i != 1 ? new FolderOptionAction.SelectFolderCopy(item.name, item.id) : new FolderOptionAction.SelectFolder(item.name, item.id));
    }
}
