package app.ui.listeners;

import g.l.m.e;

/**
 * Pairs a text-change handler with the fixed position it was created for.
 */
public final class TextChangeListener implements e {

    public final TextChangeHandler handler;

    public final int position;

    public TextChangeListener(TextChangeHandler handler, int position) {
        this.handler = handler;

        this.position = position;
    }

    public interface TextChangeHandler {
        void onTextChanged(int id, CharSequence s, int start, int before, int count);
    }
}
