/*
 * Builds the Alipay prompt from dialog_zhifubao on the current activity. It wires in a view model
 * that holds the dialog so the layout's option can close it, and show returns this for chaining.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;
import neso.appstore.binding.ShowZhifubaoBinding;

/**
 * Shown when Alipay is the chosen payout channel but no Alipay account is bound yet: the Alipay
 * prompt (dialog_zhifubao).
 */
public class ShowZhifubaoDialog {
    public Dialog dialog;
    private ShowZhifubaoBinding binding;
    private ShowZhifubaoViewModel viewModel;

    public ShowZhifubaoDialog() {
        // The dialog and its inflater both use the current activity, so one must exist when the
        // constructor runs.
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_zhifubao, null, false);
        dialog.setContentView(binding.getRoot());
        viewModel = new ShowZhifubaoViewModel(dialog);
        binding.setViewModel(viewModel);
    }

    public ShowZhifubaoDialog show() {
        dialog.show();
        return this;
    }
}
