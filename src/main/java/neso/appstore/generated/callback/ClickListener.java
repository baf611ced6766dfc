/*
 * Adapts View.OnClickListener to a callback that also receives a fixed source id, so one binding
 * can tell which listener fired.
 */
package neso.appstore.generated.callback;

import android.view.View;

/** Hands a view's click to its binding together with the id of the view's source. */
public final class ClickListener implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // There is no null check, so the callback must be set for clicks to work.
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
