/*
 * Holds up to two Completables supplied from outside and runs one when its start method is called.
 * Each start method records the choice in AppSettings.isShipingHint as 1 or 2, subscribes and
 * keeps the Disposable. The dialog is dismissed whether the task completes or fails. onCleared
 * disposes any subscription still active, so a task does not outlive the view model. The matching
 * setter must be called before a start method, or the start method does nothing.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import neso.appstore.AppSettings;
import neso.appstore.BaseViewModel;

public class ShipingHintViewModel extends BaseViewModel {

    private Dialog dialog;

    public ShipingHintViewModel(Dialog dialog){
        this.dialog = dialog;
    }


    public void cancel(){
        dialog.dismiss();
    }

    /**
     * Null until set; a null task makes its start method do nothing.
     */
    private Completable firstTask;
    private Completable secondTask;

    /**
     * Captured in doOnSubscribe so onCleared can cancel a task that is still running.
     */
    private Disposable firstDisposable;
    private Disposable secondDisposable;

    private void setFirstDisposable(Disposable disposable) {
        firstDisposable = disposable;
    }

    private void onFirstComplete() {
        dialog.dismiss();
    }

    private void onFirstError(Throwable err) {
        dialog.dismiss();
    }

    private void setSecondDisposable(Disposable disposable) {
        secondDisposable = disposable;
    }

    private void onSecondComplete() {
        dialog.dismiss();
    }

    private void onSecondError(Throwable err) {
        dialog.dismiss();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Disposables already disposed are left alone; active ones are disposed and cleared to
        // null.
        if(firstTask != null){
            // Only subscribed once the task was started
            if(firstDisposable != null && !firstDisposable.isDisposed()){
                firstDisposable.dispose();
                firstDisposable = null;
            }
        }
        if(secondTask != null){
            if(secondDisposable != null && !secondDisposable.isDisposed()){
                secondDisposable.dispose();
                secondDisposable = null;
            }
        }
    }

    /**
     * Each call subscribes again and overwrites firstDisposable with the newest subscription.
     */
    public void startFirstTask(){
        if(firstTask != null){
            AppSettings.isShipingHint.set(1);

            // doOnSubscribe runs before any completion or error, so the Disposable is stored even
            // if the task finishes at once.
            firstTask.doOnSubscribe(d->{
                setFirstDisposable(d);
            })
            .subscribe(()->{
                onFirstComplete();
            },(err)->{
                onFirstError(err);
            });
        }
    }

    public void startSecondTask(){
        if(secondTask != null){
            AppSettings.isShipingHint.set(2);

            secondTask.doOnSubscribe(d->{
                setSecondDisposable(d);
            })
            .subscribe(()->{
                onSecondComplete();
            },(err)->{
                onSecondError(err);
            });
        }
    }

    /**
     * notifyChange tells the binding that every property may have changed.
     */
    public void setFirstTask(Completable firstTask){
        this.firstTask = firstTask;
        notifyChange();
    }

    public void setSecondTask(Completable secondTask){
        this.secondTask = secondTask;
        notifyChange();
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
