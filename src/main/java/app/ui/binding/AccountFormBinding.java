/*
 * Binds a share dialog layout to an InformationShareViewModel. executeBindings reads the view
 * model's shareUrl and uploadResult observable fields and pushes their resources, visibility and
 * code into the views, while onFieldChange and setVariable record which parts are stale. Name and
 * e-mail edits flow back through TextChangeListener into a copied UploadDataModel. Button clicks
 * come in through ClickListener and are routed by the current ShareDialogContent subtype. All
 * these paths share one set of mDirtyFlags bits, guarded by the instance lock: 0x1 for shareUrl,
 * 0x2 for uploadResult, 0x4 for the view model and 0x8 for a full rebind that also attaches the
 * listeners.
 */
package app.ui.binding;

import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import org.belbezo.evc.android.app.EvcApp;
import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.utils.WidgetOtp;

import app.share.upload.InformationShareViewModel;
import app.share.upload.SendShareTask;
import app.share.upload.StartShareProcess;
import app.share.upload.model.ShareDialogContent;
import app.share.upload.model.UploadState;
import app.share.upload.model.UploadDataModel;
import app.ui.listeners.ClickListener;
import app.ui.listeners.TextChangeListener;

public class AccountFormBinding extends AbstractProgressBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {

    /**
     * Maps the layout ids of the three containers to binding slots 14 to 16, so mapBindings fills
     * those slots even though the views carry no binding expressions; the slots are then passed to
     * the superclass constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container_headings, 14);
        sViewsWithIds.put(R.id.container_fields, 15);
        sViewsWithIds.put(R.id.container_buttons, 16);
    }
    /**
     * Pending-update bits as listed above; the constructor overwrites this initial value with 0x8
     * before the first bind.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollRoot;
    public final WidgetOtp otpInput;
    public final TextView headingText;
    public final Button primaryButton;
    public final TextView cancelText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final MaterialCardView cardView;
    public final TextView messageText;
    public final LinearLayout warningContainer;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final LinearLayout contentContainer;
    public final View.OnClickListener cancelClickListener;
    public final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged emailWatcher;
    public final View.OnClickListener submitClickListener;
    public final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged nameWatcher;

    public AccountFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects 17 slots from the inflated hierarchy: 0 to 13 are tagged views, and 14 to 16
        // come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private AccountFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding registers on: shareUrl in slot 0 and
        // uploadResult in slot 1 of updateRegistration.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[16], (RelativeLayout) bindings[15], (LinearLayout) bindings[14], (LinearProgressIndicator) bindings[1]);
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the tag that the mapping step used to locate this view.
        this.scrollRoot.setTag(null);
        this.otpInput = (WidgetOtp) bindings[10];
        this.otpInput.setTag(null);
        this.headingText = (TextView) bindings[11];
        this.headingText.setTag(null);
        this.primaryButton = (Button) bindings[12];
        this.primaryButton.setTag(null);
        this.cancelText = (TextView) bindings[13];
        this.cancelText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.cardView = (MaterialCardView) bindings[4];
        this.cardView.setTag(null);
        this.messageText = (TextView) bindings[5];
        this.messageText.setTag(null);
        this.warningContainer = (LinearLayout) bindings[6];
        this.warningContainer.setTag(null);
        this.nameInput = (TextInputEditText) bindings[7];
        this.nameInput.setTag(null);
        this.emailInput = (TextInputEditText) bindings[8];
        this.emailInput.setTag(null);
        this.contentContainer = (LinearLayout) bindings[9];
        this.contentContainer.setTag(null);
        this.progressIndicator.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.cancelClickListener = new ClickListener(this, 4);
        this.emailWatcher = new TextChangeListener(this, 2);
        this.submitClickListener = new ClickListener(this, 3);
        this.nameWatcher = new TextChangeListener(this, 1);
        // mark everything dirty and request the first bind
        synchronized (this) {
            // 0x8 is part of every mask tested in executeBindings, so the first pass refreshes all
            // views and attaches the listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        // Source 1 is the name field and source 2 the e-mail field. Each edit writes a copy of the
        // current UploadDataModel back into uploadResult, which, once registered, marks 0x2
        // through onFieldChange. If the view model or its current value is null, the edit is
        // dropped.
        if (sourceId != 1) {
            if (sourceId == 2) {
                InformationShareViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField uploadResult = viewModel.uploadResult;
                    UploadDataModel uploadResultValue = (UploadDataModel) uploadResult.get();
                    if (uploadResultValue != null) {
                        // replace only the e-mail
                        uploadResult.set(UploadDataModel.copy(uploadResultValue, text.toString(), null, null, null, 14));
                    }
                }
            }
        } else {
            InformationShareViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField uploadResult = viewModel.uploadResult;
                UploadDataModel uploadResultValue = (UploadDataModel) uploadResult.get();
                if (uploadResultValue != null) {
                    // replace only the name
                    uploadResult.set(UploadDataModel.copy(uploadResultValue, null, text.toString(), null, null, 13));
                }
            }
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // Source 4 (cancel text) sends the Idle state. Source 3 (primary button) acts on the
        // current shareUrl value and does nothing if the view model, that value or uploadResult is
        // null, or if the value is another subtype.
        if (sourceId != 3) {
            if (sourceId == 4) {
                InformationShareViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendUIEvent(UploadState.Idle.idle);
                }
            }
        } else {
            InformationShareViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                ShareDialogContent shareResultValue = (ShareDialogContent) viewModel.shareUrl.get();
                if (shareResultValue != null) {
                    // The name is checked before the e-mail. With name "" the missing-name message
                    // is sent whatever the e-mail is. With name "A" and e-mail "x@" the pattern
                    // fails and the invalid-e-mail message is sent. Only a non-empty name with a
                    // matching e-mail starts StartShareProcess.
                    if (shareResultValue instanceof ShareDialogContent.Recipient2) {
                        UploadDataModel uploadResultValue = (UploadDataModel) viewModel.uploadResult.get();
                        if (uploadResultValue != null) {
                            UploadState.Progress error;
                            if (uploadResultValue.recipientName.length() == 0) {
                                error = new UploadState.Progress(R.string.err_msg_missing_name);
                            } else {
                                if (uploadResultValue.recipientEmail.length() != 0
                                        && Patterns.EMAIL_ADDRESS.matcher(uploadResultValue.recipientEmail).matches()) {
                                    // The coroutine runs in the view model's scope, so it lives as
                                    // long as the view model rather than this binding; the return
                                    // skips the error event below.
                                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                            new StartShareProcess(viewModel));
                                    return;
                                }
                                error = new UploadState.Progress(R.string.dialog_msg_invalid_email);
                            }
                            viewModel.sendUIEvent(error);
                        }
                    } else if (shareResultValue instanceof ShareDialogContent.FileEncrypted) {
                        UploadDataModel uploadResultValue = (UploadDataModel) viewModel.uploadResult.get();
                        if (uploadResultValue != null) {
                            String encryptedCode = uploadResultValue.encryptedCode;
                            String name = uploadResultValue.recipientName;
                            String email = uploadResultValue.recipientEmail;
                            String title = viewModel.getInformation().getTitle();
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                    new SendShareTask(viewModel, title, name, encryptedCode, email));
                        }
                    } else if (shareResultValue instanceof ShareDialogContent.FileShared) {
                        UploadDataModel uploadResultValue = (UploadDataModel) viewModel.uploadResult.get();
                        if (uploadResultValue != null) {
                            viewModel.sendUIEvent(new UploadState.CodeEntered(uploadResultValue.encryptedCode));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear the dirty bits under the lock; a change that arrives while the views
        // are being updated sets fresh bits for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InformationShareViewModel viewModel = this.viewModel;
        String uploadResultEncryptedCode = null;
        Integer shareResultTitle = null;
        Integer shareResultButtonTitle = null;
        Integer shareResultDescription = null;
        Integer shareResultNote = null;
        Number shareResultTitleIcon = null;
        boolean digitIsRecipient = false;
        boolean shareResultTitleNotNull = false;
        boolean shareResultNoteNotNull = false;
        boolean digitIsRecipientNot = false;

        // 0xd selects the shareUrl, view model and full-rebind bits, and 0xe selects the
        // uploadResult, view model and full-rebind bits. A view model swap (0x4) therefore
        // recomputes both halves, while a shareUrl change (0x1) alone leaves the OTP value
        // untouched.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                androidx.databinding.ObservableField shareResult = null;
                if (viewModel != null) {
                    shareResult = viewModel.shareUrl;
                }
                // Moves the slot-0 listener to the current shareUrl field, or drops it when there
                // is no view model, so later set() calls reach onFieldChange.
                updateRegistration(0, shareResult);

                ShareDialogContent shareResultValue = null;
                if (shareResult != null) {
                    shareResultValue = (ShareDialogContent) shareResult.get();
                }

                if (shareResultValue != null) {
                    shareResultTitle = shareResultValue.getTitleRes();
                    shareResultButtonTitle = shareResultValue.getButtonTitleRes();
                    shareResultDescription = shareResultValue.getDescriptionRes();
                    shareResultNote = shareResultValue.getNoteRes();
                    shareResultTitleIcon = shareResultValue.getTitleIconRes();
                }

                // instanceof is false for null, so with no view model or no value the card and
                // warning are hidden and contentContainer is shown.
                digitIsRecipient = shareResultValue instanceof ShareDialogContent.Recipient2;

                if (shareResultTitle != null) {
                    shareResultTitleNotNull = true;
                }
                if (shareResultNote != null) {
                    shareResultNoteNotNull = true;
                }
                digitIsRecipientNot = !digitIsRecipient;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                androidx.databinding.ObservableField uploadResult = null;
                if (viewModel != null) {
                    uploadResult = viewModel.uploadResult;
                }
                updateRegistration(1, uploadResult);

                UploadDataModel uploadResultValue = null;
                if (uploadResult != null) {
                    uploadResultValue = (UploadDataModel) uploadResult.get();
                }

                if (uploadResultValue != null) {
                    uploadResultEncryptedCode = uploadResultValue.encryptedCode;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // A null code is not written, so the OTP widget keeps what it last showed.
            if (uploadResultEncryptedCode != null) {
                this.otpInput.setValue(uploadResultEncryptedCode);
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // headingText shows the note resource and messageText shows the title, each hidden
            // when its resource is null; the button label and subtitle are passed to bindText even
            // when null.
            app.util.CoroutineUtilsKt.setVisible(this.headingText, shareResultNoteNotNull);
            app.util.CoroutineUtilsKt.bindText(this.headingText, shareResultNote, null);
            app.util.CoroutineUtilsKt.bindText(this.primaryButton, shareResultButtonTitle, null);
            if (shareResultTitleIcon != null) {
                // A failure while loading the icon is logged through EvcApp, and the rest of the
                // bind still runs.
                try {
                    this.iconImage.setImageResource(shareResultTitleIcon.intValue());
                } catch (Exception e) {
                    EvcApp.Companion companion = EvcApp.Companion;
                    String localizedMessage = e.getLocalizedMessage();
                    companion.logException(e, localizedMessage);
                }
            }
            app.util.CoroutineUtilsKt.bindText(this.subtitleText, shareResultDescription, null);
            app.util.CoroutineUtilsKt.setVisible(this.cardView, digitIsRecipient);
            app.util.CoroutineUtilsKt.setVisible(this.messageText, shareResultTitleNotNull);
            app.util.CoroutineUtilsKt.bindPrimaryText(this.messageText, shareResultTitle, null);
            app.util.CoroutineUtilsKt.setVisible(this.warningContainer, digitIsRecipient);
            app.util.CoroutineUtilsKt.setVisible(this.contentContainer, digitIsRecipientNot);
        }
        // Only a full rebind attaches the click listeners and text watchers and hides the progress
        // indicator; data changes never touch them.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.primaryButton.setOnClickListener(this.submitClickListener);
            this.cancelText.setOnClickListener(this.cancelClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, this.nameWatcher, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, this.emailWatcher, null, null);
            app.util.CoroutineUtilsKt.setVisible(this.progressIndicator, false);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is shareUrl and sets 0x1; slot 1 is uploadResult and sets 0x2. Only fieldId 0,
        // which an ObservableField reports on set, marks anything. Other ids and slots return
        // false, so no rebind is requested.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.databinding.ObservableField uploadResult = (androidx.databinding.ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        androidx.databinding.ObservableField shareResult = (androidx.databinding.ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 4, the view model, is accepted. Its 0x4 bit is in both the 0xd and 0xe
        // masks, so the next bind re-registers both observables. Any other id returns false.
        if (4 == variableId) {
            this.viewModel = (InformationShareViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit from a data change or invalidateAll still waits for
            // executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x8 is enough because that bit is in every mask executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
