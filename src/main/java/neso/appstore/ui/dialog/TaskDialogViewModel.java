/*
 * Drives a coin-reward dialog. It shows "+N金币" and runs a three-step countdown on countdownText.
 * When the countdown ends, that text becomes a close label, and only then does dismissIfEnabled
 * actually close the dialog.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import com.rywl.ttdtjs.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.binding.TaskDialogBinding;

public class TaskDialogViewModel extends BaseViewModel {

    private TaskDialogBinding binding;

    private String coinText;
    private boolean closeEnabled = false;
    private Dialog dialog;

    public TaskDialogViewModel(Dialog dialog,int coins, TaskDialogBinding binding){
        this.dialog = dialog;
        this.binding = binding;
        setCoins(coins);
        this.binding.countdownText.setTextColor(AppStore.getContext().getResources().getColor(R.color.base1));
        this.binding.countdownText.setText("3s");
        // 3s -> 2s -> 1s countdown, then the close button becomes active
        tickToTwoSeconds(binding).andThen(tickToOneSecond(binding)).andThen(tickToClose(binding)).subscribe();
    }

    /**
     * Changes the countdown text into a white close label on the task_bg2 background, then sets
     * closeEnabled so that taps start to dismiss the dialog.
     */
    private void showCloseButton(TaskDialogBinding binding){
        binding.countdownText.setTextColor(AppStore.getContext().getResources().getColor(R.color.white));
        binding.countdownText.setText("关闭");
        binding.countdownText.setBackground(AppStore.getContext().getResources().getDrawable(R.drawable.task_bg2));
        setCloseEnabled(true);
    }

    private Completable tickToClose(TaskDialogBinding binding){
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    showCloseButton(binding);
                });
    }

    private Completable tickToOneSecond(TaskDialogBinding binding){
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
                    binding.countdownText.setText("1s");
                });
    }

    private Completable tickToTwoSeconds(TaskDialogBinding binding){
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
                    binding.countdownText.setText("2s");
                });
    }

    /**
     * Taps made before the countdown finishes leave closeEnabled false, so they do nothing.
     */
    public void dismissIfEnabled(){
        if(closeEnabled){
            dialog.dismiss();
        }
    }

    public String getCoinText() {
        return coinText;
    }

    public void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
        // Notifies the bindings so views bound to this flag pick up the change.
        notifyPropertyChanged(9);
    }

    public void setCoins(int coins) {
        // For example, 50 coins become "+50金币".
        coinText = "+" + coins + "金币";
        notifyPropertyChanged(55);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
