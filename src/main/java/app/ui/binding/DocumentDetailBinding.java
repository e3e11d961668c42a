/*
 * Binds a confirmation card for a shared document to a ShareViewModel and handles its three
 * clickable views. The view model's uiState ObservableField is registered as local field 0, so
 * each change to it returns through onFieldChange and sets dirty bit 1. executeBindings then
 * copies the current ConfirmationUiModel into the title, date line, location, description, flag
 * visibility and card highlight. Clicks dispatch on listener ids: the share text and action button
 * send UI events through the view model. The edit button records a preference and replaces uiState
 * with the alert cleared, which in turn triggers a rebind.
 */
package app.ui.binding;

import android.content.SharedPreferences;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.Information;

import app.ui.listeners.ClickListener;
import app.ui.sharing.ShareViewModel;
import o.c.a.a.p.c.d0.a.confirmation.ConfirmationUiModel;
import o.c.a.a.p.c.d0.a.confirmation.InformationState;
import app.util.CoroutineUtilsKt;
import app.base.BaseEventViewModel;

public class DocumentDetailBinding extends DocumentListBinding implements ClickListener.ClickHandler {

  /**
   * Views with an id but no binding tag; the recycler view is placed at index 10 of the array that
   * mapBindings fills.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bits: 1 uiState content changed, 2 view model replaced, 4 full rebind. Mask 7 means any of
   * them.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout container;

  public final MaterialCardView card;

  public final TextView title;

  public final TextView dateText;

  public final TextView locationText;

  public final TextView descriptionText;

  public final TextView flagText;

  public final Button actionButton;

  public final TextView shareText;

  public final View.OnClickListener linkClickListener;

  public final View.OnClickListener editClickListener;

  public final View.OnClickListener detailsClickListener;

  static {
    sViewsWithIds.put(R.id.rv_evidence_documents, 10);
  }

  public DocumentDetailBinding(DataBindingComponent bindingComponent, View root) {
    // 11 slots: indices 0 to 9 come from tagged views and index 10 comes from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private DocumentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the edit button at index 2 and the recycler view at index 10. One local
    // field is reserved for observing uiState.
    super(bindingComponent, root, 1, (Button) bindings[2], (RecyclerView) bindings[10]);
    // The binding tag is only needed by mapBindings to locate a view, so each view's tag is
    // cleared once the view is taken.
    this.button.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.card = (MaterialCardView) bindings[1];
    this.card.setTag(null);
    this.title = (TextView) bindings[3];
    this.title.setTag(null);
    this.dateText = (TextView) bindings[4];
    this.dateText.setTag(null);
    this.locationText = (TextView) bindings[5];
    this.locationText.setTag(null);
    this.descriptionText = (TextView) bindings[6];
    this.descriptionText.setTag(null);
    this.flagText = (TextView) bindings[7];
    this.flagText.setTag(null);
    this.actionButton = (Button) bindings[8];
    this.actionButton.setTag(null);
    this.shareText = (TextView) bindings[9];
    this.shareText.setTag(null);

    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Ids 1 to 3 are the cases that onItemClicked switches on.
    this.linkClickListener = new ClickListener(this, 3);
    this.editClickListener = new ClickListener(this, 1);
    this.detailsClickListener = new ClickListener(this, 2);

    synchronized (this) {
      // Start with a full rebind so the first pass attaches the listeners and fills the texts.
      this.dirtyFlags = 4L;
    }

    this.requestRebind();
  }

  @Override
  public void executeBindings() {
    final long dirtyFlags;
    // The flags are read and cleared together under the lock, so a bit set by another thread
    // during binding stays for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    boolean JavaLangObjectNull = false;
    CharSequence endDateStr = null;
    String cardTitle = null;
    String startDateStr = null;
    ObservableField<ConfirmationUiModel> uiState = null;
    boolean ConfirmationshowAlert = false;
    String time = null;
    String eventLocation = null;
    String eventDescription = null;
    boolean detailsExists = false;
    ShareViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 7L) != 0) {
      JavaLangObjectNull = (viewModel) != (null);
      if (JavaLangObjectNull) {
        uiState = viewModel.uiState;
      }
      // Registration is redone on each pass. If the view model or its field changed, the old field
      // stops being observed and the new one, or none when null, is watched.
      this.updateRegistration(0, uiState);

      // With no view model, no uiState or an empty state, every value stays null or false, and the
      // views are bound to those values.
      if (uiState != null) {
        ConfirmationUiModel Confirmation = uiState.get();
        if (Confirmation != null) {
          time = Confirmation.time;
          cardTitle = Confirmation.title;
          detailsExists = Confirmation.hasSupportingDocument;
          eventLocation = Confirmation.eventLocation;
          startDateStr = Confirmation.startDateStr;
          eventDescription = Confirmation.eventDescription;
          ConfirmationshowAlert = Confirmation.showAlert;
          endDateStr = Confirmation.endDateStr;
        }
      }
    }
    // Listeners never change, so they are attached only on a full rebind.
    if ((dirtyFlags & 4L) != 0) {
      this.button.setOnClickListener(this.editClickListener);
      this.actionButton.setOnClickListener(this.detailsClickListener);
      this.shareText.setOnClickListener(this.linkClickListener);
    }
    if ((dirtyFlags & 7L) != 0) {
      // The card is highlighted while showAlert is true; the edit button's handler clears it.
      CoroutineUtilsKt.setCardHighlighted(this.card, ConfirmationshowAlert);
      CoroutineUtilsKt.bindText(this.title, null, cardTitle);

      // "<from> to <until> at <time>", leaving out the parts that are empty
      TextView dateView = this.dateText;
      // A document may have no start date: its part is then empty. time is never null.
      Intrinsics.checkNotNullParameter(dateView, "<this>");
      startDateStr = startDateStr == null ? "" : startDateStr;
      Intrinsics.checkNotNullParameter(time, "time");
      StringBuilder builder;
      // Example: start "A", end "B" and time "T" give "A to B at T". With an empty end and an
      // empty time, the line is just "A".
      if (endDateStr != null && endDateStr.length() != 0) {
        startDateStr = startDateStr + " to " + endDateStr;
        if (time.length() > 0) {
          builder = new StringBuilder().append(startDateStr).append(" at ");
          if (time.length() == 0) {
            time = "";
          }
          startDateStr = builder.append(time).toString();
        }
      } else if (time.length() > 0) {
        builder = new StringBuilder().append(startDateStr).append(" at ");
        if (time.length() == 0) {
          time = "";
        }
        startDateStr = builder.append(time).toString();
      }
      dateView.setText(startDateStr);

      CoroutineUtilsKt.bindText(this.locationText, null, eventLocation);
      CoroutineUtilsKt.bindText(this.descriptionText, null, eventDescription);
      // The flag text is shown only when a supporting document exists.
      CoroutineUtilsKt.setVisible(this.flagText, detailsExists);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // Id 4 is the view model. A new one sets bit 2, which falls under mask 7, so every bound view
    // is refreshed.
    if (4 == variableId) {
      this.viewModel = (ShareViewModel) variable;
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0, the uiState field, is observed.
        return onChangeViewModelUiState((ObservableField<ConfirmationUiModel>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelUiState(ObservableField<ConfirmationUiModel> ViewModelUiState, int fieldId) {
    // 0 stands for a change of all properties
    if (fieldId == 0) {
      // Returning true makes the framework schedule a rebind with bit 1 set. Changes to a single
      // property id return false.
      synchronized(this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onItemClicked(int position, View view) {
    switch(position) {
      // Share text tapped: sends a Failure state event.
      case 3: {
        BaseEventViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {
          viewModel.sendUIEvent(new InformationState.Failure());
        }
        break;
      }
      // Action button tapped: sends a Loaded state carrying the view model's information.
      case 2: {
        ShareViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;

        ViewModelJavaLangObjectNull = (viewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
          Information viewModelInformation = viewModel.information;
          // If information was never assigned, this throws an uninitialized-property exception
          // instead of sending an event.
          if (viewModelInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("information");
            throw null;
          }
          viewModel.sendUIEvent(new InformationState.Loaded(viewModelInformation));
        }
        break;
      }
      // Edit button tapped: records the confirmation preference, then clears the alert.
      case 1: {
        ShareViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull_1 = false;

        ViewModelJavaLangObjectNull_1 = (viewModel) != (null);
        if (ViewModelJavaLangObjectNull_1) {
          SharedPreferences.Editor editor = viewModel.datastore.preferences.edit();
          Intrinsics.checkNotNullExpressionValue(editor, "editor");
          // apply() writes the flag asynchronously, and the UI update below does not wait for it.
          editor.putBoolean("DocuSAFE:CheckShareDocumentConfirmation", true);
          editor.apply();

          // Setting a new model on uiState notifies the registered callback.
          // onChangeViewModelUiState then sets bit 1, and the card's highlight is removed on the
          // next pass.
          ObservableField<ConfirmationUiModel> uiState = viewModel.uiState;
          ConfirmationUiModel confirmation = uiState.get();
          // With no current state there is nothing to clear, and the tap only writes the
          // preference.
          if (confirmation != null) {
            String documentName = confirmation.documentName;
            String documentId = confirmation.documentId;
            String title = confirmation.title;
            Date startDate = confirmation.startDate;
            String startDateStr = confirmation.startDateStr;
            Date endDate = confirmation.endDate;
            String endDateStr = confirmation.endDateStr;
            String time = confirmation.time;
            String eventLocation = confirmation.eventLocation;
            String eventDescription = confirmation.eventDescription;
            boolean detailsExists = confirmation.hasSupportingDocument;
            // These checks throw if any required string is null, before the new model is built.
            Intrinsics.checkNotNullParameter(documentName, "documentName");
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(eventLocation, "eventLocation");
            Intrinsics.checkNotNullParameter(eventDescription, "eventDescription");

            // same state with the alert cleared
            uiState.set(new ConfirmationUiModel(documentName, documentId, title, startDate, startDateStr, endDate, endDateStr, time, eventLocation, eventDescription, false, detailsExists));
          }
        }
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resets to the full-rebind bit alone, so executeBindings behaves as on the first pass.
      dirtyFlags = 4L;
    }
    requestRebind();
  }
}
