/*
 * Builds and shows a one-button rule dialog. The constructor inflates dialog_rule through data
 * binding on the current activity and hands the layout a view model that holds the dialog. The
 * chained setters then push texts into that view model, which the layout reads.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.rywl.ttdtjs.R;

import neso.appstore.AppStore;
import neso.appstore.binding.RuleDialogBinding;

/**
 * Builder-style rule dialog: a title, the rule text and one button. Each setter forwards to the
 * view model and returns this, so calls can be chained before show().
 */
public class RuleDialog {
    public Dialog dialog;
    private RuleDialogViewModel viewModel;

    public RuleDialog() {
        // The current activity is both the dialog's window context and the inflater's source, so
        // an activity must be in front when this is built.
        dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog);
        RuleDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()), R.layout.dialog_rule, null, false);
        dialog.setContentView(binding.getRoot());
        viewModel = new RuleDialogViewModel(dialog);
        binding.setViewModel(viewModel);
    }

    public RuleDialog setTitle(String title) {
        viewModel.setTitle(title);
        return this;
    }

    public RuleDialog setMessage(String message) {
        viewModel.setMessage(message);
        return this;
    }

    public RuleDialog setButton(String button) {
        viewModel.setButtonText(button);
        return this;
    }

    public RuleDialog show() {
        dialog.show();
        return this;
    }
}
