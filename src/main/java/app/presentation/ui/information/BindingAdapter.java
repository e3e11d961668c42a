package app.presentation.ui.information;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Binding adapter of the share confirmation card's labels.
 */
public final class BindingAdapter {

    private BindingAdapter() {
    }

    /**
     * Shows the label's text; a label with no text is taken out of the card.
     */
    public static void cardLabelText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
