/*
 * Binds a form for creating or editing a collection to a CreateCollectionViewModel through Android
 * data binding. The constructor looks up and stores the views, creates numbered click and
 * text-change callbacks, and asks for a first binding pass. executeBindings reads the view model's
 * uiModel observable and pushes its values into text, visibility, enabled and selected states; it
 * attaches the callbacks only when flag 4 is set. Clicks and edits come back through onItemClicked
 * and onTextChanged, which switch on the callback number and either send actions to the view model
 * or replace uiModel with a modified copy. Replacing uiModel reaches onFieldChange, which marks
 * the binding dirty so the next pass redraws the form; mDirtyFlags, guarded by this object's lock,
 * is the state all these paths share.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseEventViewModel;
import app.collection.create.coroutine.CreateCollectionViewModel;
import app.collection.ui.state.CreateCollectionAction;
import app.collection.ui.state.CollectionCommand;
import app.collection.ui.state.CreateCollectionUiModel;
import app.ui.listeners.ClickListener;
import app.ui.listeners.TextChangeListener;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.MediaItem;

/**
 * Implements both handler interfaces so that each ClickListener and TextChangeListener built in
 * the constructor calls back into this one object with its own number.
 */
public class DocumentTypeContentBinding extends BaseContentBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {

    // region Class Properties ---
    public static final SparseIntArray sViewIds;
    /**
     * Dirty bits that executeBindings reads and clears: 1 means uiModel reported a change, 2 means
     * a new viewModel was set, and 4 means a full pass that also attaches listeners. Every access
     * happens under synchronized(this).
     */
    public long mDirtyFlags;
    public final Button cancelButton;
    /**
     * Callback fields are final and built once in the constructor, and executeBindings attaches
     * them only on a flag-4 pass. The number in each name is the number the handler switches on.
     */
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback6;
    public final TextInputEditText descriptionInput;
    public final TextView emptyLabel;
    public final TextInputEditText firstInput;
    public final View.OnClickListener mCallback7;
    public final ImageView clearIcon;
    public final TextView addDocumentLabel;
    /**
     * Text-change callbacks (numbers 4, 9 and 11) go to onTextChanged rather than onItemClicked.
     */
    public final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback4;
    public final ImageView chevronIcon;
    public final ImageView previewImage;
    public final TextInputEditText notesInput;
    public final TextView helpLabel;
    public final View.OnClickListener mCallback3;
    public final Button saveButton;
    public final TextInputEditText titleInput;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback16;
    public final TextInputEditText secondInput;
    public final View.OnClickListener mCallback8;
    public final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback9;
    public final TextView countLabel;
    public final TextInputEditText thirdInput;
    public final View.OnClickListener mCallback17;
    public final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback11;
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback13;
    public final TextView nameLabel;
    public final TextView subtitleLabel;
    public final TextView titleLabel;
    public final LinearLayout containerLayout;
    public final LinearLayout mediaPanel;
    // endregion Properties ---

    // region Constructor ---
    public DocumentTypeContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Resolves the 24 view slots of the layout in one walk of the view tree. Slot 23 comes
        // from sViewIds and the rest from the views' binding tags; the resulting array goes to the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewIds));
    }

    /**
     * Stores the mapped views and prepares the callbacks. Each cast assumes the layout puts that
     * view type at that slot; if it does not, a ClassCastException is thrown here.
     */
    private DocumentTypeContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observed local field, which is slot 0 used by updateRegistration in
        // executeBindings, together with the four views that the parent class holds.
        super(bindingComponent, root, 1,
                (Button) bindings[5],
                (ImageView) bindings[3],
                (RecyclerView) bindings[23],
                (TextView) bindings[4]);
        // All bits are set while the fields are being filled; they are replaced by 4 below, before
        // the first rebind is requested.
        this.mDirtyFlags = -1L;
        // Each setTag(null) clears the binding marker that mapBindings used to find that view.
        this.actionButton.setTag((Object) null);
        this.iconView.setTag((Object) null);
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        this.containerLayout = linearLayout0;
        linearLayout0.setTag((Object) null);
        ImageView imageView0 = (ImageView) bindings[1];
        this.previewImage = imageView0;
        imageView0.setTag((Object) null);
        TextInputEditText textInputEditText0 = (TextInputEditText) bindings[10];
        this.titleInput = textInputEditText0;
        textInputEditText0.setTag((Object) null);
        TextInputEditText textInputEditText1 = (TextInputEditText) bindings[11];
        this.descriptionInput = textInputEditText1;
        textInputEditText1.setTag((Object) null);
        ImageView imageView1 = (ImageView) bindings[12];
        this.clearIcon = imageView1;
        imageView1.setTag((Object) null);
        TextInputEditText textInputEditText2 = (TextInputEditText) bindings[13];
        this.notesInput = textInputEditText2;
        textInputEditText2.setTag((Object) null);
        ImageView imageView2 = (ImageView) bindings[14];
        this.chevronIcon = imageView2;
        imageView2.setTag((Object) null);
        TextView textView0 = (TextView) bindings[15];
        this.addDocumentLabel = textView0;
        textView0.setTag((Object) null);
        TextView textView1 = (TextView) bindings[16];
        this.helpLabel = textView1;
        textView1.setTag((Object) null);
        LinearLayout linearLayout1 = (LinearLayout) bindings[17];
        this.mediaPanel = linearLayout1;
        linearLayout1.setTag((Object) null);
        TextView textView2 = (TextView) bindings[18];
        this.countLabel = textView2;
        textView2.setTag((Object) null);
        TextView textView3 = (TextView) bindings[19];
        this.nameLabel = textView3;
        textView3.setTag((Object) null);
        TextView textView4 = (TextView) bindings[2];
        this.subtitleLabel = textView4;
        textView4.setTag((Object) null);
        Button button0 = (Button) bindings[20];
        this.saveButton = button0;
        button0.setTag((Object) null);
        Button button1 = (Button) bindings[21];
        this.cancelButton = button1;
        button1.setTag((Object) null);
        TextView textView5 = (TextView) bindings[22];
        this.emptyLabel = textView5;
        textView5.setTag((Object) null);
        TextInputEditText textInputEditText3 = (TextInputEditText) bindings[6];
        this.firstInput = textInputEditText3;
        textInputEditText3.setTag((Object) null);
        TextInputEditText textInputEditText4 = (TextInputEditText) bindings[7];
        this.secondInput = textInputEditText4;
        textInputEditText4.setTag((Object) null);
        TextInputEditText textInputEditText5 = (TextInputEditText) bindings[8];
        this.thirdInput = textInputEditText5;
        textInputEditText5.setTag((Object) null);
        TextView textView6 = (TextView) bindings[9];
        this.titleLabel = textView6;
        textView6.setTag((Object) null);
        this.titleText.setTag((Object) null);
        // Tagging the root with this binding lets data binding utilities retrieve it later from
        // the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each callback carries the number that onItemClicked or onTextChanged switches on, so a
        // case is reached only when its number matches the one given here.
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback15 = new ClickListener(this, 15);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback16 = new ClickListener(this, 16);
        this.mCallback4 = new TextChangeListener(this, 4);
        this.mCallback11 = new TextChangeListener(this, 11);
        this.mCallback9 = new TextChangeListener(this, 9);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback17 = new ClickListener(this, 17);
        this.mCallback12 = new ClickListener(this, 12);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback14 = new ClickListener(this, 14);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback13 = new ClickListener(this, 13);
        // Setting flag 4 under the lock and then requesting a rebind makes the first pass both
        // attach every listener and read the model.
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
    // endregion Constructor ---

    // region Listeners + Handlers
    @Override
    public final void onItemClicked(int resourceId, View view) {
        boolean viewModelNull = false;
        // Every case reads this.viewModel once and does nothing when it is null, so clicks that
        // arrive before setVariable are ignored. Numbers without a case fall to default and are
        // ignored as well.
        switch (resourceId) {
            // Number 1 is previewImage's click; the same handleClick is also reached from
            // emptyLabel through number 17.
            case 1:
                CreateCollectionViewModel viewModel = this.viewModel;
                viewModelNull = viewModel != null;

                if (viewModelNull) {
                    viewModel.handleClick();
                }

                return;
            // Number 2, subtitleLabel's click, sends the Close action.
            case 2:
                BaseEventViewModel viewModel0 = this.viewModel;
                viewModelNull = viewModel0 != null;
                if (viewModelNull) {
                    viewModel0.sendUIEvent(CreateCollectionAction.Close.INSTANCE);
                }
                return;
            // Number 3, actionButton's click, sends the folder name and id of the current model;
            // when there is no model, no event is sent.
            case 3:
                CreateCollectionViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    CreateCollectionUiModel uiModel = viewModel1.uiModel.get();
                    if (uiModel == null) {
                        return;
                    }
                    viewModel1.sendUIEvent(new CreateCollectionAction.FolderSelected(uiModel.folderName, uiModel.folderId));
                }
                return;
            // Numbers 5 and 6 are the clicks on secondInput and thirdInput, which display the
            // start and end date strings; each sends an action carrying a string resource.
            case 5:
                BaseEventViewModel viewModel2 = this.viewModel;
                viewModelNull = viewModel2 != null;
                if (viewModelNull) {
                    viewModel2.sendUIEvent(new CreateCollectionAction.SetTypeTitle(R.string.document_type_content_select_start_date));
                }
                return;
            case 6:
                BaseEventViewModel viewModel3 = this.viewModel;
                viewModelNull = viewModel3 != null;
                if (viewModelNull) {
                    viewModel3.sendUIEvent(new CreateCollectionAction.SetSelectCount(R.string.document_type_content_select_end_date));
                }
                return;
            // Number 7, titleLabel's click, flips includeEndDate by storing a copy of the model.
            // The set reaches onFieldChange, and the following pass reapplies the value. Example:
            // false becomes true, so thirdInput is enabled and titleLabel is selected.
            case 7:
                CreateCollectionViewModel viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    androidx.databinding.ObservableField observable0 = viewModel4.uiModel;
                    CreateCollectionUiModel collectionUiModel = (CreateCollectionUiModel) observable0.get();
                    if (collectionUiModel == null) {
                        return;
                    }
                    boolean includeEndDate = !collectionUiModel.includeEndDate;
                    observable0.set(CreateCollectionUiModel.copy(collectionUiModel, null, null, 0, null, null, null, null, null, null, null, null, null, includeEndDate, null, null, null, null, null, 0, false, false, null, null, false, null, null, 67104767));
                }
                return;
            // Number 8 is titleInput's click, not a text change; titleInput displays the model's
            // time value.
            case 8:
                BaseEventViewModel viewModel5 = this.viewModel;
                viewModelNull = viewModel5 != null;
                if (viewModelNull) {
                    viewModel5.sendUIEvent(new CreateCollectionAction.SetDocumentSavedTitle(R.string.document_type_content_select_time));
                }
                return;
            // Numbers 10 and 12 (the clicks on clearIcon and chevronIcon) send the same action
            // type with different title and body string pairs.
            case 10:
                BaseEventViewModel viewModel6 = this.viewModel;
                viewModelNull = viewModel6 != null;
                if (viewModelNull) {
                    viewModel6.sendUIEvent(new CreateCollectionAction.SetTypeIcon(R.string.msg_title_documentation_context, R.string.msg_body_documentation_context));
                }
                return;
            case 12:
                BaseEventViewModel viewModel7 = this.viewModel;
                viewModelNull = viewModel7 != null;
                if (viewModelNull) {
                    viewModel7.sendUIEvent(new CreateCollectionAction.SetTypeIcon(R.string.documentation_info_header, R.string.documentation_info));
                }
                return;
            // Number 13, addDocumentLabel's click, deselects every media item, publishes the whole
            // list again and then refreshes the selection state, in that order.
            case 13:
                CreateCollectionViewModel viewModel8 = this.viewModel;
                if (viewModel8 != null) {
                    List<MediaItem> list = viewModel8.mediaItems;
                    // The initial capacity equals the current list size, so 3 items give capacity
                    // 3. The same item objects are changed in place and then added to the new
                    // list.
                    ArrayList<MediaItem> list2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (MediaItem selectionItem : list) {
                        selectionItem.setSelected(false);
                        list2.add(selectionItem);
                    }
                    // The view model's list is replaced by a new mutable list of the same items
                    // before mapping, so the command and any later reads see one list.
                    List<MediaItem> updatedList = viewModel8.mediaItems = kotlin.collections.CollectionsKt.toMutableList(list2);
                    // Posts a command built from the whole list, even when that list is empty.
                    viewModel8.get_commands().setValue(new CollectionCommand.AddDocuments(viewModel8.getMapper().mapToItems(updatedList)));
                    viewModel8.updateSelectionState();
                }
                return;
            // Number 14 is helpLabel's click; with no model, nothing happens.
            case 14:
                CreateCollectionViewModel viewModel9 = this.viewModel;
                if (viewModel9 != null) {
                    CreateCollectionUiModel pageUiModel = viewModel9.uiModel.get();
                    if (pageUiModel == null) {
                        return;
                    }
                    // No selection passes false to removeItems (remove all); a selection passes
                    // true.
                    boolean empty = !pageUiModel.showRemove;
                    if (empty) {
                        viewModel9.removeItems(false);
                        return;
                    } else {
                        viewModel9.removeItems(true);
                        return;
                    }
                }
                return;
            // Number 15, saveButton's click, validates the model and then either creates or edits,
            // depending on the view model's step.
            case 15:
                CreateCollectionViewModel viewModelDoc = this.viewModel;
                // Holds the result of create or editCollection, or Unit after a validation error;
                // it stays null when there is no model.
                Object pair = null;
                if (viewModelDoc != null) {
                    CreateCollectionUiModel uiModel = viewModelDoc.uiModel.get();
                    if (uiModel == null) {
                        pair = null;
                    } else {
                        // The checks run in order: title, then start date, then end date. The
                        // first failure sends one validation-error event and stops, so an empty
                        // title together with a missing start date gives a single event.
                        if (uiModel.title.length() == 0) {
                            viewModelDoc.sendUIEvent(new CreateCollectionAction.SetTypeIcon(null, R.string.create_collection_content_validation_error, 1));
                            pair = kotlin.Unit.INSTANCE;
                        } else {
                            if (uiModel.startDate == null) {
                                viewModelDoc.sendUIEvent(new CreateCollectionAction.SetTypeIcon(null, R.string.create_collection_content_validation_error, 1));
                                pair = kotlin.Unit.INSTANCE;
                            } else {
                                // An end date is required only while includeEndDate is true.
                                if (uiModel.includeEndDate && uiModel.endDate == null) {
                                    viewModelDoc.sendUIEvent(new CreateCollectionAction.SetTypeIcon(null, R.string.create_collection_content_validation_error, 1));
                                    pair = kotlin.Unit.INSTANCE;
                                } else {
                                    // Step 1 creates and step 2 edits; any other step returns
                                    // without sending any event.
                                    int state = viewModelDoc.getStep();
                                    if (state != 1) {
                                        if (state != 2) {
                                            return;
                                        } else {
                                            pair = viewModelDoc.editCollection(false);
                                        }
                                    } else {
                                        pair = viewModelDoc.create();
                                    }
                                }
                            }
                        }
                    }
                    // A missing model, or a null result from create or editCollection, also
                    // produces the validation-error event.
                    if (pair == null) {
                        viewModelDoc.sendUIEvent(new CreateCollectionAction.SetTypeIcon(null, R.string.create_collection_content_validation_error, 1));
                        return;
                    }
                    return;
                }
                return;
            // Number 16 is cancelButton's click and calls share; executeBindings enables that
            // button from the model's enableShare.
            case 16:
                CreateCollectionViewModel viewModelShare = this.viewModel;
                viewModelNull = viewModelShare != null;
                if (viewModelNull) {
                    viewModelShare.share();
                }
                return;
            // Number 17, emptyLabel's click.
            case 17:
                CreateCollectionViewModel viewModelAdd = this.viewModel;
                viewModelNull = viewModelAdd != null;
                if (viewModelNull) {
                    viewModelAdd.handleClick();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Receives text changes from the three watchers attached in executeBindings and stores the new
     * text in a copy of uiModel, which triggers a rebind through onFieldChange. Other numbers, a
     * null view model and a null model are ignored.
     */
    @Override
    public final void onTextChanged(int resourceId, CharSequence textChanged, int start, int before, int count) {
        CreateCollectionViewModel viewModel;
        boolean viewModelNull = false;
        switch (resourceId) {
            // Number 4 comes from firstInput, which executeBindings fills from the model's title.
            case 4:
                viewModel = this.viewModel;
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    androidx.databinding.ObservableField observable2 = viewModel.uiModel;
                    CreateCollectionUiModel collectionUiModel2 = (CreateCollectionUiModel) observable2.get();
                    if (collectionUiModel2 != null) {
                        observable2.set(CreateCollectionUiModel.copy(collectionUiModel2, null, null, 0, null, null, null, textChanged.toString(), null, null, null, null, null, false, null, null, null, null, null, 0, false, false, null, null, false, null, null, 67108799));
                    }
                }
                return;
            // Number 9 comes from descriptionInput, which displays eventLocation.
            case 9:
                viewModel = this.viewModel;
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    androidx.databinding.ObservableField observable0 = viewModel.uiModel;
                    CreateCollectionUiModel collectionUiModel = (CreateCollectionUiModel) observable0.get();
                    if (collectionUiModel != null) {
                        observable0.set(CreateCollectionUiModel.copy(collectionUiModel, null, null, 0, null, null, null, null, null, null, null, null, null, false, textChanged.toString(), null, null, null, null, 0, false, false, null, null, false, null, null, 67100671));
                    }
                }
                return;
            // Number 11 comes from notesInput, which displays eventDescription.
            case 11:
                viewModel = this.viewModel;
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    androidx.databinding.ObservableField observable1 = viewModel.uiModel;
                    CreateCollectionUiModel collectionUiModel1 = (CreateCollectionUiModel) observable1.get();
                    if (collectionUiModel1 != null) {
                        observable1.set(CreateCollectionUiModel.copy(collectionUiModel1, null, null, 0, null, null, null, null, null, null, null, null, null, false, null, textChanged.toString(), null, null, null, 0, false, false, null, null, false, null, null, 67092479));
                    }
                }
                return;
        }
    }
    // endregion Listeners + Handlers ---

    @Override
    public void executeBindings() {
        // Works on a snapshot of the dirty bits. Clearing them under the lock means that any
        // change arriving during this pass sets new bits and schedules another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CreateCollectionViewModel viewModelUi = this.viewModel;
        // Any of flags 1, 2 or 4 leads to the model being read again, so a flag-4 pass also
        // refreshes every view.
        long bits = dirtyFlags & 7L;
        // These defaults are pushed to the views when the view model or its model is null: null
        // texts, zero resources and false flags.
        CreateCollectionUiModel collectionUiModel = null;
        String typeName = null;
        Boolean enableShare = null;
        int removeTitle = 0;
        String documentSavedTime = null;
        String eventLocation = null;
        boolean showDocumentSaved = false;
        Integer typeTitle = null;
        String folderName = null;
        Integer btnTitle = null;
        boolean includeEndDate = false;
        int folderTitleRes = 0;
        String time = null;
        boolean showCancel = false;
        String title = null;
        String startDateStr = null;
        String eventDescription = null;
        String selectCount = null;
        String typeIconName = null;
        Integer documentSavedTitleRes = null;
        String endDateStr = null;
        boolean showRemove = false;
        boolean shareEnabled = false;
        if (bits != 0L) {
            androidx.databinding.ObservableField observable;
            if (viewModelUi != null) {
                observable = viewModelUi.uiModel;
            } else {
                observable = null;
            }

            // Registers for change notices on the current uiModel at local slot 0, replacing any
            // registration left from a previous view model; a null observable drops the
            // registration.
            updateRegistration(0, observable);
            if (observable != null) {
                collectionUiModel = (CreateCollectionUiModel) observable.get();
            }

            if (collectionUiModel != null) {
                typeName = collectionUiModel.typeName;
                enableShare = collectionUiModel.enableShare;
                removeTitle = collectionUiModel.removeTitle;
                documentSavedTime = collectionUiModel.documentSavedTime;
                eventLocation = collectionUiModel.eventLocation;
                showDocumentSaved = collectionUiModel.showDocumentSaved;
                typeTitle = collectionUiModel.typeTitle;
                folderName = collectionUiModel.folderName;
                btnTitle = collectionUiModel.btnTitle;
                includeEndDate = collectionUiModel.includeEndDate;
                folderTitleRes = collectionUiModel.folderTitleRes;
                time = collectionUiModel.time;
                showCancel = collectionUiModel.showCancel;
                title = collectionUiModel.title;
                startDateStr = collectionUiModel.startDateStr;
                eventDescription = collectionUiModel.eventDescription;
                selectCount = collectionUiModel.selectCount;
                typeIconName = collectionUiModel.typeIconName;
                documentSavedTitleRes = collectionUiModel.documentSavedTitleRes;
                endDateStr = collectionUiModel.endDateStr;
                showRemove = collectionUiModel.showRemove;
            }

            // A null enableShare counts as false, so cancelButton stays disabled until the model
            // sets it.
            shareEnabled = enableShare == null ? false : enableShare.booleanValue();
        }

        // Flag 4 is only set by the constructor, so listeners are attached once
        if ((dirtyFlags & 4L) != 0L) {
            // Listeners are attached only on a flag-4 pass; passes caused by flag 1 or 2 alone
            // leave the listeners already in place.
            this.actionButton.setOnClickListener(this.mCallback3);
            this.previewImage.setOnClickListener(this.mCallback1);
            this.titleInput.setOnClickListener(this.mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, this.mCallback9, null, null);
            this.clearIcon.setOnClickListener(this.mCallback10);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.notesInput, null, this.mCallback11, null, null);
            this.chevronIcon.setOnClickListener(this.mCallback12);
            this.addDocumentLabel.setOnClickListener(this.mCallback13);
            this.helpLabel.setOnClickListener(this.mCallback14);
            this.subtitleLabel.setOnClickListener(this.mCallback2);
            this.saveButton.setOnClickListener(this.mCallback15);
            this.cancelButton.setOnClickListener(this.mCallback16);
            this.emptyLabel.setOnClickListener(this.mCallback17);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, this.mCallback4, null, null);
            this.secondInput.setOnClickListener(this.mCallback5);
            this.thirdInput.setOnClickListener(this.mCallback6);
            this.titleLabel.setOnClickListener(this.mCallback7);
        }
        // All view updates driven by the model run together whenever any flag was set, using the
        // values read above.
        if (bits != 0L) {
            app.common.BindingAdaptersKt.setImageByName(this.iconView, typeIconName);
            // TextViewBindingAdapter.setText leaves a view untouched when its text already
            // matches, so echoing typed text back does not set it again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, eventLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesInput, eventDescription);
            app.util.CoroutineUtilsKt.setVisible(this.addDocumentLabel, showCancel);
            app.util.CoroutineUtilsKt.setVisible(this.helpLabel, showRemove);
            // helpLabel's text is built from the removeTitle resource together with selectCount.
            app.util.CoroutineUtilsKt.bindText(this.helpLabel, removeTitle, selectCount);
            app.util.CoroutineUtilsKt.setVisible(this.mediaPanel, showDocumentSaved);
            app.util.CoroutineUtilsKt.bindText(this.countLabel, documentSavedTitleRes, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, documentSavedTime);
            app.util.CoroutineUtilsKt.bindPrimaryText(this.subtitleLabel, folderTitleRes, folderName);
            app.util.CoroutineUtilsKt.bindText(this.saveButton, btnTitle, null);
            // cancelButton's enabled state comes from enableShare, which matches its click calling
            // share.
            app.common.BindingAdaptersKt.setEnabled(this.cancelButton, shareEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, startDateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, endDateStr);
            // includeEndDate drives both the enabled state of the end-date input and the selected
            // state of titleLabel.
            app.common.BindingAdaptersKt.setEnabled(this.thirdInput, includeEndDate);
            app.common.BindingAdaptersKt.setSelected(this.titleLabel, includeEndDate);
            app.util.CoroutineUtilsKt.bindText(this.titleText, typeTitle, typeName);
        }
    }

    /**
     * True whenever any dirty bit is set; it is read under the same lock that executeBindings
     * uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Handles only local field 0, the uiModel observable. The whole-object notice that
     * ObservableField.set sends sets flag 1 and returns true, so a rebind is scheduled. Any other
     * field id or property id returns false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int fieldId, Object instance, int fieldValue) {
        if (fieldId != 0) {
            return false;
        } else {
            if (fieldValue == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }

                return true;
            }

            return false;
        }
    }

    /**
     * Variable id 4 is the view model. Storing it sets flag 2, notifies observers of property 4
     * and requests a rebind that registers on the new uiModel. A null value turns every handler
     * into a no-op, an object of another type fails the cast, and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        if (4 == variableId) {
            this.viewModel = ((CreateCollectionViewModel) object);
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            notifyPropertyChanged(4);
            super.requestRebind();
            return true;
        } else {
            return false;
        }
    }

    static {
        // Only the RecyclerView is found by id; it goes to slot 23, the slot passed to the parent
        // constructor as a RecyclerView.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.rv_supporting_documents, 23);
    }

    /**
     * Replaces all dirty bits with 4, so the next pass attaches every listener again and reads the
     * model again, as after construction.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
