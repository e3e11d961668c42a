/*
 * Holds the media screen's state as a MutableStateFlow that starts at MediaViewState.Empty, and
 * uses MediaViewAction as the event type of BaseEventViewModel.
 */
package app.main.media.view;

import android.app.Application;

import androidx.annotation.NonNull;

import app.base.BaseEventViewModel;
import app.main.media.view.state.MediaViewAction;
import app.main.media.view.state.MediaViewState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MediaViewModel
        extends BaseEventViewModel<MediaViewAction> {

    /**
     * Public and mutable, so any holder of the view model can set a new state; a new collector
     * first receives the current value.
     */
    @NonNull
    public final MutableStateFlow<MediaViewState> state =
            StateFlowKt.MutableStateFlow(MediaViewState.Empty.INSTANCE);

    public MediaViewModel(@NonNull Application app) {
        super();
    }
}
