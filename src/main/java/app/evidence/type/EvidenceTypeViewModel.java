/*
 * Holds the state for the evidence-type screen, with actions typed as FolderAction through
 * BaseEventViewModel. The state is a FolderState stream that starts as FolderState.Empty,
 * alongside a LiveData of DocumentTypeUIModel values and a step counter. The constructor rejects
 * any null argument before it stores the context and the resource repository.
 */
package app.evidence.type;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.base.BaseEventViewModel;
import app.core.AppDispatchers;
import app.evidence.folder.DocumentTypeUIModel;
import app.evidence.folder.FolderAction;
import app.evidence.folder.FolderState;
import app.resource.repository.ResourceRepository;

import kotlin.jvm.internal.Intrinsics;

public final class EvidenceTypeViewModel extends BaseEventViewModel<FolderAction> {
    public final Application appContext;
    public final ResourceRepository resourceRepository;
    public final MutableLiveData<DocumentTypeUIModel> events4;
    public final MutableStateFlow<FolderState> mutableState;
    /**
     * Same object as mutableState, exposed as a read-only StateFlow so observers cannot emit into
     * it.
     */
    public final StateFlow<FolderState> state;
    public int step;

    public EvidenceTypeViewModel(Application appContext,
                                 AppDispatchers appDispatchers,
                                 ResourceRepository resourceRepository) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        Intrinsics.checkNotNullParameter(resourceRepository, "resourceRepository");

        this.appContext = appContext;
        this.resourceRepository = resourceRepository;
        // Created without a value, so getValue returns null until one is set.
        this.events4 = new MutableLiveData<>();
        this.mutableState = StateFlowKt.MutableStateFlow(FolderState.Empty.instance);
        this.state = this.mutableState;
        // step starts at 1, as in FolderOptionViewModel.
        this.step = 1;
    }
}
