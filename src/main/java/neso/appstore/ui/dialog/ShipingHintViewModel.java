package neso.appstore.ui.dialog;

import android.app.Dialog;

import io.reactivex.a_2;
import io.reactivex.disposables.b_2;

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

    private a_2 firstTask;
    private a_2 secondTask;

    private b_2 firstDisposable;
    private b_2 secondDisposable;

    private void setFirstDisposable(b_2 disposable) {
        firstDisposable = disposable;
    }

    private void onFirstComplete() {
        dialog.dismiss();
    }

    private void onFirstError(Throwable err) {
        dialog.dismiss();
    }

    private void setSecondDisposable(b_2 disposable) {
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

    public void startFirstTask(){
        if(firstTask != null){
            AppSettings.isShipingHint.set(1);

            firstTask.l(d->{
                setFirstDisposable(d);
            })
            .p(()->{
                onFirstComplete();
            },(err)->{
                onFirstError(err);
            });
        }
    }

    public void startSecondTask(){
        if(secondTask != null){
            AppSettings.isShipingHint.set(2);

            secondTask.l(d->{
                setSecondDisposable(d);
            })
            .p(()->{
                onSecondComplete();
            },(err)->{
                onSecondError(err);
            });
        }
    }

    public void setFirstTask(a_2 firstTask){
        this.firstTask = firstTask;
        notifyChange();
    }

    public void setSecondTask(a_2 secondTask){
        this.secondTask = secondTask;
        notifyChange();
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
