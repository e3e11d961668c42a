/*
 * Click listener that stores a fixed position and reports each click to its handler with that
 * position and the clicked view.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final ClickHandler callback;

    /**
     * Set at construction, so every click reports this same position.
     */
    public final int position;

    @Override
    public void onClick(View v) {
        callback.onItemClicked(position, v);
    }

    public ClickListener(ClickHandler callback, int position) {
        this.callback = callback;

        this.position = position;
    }

    public interface ClickHandler {
        void onItemClicked(int position, View view);
    }
}
