/*
 * Builds the go-market dialog with the plain dialog style and hands both the Dialog and its
 * binding to GoMarketViewModel, which decides what each button does. No cancel or size settings
 * are changed, so the Dialog defaults apply and back can close it.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;
import neso.appstore.binding.GoMarketDialogBinding;

/**
 * Shown before a withdrawal while the user has not been to the market (AppSettings.isGoMarket):
 * the go-market dialog (dialog_go_market). Going to the market opens the withdrawal; cancel keeps
 * it closed.
 */
public class GoMarketDialog {
    public Dialog dialog;
    private GoMarketDialogBinding binding;
    private GoMarketViewModel viewModel;

    public GoMarketDialog() {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_go_market, null, false);
        dialog.setContentView(binding.getRoot());
        viewModel = new GoMarketViewModel(dialog, binding);
        binding.setViewModel(viewModel);
    }

    public GoMarketDialog show() {
        dialog.show();
        return this;
    }
}
