/*
 * Shows the withdraw record list. onCreate binds the layout, obtains WithDrawRecordViewModel
 * through ViewModelProviders and sets it on the binding, which then renders its items. The
 * provider keeps one instance per activity scope across configuration changes, so the record
 * request that the view model sends in its constructor is not repeated on rotation.
 */
package neso.appstore.withdraw;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.rywl.ttdtjs.R;

import neso.appstore.AppSettings;
import neso.appstore.BaseActivity;
import neso.appstore.binding.ActivityWithdrawRecordBinding;

/**
 * 提现记录页
 */

public class WithDrawRecordActivity extends BaseActivity {

    private ActivityWithdrawRecordBinding binding;
    private WithDrawRecordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_record);
        binding.backButton.setOnClickListener(view -> onBackClick(view));

        viewModel = ViewModelProviders.of(this).get(WithDrawRecordViewModel.class);
        binding.setViewModel(viewModel);
        AppSettings.mainPageShowing.set(false);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
