package neso.appstore.ui.refresh;

import neso.appstore.BaseViewModel;

/** The pull-to-refresh header: the text telling the user what pulling does now. */
public class PullRefreshViewModel extends BaseViewModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(27);
    }
}
