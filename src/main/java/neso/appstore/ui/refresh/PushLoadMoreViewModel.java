/*
 * Holds the footer label. setText stores it and calls notifyChange so the bound layout redraws it.
 */
package neso.appstore.ui.refresh;

import neso.appstore.BaseViewModel;

/** The text of the push-to-load-more footer. */
public class PushLoadMoreViewModel extends BaseViewModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyChange();
    }
}
