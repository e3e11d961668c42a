/*
 * Binds a share-field form layout to a ShareFieldViewModel. executeBindings reads the view model's
 * observable uiModel and pushes its strings and flags into the mapped views. The click and text
 * listeners created in the constructor route back into onItemClicked and onTextChanged by integer
 * id. Each user edit replaces the whole ShareFieldUIModel with a copy, which reaches
 * onFieldChange, sets a dirty bit and schedules the next executeBindings. mDirtyFlags is shared by
 * all these paths: bit 1 means the model changed, bit 2 that the view model variable was set, and
 * bit 4 that listeners still need attaching.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.Information;
import org.belbezo.evc.android.models.MediaItem;

import app.base.BaseEventViewModel;
import app.ui.listeners.ClickListener;
import app.ui.listeners.TextChangeListener;
import app.ui.sharefield.ShareFieldViewModel;
import app.share.action.DocumentsEvent;
import app.share.action.ShareEvent;
import app.share.action.ShareFieldUIModel;

public class DocumentTypeContentBinding2 extends ListBaseBinding implements TextChangeListener.TextChangeHandler, ClickListener.ClickHandler {
    /**
     * Maps the RecyclerView's id to slot 14, so mapBindings stores that view in objArr[14]; 14 is
     * the last of the 15 slots requested in the public constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each listener below carries the integer id given to it in the constructor, and that id is
     * what onItemClicked or onTextChanged switches on.
     */
    public final View.OnClickListener onClickAddDocument;
    public final View.OnClickListener onClickSelectAll;
    public final View.OnClickListener onClickSelectDate;
    public final View.OnClickListener onClickSelectReference;
    public final View.OnClickListener onClickSelectTime;
    public final View.OnClickListener onClickSave;
    public final View.OnClickListener onClickStartDateTime;
    public final View.OnClickListener onClickEndDateTime;
    public final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged referenceNumberObserver;
    public final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged noteObserver;
    public final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged startDateObserver;
    /**
     * Pending-rebind bits: 1 = uiModel changed, 2 = viewModel set, 4 = listeners and text watchers
     * still to attach; after the constructor's first assignment every read and write goes through
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rv_evidence_documents, 14);
    }

    public DocumentTypeContentBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Allocates 15 view slots; the private constructor casts each slot to a fixed view type,
        // so the slot indices must match the layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, sViewsWithIds));
    }

    private DocumentTypeContentBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 is the number of observables this binding watches, matching the single
        // updateRegistration(0, ...) in executeBindings; slots 0, 3 and 14 go to the base class as
        // container, button and the RecyclerView.
        super(dataBindingComponent, view, 1,
                (LinearLayout) objArr[0], (Button) objArr[3],
                (RecyclerView) objArr[14]
        );
        mDirtyFlags = -1L;
        // Clears the binding marker that mapBindings used to find each view, leaving the view's
        // tag free.
        container.setTag(null);
        button.setTag(null);
        o_titleView = (TextView) objArr[1];
        o_titleView.setTag(null);
        o_referenceInput = (TextInputEditText) objArr[10];
        o_referenceInput.setTag(null);
        o_startDateLabel = (TextView) objArr[11];
        o_startDateLabel.setTag(null);
        o_selectDateButton = (Button) objArr[12];
        o_selectDateButton.setTag(null);
        o_timeLabel = (TextView) objArr[13];
        o_timeLabel.setTag(null);
        o_evidenceCard = (MaterialCardView) objArr[2];
        o_evidenceCard.setTag(null);
        o_startDateInput = (TextInputEditText) objArr[4];
        o_startDateInput.setTag(null);
        o_endDateInput = (TextInputEditText) objArr[5];
        o_endDateInput.setTag(null);
        o_timeInput = (TextInputEditText) objArr[6];
        o_timeInput.setTag(null);
        o_timeLabel2 = (TextView) objArr[7];
        o_timeLabel2.setTag(null);
        o_noteInput = (TextInputEditText) objArr[8];
        o_noteInput.setTag(null);
        o_descriptionInput = (TextInputEditText) objArr[9];
        o_descriptionInput.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 2, 7 and 8 belong to text watchers and reach onTextChanged; the rest reach
        // onItemClicked.
        onClickSelectReference = new ClickListener(this, 4);
        startDateObserver = new TextChangeListener(this, 2);
        onClickSelectDate = new ClickListener(this, 10);
        referenceNumberObserver = new TextChangeListener(this, 8);
        onClickSelectTime = new ClickListener(this, 6);
        noteObserver = new TextChangeListener(this, 7);
        onClickStartDateTime = new ClickListener(this, 3);
        onClickAddDocument = new ClickListener(this, 1);
        onClickEndDateTime = new ClickListener(this, 11);
        onClickSelectAll = new ClickListener(this, 9);
        onClickSave = new ClickListener(this, 5);

        // Replaces the -1 set above with bit 4 alone; because 4 lies inside mask 7, the first
        // executeBindings both attaches listeners and binds values.
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    /**
     * Writes text typed into one of three inputs back to the model by replacing uiModel with a
     * copy; a null view model or null model drops the edit. The set triggers onFieldChange and a
     * rebind, which then meets the same text already on screen.
     */
    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        // The last argument of copy marks the fields taken over from the current model
        if (sourceId == 7) {
            ShareFieldViewModel viewModel3 = viewModel;
            if (viewModel3 == null) {
                return;
            }
            androidx.databinding.ObservableField uiState11 = viewModel3.uiModel;
            ShareFieldUIModel fieldUiModel6 = (ShareFieldUIModel) uiState11.get();
            if (fieldUiModel6 == null) {
                return;
            }
            // 31743 is 32767 with only bit 10 (1024) cleared, so only the eleventh argument, the
            // typed text, replaces the current value.
            ShareFieldUIModel copy = ShareFieldUIModel.copy$default(fieldUiModel6, null, null, null, null, null, null, null, null, false, null, text.toString(), false, false, false, null, 31743); // description = text

            uiState11.set(copy);
        } else if (sourceId == 8) {
            ShareFieldViewModel viewModel3 = viewModel;
            if (viewModel3 == null) {
                return;
            }
            androidx.databinding.ObservableField uiState8 = viewModel3.uiModel;

            ShareFieldUIModel fieldUiModel3 = (ShareFieldUIModel) uiState8.get();
            if (fieldUiModel3 == null) {
                return;
            }

            // 32255 is 32767 minus 512, clearing bit 9, so only the tenth argument takes the new
            // text.
            ShareFieldUIModel copy = ShareFieldUIModel.copy$default(fieldUiModel3, null, null,
                    null, null, null, null, null, null, false, text.toString(), null, false, false, false, null, 32255); // location = text
            uiState8.set(copy);
        } else {
            // Any source id other than 2, 7 or 8 is ignored.
            if (sourceId != 2) {
                return;
            }
            ShareFieldViewModel viewModel5 = viewModel;
            if (viewModel5 != null) {
                androidx.databinding.ObservableField uiState4 = viewModel5.uiModel;
                ShareFieldUIModel fieldUiModel = (ShareFieldUIModel) uiState4.get();
                if (fieldUiModel == null) {
                    return;
                }

                // 32763 clears only bit 2 (value 4), so the third argument, the text, is the one
                // change.
                ShareFieldUIModel copy = ShareFieldUIModel.copy$default(fieldUiModel, null, null,
                        text.toString(), null, null, null, null, null, false, null, null, false, false, false, null, 32763); // reference = text
                uiState4.set(copy);
            }
        }
    }

    /**
     * Dispatches a click by its listener id. Each case does nothing when viewModel is null, and
     * cases that edit the model also stop when uiModel holds null.
     */
    @Override
    public final void onItemClicked(int index, View view) {
        switch (index) {
            case 1: {
                ShareFieldViewModel viewModel9 = viewModel;
                if (viewModel9 != null) {
                    // The preference is written before the model is read, so it is stored even
                    // when uiModel is null.
                    app.util.Outline.putBoolean(viewModel9.datastore.preferences, "editor", "DocuSAFE:CheckShareDocument", true);
                    androidx.databinding.ObservableField uiState = viewModel9.uiModel;
                    ShareFieldUIModel fieldUiModel5 = (ShareFieldUIModel) uiState.get();
                    if (fieldUiModel5 == null) {
                        break;
                    }
                    // 28671 leaves only bit 12 (4096) clear, so only the thirteenth argument,
                    // false, is applied.
                    uiState.set(ShareFieldUIModel.copy$default(fieldUiModel5, null, null, null, null, null, null, null, null, false, null, null,
                            false, false, false, null, 28671)); // showAlert = false
                }
                break;
            }
            case 3: {
                BaseEventViewModel baseEventViewModel2 = viewModel;
                if (baseEventViewModel2 != null) {
                    // Cases 3, 4, 6 and 11 change no state here; they only post a UI event for
                    // observers of the view model.
                    baseEventViewModel2.sendUIEvent(new ShareEvent.TitleRes(R.string.document_type_content_select_start_date));
                }
                break;
            }
            case 4: {
                BaseEventViewModel baseEventViewModel = viewModel;
                if (baseEventViewModel != null) {
                    baseEventViewModel.sendUIEvent(new ShareEvent.MessageRes(R.string.document_type_content_select_end_date));
                }
                break;
            }
            case 5: {
                ShareFieldViewModel viewModel6 = viewModel;
                if (viewModel6 != null) {
                    androidx.databinding.ObservableField uiState = viewModel6.uiModel;
                    ShareFieldUIModel uiModel = (ShareFieldUIModel) uiState.get();
                    if (uiModel == null) {
                        break;
                    }
                    // 32511 clears bit 8 (256), so only the ninth argument changes; it is the
                    // inverse of the current includeEndDate, making repeated clicks alternate.
                    uiState.set(ShareFieldUIModel.copy$default(uiModel, null, null, null, null, null, null, null, null, !uiModel.includeEndDate, null, null,
                            false, false, false, null, 32511)); // includeEndDate toggled
                }
                break;
            }
            case 6: {
                BaseEventViewModel baseEventViewModel3 = viewModel;
                if (baseEventViewModel3 != null) {
                    baseEventViewModel3.sendUIEvent(new ShareEvent.BodyRes(R.string.document_type_content_select_time));
                }
                break;
            }
            case 9: {
                ShareFieldViewModel viewModel10 = viewModel;
                if (viewModel10 != null) {
                    ShareFieldUIModel fieldUiModel6 = (ShareFieldUIModel) viewModel10.uiModel.get();
                    if (fieldUiModel6 == null) {
                        break;
                    }

                    Iterable<MediaItem> items = viewModel10.mediaItems;
                    // The capacity is the item count when mediaItems is a Collection, otherwise
                    // 10.
                    ArrayList<MediaItem> destination = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (MediaItem item : items) {
                        // Every item gets the inverse of the current flag: with selectAllDocuments
                        // false, all items become selected and the flag below flips to true; a
                        // second click clears them all.
                        item.setSelected(!fieldUiModel6.selectAllDocuments);
                        destination.add(item);
                    }

                    // The items were changed in place; only the list holding them is new.
                    List<MediaItem> mediaItems = kotlin.collections.CollectionsKt.toMutableList(destination);

                    viewModel10.mediaItems = mediaItems;
                    // Posts the remapped list so observers of mutableEvents see the new selection.
                    viewModel10.mutableEvents.setValue(new DocumentsEvent.Documents(viewModel10.mapper.mapToDocuments(mediaItems, true)));

                    // 30719 clears only bit 11 (2048), so only the twelfth argument, the toggled
                    // selectAllDocuments, is applied.
                    viewModel10.uiModel.set(ShareFieldUIModel.copy$default(fieldUiModel6, null, null, null, null, null, null, null, null, false, null, null,
                            !fieldUiModel6.selectAllDocuments, false, false, null, 30719)); // selectAllDocuments toggled
                }
                break;
            }
            case 10: {
                ShareFieldViewModel viewModel4 = viewModel;
                if (viewModel4 != null) {
                    ShareFieldUIModel uiModel = (ShareFieldUIModel) viewModel4.uiModel.get();
                    if (uiModel == null) {
                        break;
                    }
                    String documentTitle = viewModel4.searchText;
                    String documentType = viewModel4.currentFolder;
                    String reference = uiModel.title;
                    Date startDate = uiModel.startDate;
                    // The end date is passed only while includeEndDate is on; otherwise
                    // Information gets null.
                    Date endDate = uiModel.includeEndDate ? uiModel.endDate : null;
                    String time = uiModel.time;
                    String description = uiModel.eventDescription;
                    String location = uiModel.eventLocation;
                    // Only items whose getSelected() is true are collected, and an empty list is
                    // passed when none are.
                    ArrayList<MediaItem> selectedItems = new ArrayList<>();
                    for (MediaItem item : viewModel4.mediaItems) {
                        if (item.getSelected()) {
                            selectedItems.add(item);
                        }
                    }
                    // Location comes before description in this constructor's argument order.
                    Information information = new Information(documentTitle, documentType, reference, startDate, endDate, time, location, description, selectedItems);
                    // The snapshot goes out as one ShowInformation event, and uiModel is left
                    // unchanged.
                    viewModel4.sendUIEvent(new ShareEvent.ShowInformation(information));
                }
                break;
            }
            case 11: {
                BaseEventViewModel baseEventViewModel4 = viewModel;
                if (baseEventViewModel4 != null) {
                    baseEventViewModel4.sendUIEvent(ShareEvent.Initial.INSTANCE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Snapshots and clears the dirty bits under the lock, then does only the work those bits call
     * for; changes that arrive meanwhile set new bits and schedule another pass.
     */
    @Override
    public void executeBindings() {
        long jFlags;
        synchronized (this) {
            jFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ShareFieldViewModel vm = viewModel;
        // Any of bits 1, 2 or 4 means values must be rebound; for example, flags of 4 alone from
        // the constructor still give a nonzero mask.
        long jMask = 7L & jFlags;
        String time = null;
        String titleText = null;
        String reference = null;
        // These defaults stay null or false when viewModel or its uiModel is null, so the views
        // are blanked rather than skipped.
        boolean hasSupportingDocument = false;
        String startDateText = null;
        Integer titleRes = null;
        String endDateText = null;
        boolean includeEndDate = false;
        boolean showAlert = false;
        boolean selectAllDocuments = false;
        String location = null;
        String description = null;

        if (jMask != 0L) {
            androidx.databinding.ObservableField uiState = vm != null ? vm.uiModel : null;
            // Watching uiModel as observable 0 is what lets later set calls reach onFieldChange;
            // when vm is null, passing null drops the watch.
            updateRegistration(0, uiState);
            ShareFieldUIModel uiState2 = (uiState != null ? (ShareFieldUIModel) uiState.get() : null);
            if (uiState2 != null) {
                time = uiState2.time;
                titleText = uiState2.documentName;
                showAlert = uiState2.showAlert;
                selectAllDocuments = uiState2.selectAllDocuments;
                reference = uiState2.title;
                hasSupportingDocument = uiState2.hasSupportingDocument;
                description = uiState2.eventDescription;
                startDateText = uiState2.startDateStr;
                location = uiState2.eventLocation;
                titleRes = uiState2.documentTitleRes;
                includeEndDate = uiState2.includeEndDate;
                endDateText = uiState2.endDateStr;
            }
        }
        // Listeners and text watchers are attached only on bit 4, which only the constructor and
        // invalidateAll set, so model updates never reattach them.
        if ((jFlags & 4L) != 0L) {
            button.setOnClickListener(onClickAddDocument);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(o_referenceInput, null, referenceNumberObserver, null, null);
            o_startDateLabel.setOnClickListener(onClickSelectAll);
            o_selectDateButton.setOnClickListener(onClickSelectDate);
            o_timeLabel.setOnClickListener(onClickEndDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(o_startDateInput, null, startDateObserver, null, null);
            o_endDateInput.setOnClickListener(onClickStartDateTime);
            o_timeInput.setOnClickListener(onClickSelectReference);
            o_timeLabel2.setOnClickListener(onClickSave);
            o_noteInput.setOnClickListener(onClickSelectTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(o_descriptionInput, null, noteObserver, null, null);
        }

        if (jMask != 0L) {
            // The title view receives both the resource id and the document name.
            app.util.CoroutineUtilsKt.bindPrimaryText(o_titleView, titleRes, titleText);
            // TextViewBindingAdapter.setText skips text equal to what is shown, so echoing back an
            // edit that came through onTextChanged does not reset the cursor or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(o_referenceInput, location);
            app.common.BindingAdaptersKt.setSelected(o_startDateLabel, selectAllDocuments);
            app.util.CoroutineUtilsKt.setVisible(o_startDateLabel, hasSupportingDocument);
            app.util.CoroutineUtilsKt.setVisible(o_evidenceCard, showAlert);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(o_startDateInput, reference);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(o_endDateInput, startDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(o_timeInput, endDateText);
            // includeEndDate both enables o_timeInput and marks o_timeLabel2 selected, keeping the
            // two in step.
            app.common.BindingAdaptersKt.setEnabled(o_timeInput, includeEndDate);
            app.common.BindingAdaptersKt.setSelected(o_timeLabel2, includeEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(o_noteInput, time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(o_descriptionInput, description);
        }
    }

    /**
     * Only a change on local observable 0 (uiModel) with field id 0 marks bit 1; returning true
     * makes the base class schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Accepts only variable id 4, which must be a ShareFieldViewModel or the cast throws. Bit 2
     * makes the next pass re-register uiModel from the new view model. Any other id returns false.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        ShareFieldViewModel shareFieldViewModel;
        boolean namespaces;
        Object obj2 = obj;
        if (4 != i) {
            namespaces = false;
        } else {
            shareFieldViewModel = (ShareFieldViewModel) obj2;
            viewModel = shareFieldViewModel;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
            namespaces = true;
        }

        return namespaces;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit still waits for executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Each field is fixed to the objArr slot read in the private constructor, so moving a view in
     * the layout means changing its index there.
     */
    public final TextView o_titleView;
    public final TextInputEditText o_referenceInput;
    public final TextView o_startDateLabel;
    public final Button o_selectDateButton;
    public final TextInputEditText o_startDateInput;
    public final MaterialCardView o_evidenceCard;
    public final TextView o_timeLabel;
    public final TextInputEditText o_endDateInput;
    public final TextInputEditText o_timeInput;
    public final TextView o_timeLabel2;
    public final TextInputEditText o_noteInput;
    public final TextInputEditText o_descriptionInput;

    @Override
    public void invalidateAll() {
        // Resets to bit 4 alone, which still lies inside mask 7 and so redoes both listener
        // attachment and value binding.
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
