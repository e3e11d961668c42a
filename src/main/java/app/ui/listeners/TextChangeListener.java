/*
 * Data-binding text-change listener that forwards each change to its handler along with the
 * position given at construction. It passes start, before and count through unchanged.
 */
package app.ui.listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {

    public final TextChangeHandler handler;

    /**
     * Reaches the handler as its id argument.
     */
    public final int position;

    public TextChangeListener(TextChangeHandler handler, int position) {
        this.handler = handler;

        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        handler.onTextChanged(position, s, start, before, count);
    }

    public interface TextChangeHandler {
        void onTextChanged(int id, CharSequence s, int start, int before, int count);
    }
}
