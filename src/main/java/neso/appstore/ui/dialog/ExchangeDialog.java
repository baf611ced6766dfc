/*
 * Builds the exchange confirmation from dialog_exchange_confirm and hands the chosen ExchangeConf
 * to ExchangeConfirmDialogViewModel, which is bound as "model" rather than "viewModel". Unlike
 * most of the other dialogs, it keeps the style's window size, and it stays open until the view
 * model closes it.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;
import neso.appstore.binding.ExchangeConfirmDialogBinding;
import neso.appstore.net.response.ResponseExMoney;

/**
 * Asks the user to confirm an exchange of coins for cash (dialog_exchange_confirm). Cancel closes
 * it; confirm sends the exchange and closes it when the server answers.
 */
public class ExchangeDialog {
    public Dialog dialog;
    private ExchangeConfirmDialogBinding binding;
    private ExchangeConfirmDialogViewModel viewModel;

    public ExchangeDialog(ResponseExMoney.ExchangeConf conf) {
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_exchange_confirm, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        // Not cancellable, so back and outside taps cannot dismiss it while an exchange is
        // pending.
        dialog.setCancelable(false);
        viewModel = new ExchangeConfirmDialogViewModel(dialog, conf);
        binding.setModel(viewModel);
    }

    public ExchangeDialog show() {
        dialog.show();
        return this;
    }
}
