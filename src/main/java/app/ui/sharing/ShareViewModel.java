/*
 * Holds state for a share confirmation screen: an observable UI model for data binding, a state
 * flow of document state and the Information being shared. Both observables start empty. The app
 * and resourceRepository arguments are accepted but not kept.
 */
package app.ui.sharing;

import android.app.Application;

import androidx.databinding.ObservableField;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.core.PreferencesStore;
import app.resource.repository.ResourceRepository;
import app.ui.base.ListItemEventHandler;
import app.ui.sharefield.DocumentMapper;

import o.c.a.a.p.c.d0.a.confirmation.ConfirmationUiModel;
import o.c.a.a.p.c.d0.a.confirmation.DocumentsState;
import o.c.a.a.p.c.d0.a.confirmation.InformationState;

import org.belbezo.evc.android.models.Information;

public final class ShareViewModel extends ListItemEventHandler<InformationState> {

    public final PreferencesStore datastore;
    public final DocumentMapper mapper;

    public final ObservableField<ConfirmationUiModel> uiState;

    public final MutableStateFlow<DocumentsState> events2;
    public final StateFlow<DocumentsState> eventsFlow;
    /**
     * Mutable and null after construction, since the constructor never assigns it.
     */
    public Information information;

    public ShareViewModel(Application app, PreferencesStore datastore,
                          DocumentMapper mapper, ResourceRepository resourceRepository) {
        super();

        this.datastore = datastore;
        this.mapper = mapper;
        // The starting model has every value argument null and both flags false.
        ConfirmationUiModel uiModel = new ConfirmationUiModel(null,
                null, null, null, null, null,
                null, null, null, null, false, false, 4095);
        this.uiState = new ObservableField<>(uiModel);
        this.events2 = StateFlowKt.MutableStateFlow(DocumentsState.Empty.EMPTY);
        // The same flow instance is exposed as a read-only StateFlow, so observers cannot emit
        // into it.
        this.eventsFlow = events2;
    }


}
