package app.callback;

import android.view.View;

/**
 * A data-binding click listener: hands each click on to its handler with the id of the bound
 * expression it stands for.
 */
public final class ClickListener implements View.OnClickListener {

    final ClickHandler handler;
    final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    /**
     * Implemented by the binding that owns the listeners.
     */
    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
