package neso.appstore.ui.refresh;

import neso.appstore.BaseViewModel;

/** The push-to-load-more footer: the text telling the user what pushing does now. */
public class PushLoadMoreViewModel extends BaseViewModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(48);
    }
}
