/*
 * Dialog that collects a PIN across four fields and checks it against the current user's stored
 * PIN. onViewCreated wires the fields: typing moves focus forward through watchers, the delete key
 * moves it back through key listeners, and the submit button stays disabled until the last field
 * has text. Submitting, by the button or by the IME go action on the last field, joins the trimmed
 * fields, dismisses the dialog and reports incomplete, mismatched or matched to the callback when
 * one is set. Every field and button lookup goes through a per-view cache.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.databinding.ViewIds;
import app.common.AppUtilsKt;
import app.common.listeners.PinResultCallback;
import app.core.android.base.widgets.PinAdvanceWatcher;
import org.belbezo.evc.android.app.EvcApp;
import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.UserData;

public final class PinDialogFragment extends DialogFragment {
    /**
     * Gets one result per submit; when it is null, the result is dropped after the dialog is
     * dismissed.
     */
    public PinResultCallback callback;
    /**
     * Id-to-view cache, filled by findCachedView and cleared in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Bound to the fourth field. Any other action id returns false so the editor handles it
     * itself. On go, the keyboard is hidden before submitting, and returning true consumes the
     * action.
     */
    public static final boolean onEditorAction$lambda$6(FragmentActivity activity, PinDialogFragment pinDialogFragment, TextView textView, int id, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(pinDialogFragment, "this$0");
        // 2 is the IME "go" action
        if (id != 2) {
            return false;
        }
        AppUtilsKt.hideSoftInput(activity);
        pinDialogFragment.submitPin();
        return true;
    }

    /**
     * Used by PinKeyListener1 on the second field: delete there sends focus to the first field.
     * Both paths return false, so the delete still reaches the field.
     */
    public static final boolean onPin1Key$lambda$3(PinDialogFragment pinDialogFragment, View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(pinDialogFragment, "this$0");
        EditText menuItemProvider = null;
        // 67 is the delete key
        if (keyCode == 67) {
            menuItemProvider = (TextInputEditText) pinDialogFragment.findCachedView(ViewIds.login_pin_code_1);
        }
        if (menuItemProvider == null) {
            return false;
        }
        menuItemProvider.requestFocus();
        return false;
    }

    /**
     * Same rule one step on: PinKeyListener2 on the third field sends focus to the second field on
     * delete.
     */
    public static final boolean onPin2Key$lambda$4(PinDialogFragment pinDialogFragment, View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(pinDialogFragment, "this$0");
        EditText menuItemProvider = null;
        if (keyCode == 67) {
            menuItemProvider = (TextInputEditText) pinDialogFragment.findCachedView(ViewIds.login_pin_code_2);
        }
        if (menuItemProvider == null) {
            return false;
        }
        menuItemProvider.requestFocus();
        return false;
    }

    /**
     * PinKeyListener3 on the fourth field sends focus to the third on delete. The event action is
     * not checked, so both key down and key up with code 67 request focus.
     */
    public static final boolean onPin3Key$lambda$7(PinDialogFragment pinDialogFragment, View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(pinDialogFragment, "this$0");
        EditText menuItemProvider = null;
        if (keyCode == 67) {
            menuItemProvider = (TextInputEditText) pinDialogFragment.findCachedView(ViewIds.login_pin_code_3);
        }
        if (menuItemProvider == null) {
            return false;
        }
        menuItemProvider.requestFocus();
        return false;
    }

    /**
     * Click handler for btn_delete, the button that submits here.
     */
    public static final void onViewCreated$lambda$10(PinDialogFragment pinDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(pinDialogFragment, "this$0");
        pinDialogFragment.submitPin();
    }

    /**
     * Works only from the current field texts, each trimmed, so spaces never count toward the
     * length. Example: "1", " 2 ", "" and "4" join to "124", length 3, so the result is
     * incomplete.
     */
    public final void submitPin() {
        String code1 = StringsKt.trim(String.valueOf(((TextInputEditText) findCachedView(ViewIds.login_pin_code_1)).getText())).toString();
        String code2 = StringsKt.trim(String.valueOf(((TextInputEditText) findCachedView(ViewIds.login_pin_code_2)).getText())).toString();
        String code3 = StringsKt.trim(String.valueOf(((TextInputEditText) findCachedView(ViewIds.login_pin_code_3)).getText())).toString();
        String code4 = StringsKt.trim(String.valueOf(((TextInputEditText) findCachedView(ViewIds.login_pin_code_4)).getText())).toString();
        StringBuilder sb = new StringBuilder();
        sb.append(code1);
        sb.append(code2);
        sb.append(code3);
        sb.append(code4);
        String pin = sb.toString();
        Intrinsics.checkNotNullExpressionValue(pin, "StringBuilder().append(c….append(code4).toString()");
        // A null current user makes the expected PIN null. A non-blank four-character pin never
        // equals null, so that case ends as a mismatch.
        UserData user = EvcApp.currentUser;
        // The joined length must be exactly 4, even when one field holds several characters: "12",
        // "3", "4" and "" give "1234", which goes on to the comparison.
        if (StringsKt.isBlank(pin) || pin.length() != 4) {
            // Every branch dismisses first, so the dialog is gone before the callback runs.
            dismiss();
            PinResultCallback pinResultCallback = this.callback;
            if (pinResultCallback == null) {
                return;
            }
            pinResultCallback.onPinIncomplete();
        } else if (!Intrinsics.areEqual(pin, user == null ? null : user.getPin())) {
            dismiss();
            PinResultCallback pinResultCallback2 = this.callback;
            if (pinResultCallback2 == null) {
                return;
            }
            pinResultCallback2.onPinMismatched();
        } else {
            dismiss();
            PinResultCallback pinResultCallback3 = this.callback;
            if (pinResultCallback3 == null) {
                return;
            }
            pinResultCallback3.onPinMatched();
        }
    }

    /**
     * Returns the cached view for id, or else looks it up under the root view and caches a hit. It
     * returns null before onCreateView or after the view is gone. Misses are not cached, so a
     * later call tries again.
     */
    public View findCachedView(int id) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View view2 = map.get(Integer.valueOf(id));
        if (view2 == null && (view = getView()) != null) {
            view2 = view.findViewById(id);
            if (view2 != null) {
                map.put(Integer.valueOf(id), view2);
            } else {
                view2 = null;
            }
        }
        return view2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views from the destroyed hierarchy; after a new view is created, lookups start
        // afresh.
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The dialog window exists
            // by onStart, and the step is skipped when there is no dialog or window.
            window.setLayout(-1, -2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The two-argument inflate attaches the view only when container is non-null.
        return inflater.inflate(R.layout.dialog_fragment_delete, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final FragmentActivity f2 = getActivity();
        // With no activity, no listener is attached and the button keeps its initial state.
        if (f2 != null) {
            TextInputEditText textInputEditText = (TextInputEditText) findCachedView(ViewIds.login_pin_code_1);
            if (textInputEditText != null) {
                // Each of the first three fields gets a PinAdvanceWatcher that holds the next
                // field, chaining 1 to 2 to 3 to 4.
                textInputEditText.addTextChangedListener(new PinAdvanceWatcher((TextInputEditText) findCachedView(ViewIds.login_pin_code_2)));
            }
            TextInputEditText textInputEditText2 = (TextInputEditText) findCachedView(ViewIds.login_pin_code_2);
            if (textInputEditText2 != null) {
                textInputEditText2.addTextChangedListener(new PinAdvanceWatcher((TextInputEditText) findCachedView(ViewIds.login_pin_code_3)));
                textInputEditText2.setOnKeyListener(new PinKeyListener1(this));
            }
            TextInputEditText textInputEditText3 = (TextInputEditText) findCachedView(ViewIds.login_pin_code_3);
            if (textInputEditText3 != null) {
                textInputEditText3.addTextChangedListener(new PinAdvanceWatcher((TextInputEditText) findCachedView(ViewIds.login_pin_code_4)));
                textInputEditText3.setOnKeyListener(new PinKeyListener2(this));
            }
            TextInputEditText textInputEditText4 = (TextInputEditText) findCachedView(ViewIds.login_pin_code_4);
            if (textInputEditText4 != null) {
                // The last field instead enables the submit button when it has text and sends
                // focus back to the third field when emptied.
                textInputEditText4.addTextChangedListener(new PinFieldWatcher(this));
                textInputEditText4.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction$lambda$6(f2, this, textView, actionId, keyEvent));
                textInputEditText4.setOnKeyListener(new PinKeyListener3(this));
            }
            TextView textView = (TextView) findCachedView(ViewIds.btn_delete);
            if (textView != null) {
                // Starts disabled; PinFieldWatcher enables it once the fourth field has text.
                AppUtilsKt.disableView(textView);
                textView.setOnClickListener(clicked -> onViewCreated$lambda$10(this, clicked));
            }
        }
    }
}
