/*
 * Keeps a loading flag and calls notifyChange on each change so bound views update; showLoading
 * sets it, and createHideTimer returns a Completable that waits one second on the io scheduler,
 * then clears the flag on the main thread. Clearing the model subscribes to that timer, so the
 * flag drops a second later.
 */
package neso.appstore.ui.loading;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import neso.appstore.BaseViewModel;

public class LoadingViewModel extends BaseViewModel {

    private boolean loading;

    public void setLoading(boolean loading){
        this.loading = loading;
        notifyChange();
    }
    public void showLoading(){
        setLoading(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The subscription is not kept, so this timer cannot be cancelled once started.
        createHideTimer().subscribe();
    }

    public boolean isLoading(){
        return loading;

    }
    @Override
    public void onLoadingChanged(boolean isLoading){}

    private void onTimeout(){
        hideLoading();
    }
    private void hideLoading() {
        setLoading(false);
    }

    // Timer that clears the loading flag after one second
    public Completable createHideTimer() {
        return Completable.timer(1_000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(this::onTimeout);
    }
}
