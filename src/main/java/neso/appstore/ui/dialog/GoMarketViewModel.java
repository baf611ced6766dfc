/*
 * Backs a dialog that offers to open the app's store page. Both actions record the choice in
 * AppSettings.isGoMarket before dismissing. goToMarket then launches a view intent for this
 * package's market details URI.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.binding.GoMarketDialogBinding;
import neso.appstore.util.MarketUtil;

public class GoMarketViewModel extends BaseViewModel {

    private GoMarketDialogBinding binding;
    private Dialog dialog;

    public GoMarketViewModel(Dialog dialog, GoMarketDialogBinding binding){
        this.dialog = dialog;
        this.binding = binding;
    }

    public void cancel(){
        AppSettings.isGoMarket.set(false);

        dialog.dismiss();
    }

    public void goToMarket(){
        AppSettings.isGoMarket.set(true);

        dialog.dismiss();

        Uri uri = Uri.parse("market://details?id=" + AppStore.getInstance().getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW,uri);
        // Needed because the activity is started from the application context rather than from an
        // activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String marketPackage = MarketUtil.getMarketPackage();
        // If MarketUtil returns an empty package name, the intent stays unbound and the system
        // picks a handler; otherwise the intent targets that store.
        if(!"".equals(marketPackage)){
            i.setPackage(marketPackage);
        }
        AppStore.getInstance().startActivity(i);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
