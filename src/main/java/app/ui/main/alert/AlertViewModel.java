package app.ui.main.alert;

import g.l.j_2;

import app.base.BaseEventViewModel;
import app.ui.main.alert.model.AlertState;
import app.ui.main.alert.model.AlertUiModel;

/**
 * The only addition to the base class is alertEvent, typed to AlertUiModel.
 */
public final class AlertViewModel extends BaseEventViewModel<AlertState> {
  public final j_2<AlertUiModel> alertEvent = new j_2<>();
}
