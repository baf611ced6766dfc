/*
 * Backs an update dialog that follows download and install progress. The constructor subscribes to
 * ApkStatusEvent on the app EventBus. Each event goes through applyStatus, which sets the status
 * text and colour, the progress values and four visibility flags. Each setter notifies the
 * bindings so the layout redraws, and dismiss() closes the dialog.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;

import com.rywl.ttdtjs.R;

import neso.appstore.BaseViewModel;
import neso.appstore.event.EventBus;
import neso.appstore.update.ApkStatusEvent;
import neso.appstore.util.FormatUtil;

public class UpdateDialogViewModel extends BaseViewModel {

    private String statusText;
    private boolean actionVisible;
    private int progress = 0;
    private String progressText;
    private boolean progressVisible;
    private boolean buttonVisible;
    private boolean errorVisible;
    private int statusColor;
    private Dialog dialog;

    public UpdateDialogViewModel(Dialog dialog){
        this.dialog = dialog;

        // Subscribing in the constructor means the view model starts reacting as soon as it is
        // created, before the dialog is shown.
        EventBus.getInstance().register(this, true, ApkStatusEvent.class, event ->
                onStatusEvent(event));
    }

    public int getProgress() {
        return progress;
    }

    public String getProgressText() {
        return progressText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
        notifyPropertyChanged(84);
    }

    public int getStatusColor() {
        return statusColor;
    }

    private void onStatusEvent(ApkStatusEvent event){
        applyStatus(event);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    private void applyStatus(ApkStatusEvent event){
        // Each handled status sets every visibility flag, so the view reflects only the latest
        // event. For example, ERROR shows the error and the button and hides progress and the
        // action. Any status not listed leaves everything unchanged.
        switch (event.getStatus()){
            case ERROR:
                setStatusText(event.getErrorMessage());
                setStatusColor(ContextCompat.getColor(getContext(),
                        R.color.failed));
                setProgressText("");
                setProgressVisible(false);
                setActionVisible(false);
                setButtonVisible(true);
                setErrorVisible(true);
                break;
            case DOWNLOADING:
                setStatusText(getContext().getString(R.string.downloading));
                setStatusColor(ContextCompat.getColor(getContext(),
                        R.color.black54));
                // The text joins the formatted current and total sizes with a slash. The percent
                // is cast to int, so 42.7 becomes 42.
                setProgressText(FormatUtil.formatDataSize(event.getProgress().getCurrent())
                        + "/" + FormatUtil.formatDataSize(event.getProgress().getTotal()));
                // Progress is updated only for DOWNLOADING. Other statuses hide the bar but keep
                // its last value.
                setProgress((int)event.getProgress().getPercent());
                setProgressVisible(true);
                setActionVisible(false);
                setButtonVisible(false);
                setErrorVisible(false);
                break;
            case WAITING:
                setStatusText(getContext().getString(R.string.waiting));
                setStatusColor(ContextCompat.getColor(getContext(),
                        R.color.black54));
                setProgressText("");
                setProgressVisible(false);
                setActionVisible(true);
                setButtonVisible(true);
                setErrorVisible(false);
                break;
            case INSTALLING:
                setStatusText(getContext().getString(R.string.installing));
                setStatusColor(ContextCompat.getColor(getContext(),
                        R.color.black54));
                setProgressText("");
                setProgressVisible(false);
                setActionVisible(true);
                setButtonVisible(false);
                setErrorVisible(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setButtonVisible(boolean buttonVisible) {
        this.buttonVisible = buttonVisible;
        notifyPropertyChanged(11);
    }

    public boolean isButtonVisible() {
        return buttonVisible;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(58);
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        notifyPropertyChanged(59);
    }

    public void setErrorVisible(boolean errorVisible) {
        this.errorVisible = errorVisible;
        // notifyChange refreshes every bound property, while the other setters each notify a
        // single property id.
        notifyChange();
    }

    public boolean isErrorVisible() {
        return errorVisible;
    }

    public void setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
        notifyPropertyChanged(79);
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    public void setActionVisible(boolean actionVisible) {
        this.actionVisible = actionVisible;
        notifyPropertyChanged(80);
    }

    public boolean isActionVisible() {
        return actionVisible;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
        notifyPropertyChanged(83);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        
    }

    public void onButtonClick() {
    }
}
