/*
 * View model for the alert screen, typed on AlertState, that exposes the alert's texts as an
 * observable AlertUiModel for data binding.
 */
package app.ui.main.alert;

import androidx.databinding.ObservableField;

import app.base.BaseEventViewModel;
import app.ui.main.alert.model.AlertState;
import app.ui.main.alert.model.AlertUiModel;

public final class AlertViewModel extends BaseEventViewModel<AlertState> {
  public final ObservableField<AlertUiModel> alertEvent = new ObservableField<>();
}
