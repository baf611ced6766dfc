/*
 * Backs one day-withdraw option row. The constructor copies the option's name and its done and
 * total video counts from the supplied conf into bindable fields, and derives a "done/total" label
 * and a two-decimal percentage from them. onCheckClick is the row's action. It takes a two-second
 * click lock, then checks AppSettings flags in a fixed order. It shows either a blocking dialog or
 * the apply dialog for whichever radio button is checked in the shared binding.
 */
package neso.appstore.withdraw;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import debug.log.Logger;
import io.reactivex.Completable;
import neso.appstore.AppSettings;
import neso.appstore.BaseViewModel;
import neso.appstore.binding.BaseWithDrawBinding;
import neso.appstore.net.response.ResponseWithDraw;
import neso.appstore.ui.dialog.DayWithDrawApplyDialog;
import neso.appstore.ui.dialog.LackOfActiveDialog;
import neso.appstore.ui.dialog.GoMarketDialog;
import neso.appstore.ui.dialog.ShowZhifubaoDialog;

public class ItemDayWithdrawViewModel extends BaseViewModel {

    /**
     * Click lock. onCheckClick clears it, and it is set back only when the timer from
     * createDelayedUnlock completes.
     */
    private boolean canCheck = true;
    private ResponseWithDraw.DayWithdrawConf conf;
    private BaseWithDrawBinding binding;
    private String progressText;
    private String percentText;
    private String title;

    private int totalVideos;
    private int doneVideos;

    public ItemDayWithdrawViewModel(ResponseWithDraw.DayWithdrawConf conf, BaseWithDrawBinding binding) {
        this.conf = conf;
        this.binding = binding;

        setTitle(conf.name);
        setProgressText(conf.done_vedio_num + "/" + conf.total_vedio_num);
        // Example: done 3 and total 10 give 3 * 1.0 / 10 * 100, about 30.0, which is formatted as
        // "30.00%". The division is done in double, so a total of zero yields NaN or infinity
        // instead of throwing.
        setPercentText(new DecimalFormat("0.00").format(conf.done_vedio_num * 1.0 / conf.total_vedio_num * 1.0 * 100) + "%");
        setDoneVideos(conf.done_vedio_num);
        setTotalVideos(conf.total_vedio_num);
    }

    public int getDoneVideos() {
        return doneVideos;
    }

    @Override
    public void onActiveChanged(boolean active) {

    }

    private void enableCheck() {
        canCheck = true;
    }

    // Re-enables clicks two seconds later.
    private Completable createDelayedUnlock() {
        // The subscription is neither stored nor disposed, so the lock always reopens about two
        // seconds after the tap.
        return Completable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnComplete(() -> enableCheck());
    }

    public void onCheckClick() {
        Logger.d("check");
        if (!canCheck) {
            Logger.d("check2");
            return;
        } else {
            Logger.d("check3");
            // The lock is taken before the setting checks, so a tap that only opens a blocking
            // dialog still blocks further taps for two seconds.
            canCheck = false;
            createDelayedUnlock().subscribe();
        }

        // The gates run in order and each returns after showing its dialog, so only the first
        // unmet condition is ever shown.
        if (!AppSettings.isGoMarket.get()) {
            new GoMarketDialog().show();
            return;
        }

        if (binding.rbZhifubao.isChecked() && !AppSettings.isBindZfb.get()) {
            new ShowZhifubaoDialog().show();
            return;
        }

        if (binding.rbWeixin.isChecked() && !AppSettings.isBindWx.get()) {
            new LackOfActiveDialog().show();
            return;
        }


        // If neither button is checked, the apply dialog gets an empty name and type 1. rbWeixin
        // overrides the type with 2.
        String accountName = "";
        int accountType = 1;

        if (binding.rbZhifubao.isChecked()) {
            accountName = AppSettings.zfbNickname.get();
        }

        if (binding.rbWeixin.isChecked()) {
            accountName = AppSettings.wxNickname.get();
            accountType = 2;
        }

        new DayWithDrawApplyDialog(conf, accountName, title, accountType).show();
    }


    public String getTitle() {
        return title;
    }

    public String getProgressText() {
        return progressText;
    }

    public String getPercentText() {
        return percentText;
    }

    public int getTotalVideos() {
        return totalVideos;
    }


    public void setDoneVideos(int doneVideos) {
        this.doneVideos = doneVideos;
        // Each setter stores its value and then notifies bound views with its own property id, so
        // the layout refreshes that field.
        notifyPropertyChanged(23);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(50);
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        notifyPropertyChanged(60);
    }


    public void setPercentText(String percentText) {
        // Rewrites a percentage string that lacks its leading digit so that it reads as zero.
        if (".00%".equals(percentText)) {
            this.percentText = "0.00%";
        } else {
            this.percentText = percentText;
        }

        notifyPropertyChanged(61);
    }

    public void setTotalVideos(int totalVideos) {
        this.totalVideos = totalVideos;
        notifyPropertyChanged(70);
    }
}
