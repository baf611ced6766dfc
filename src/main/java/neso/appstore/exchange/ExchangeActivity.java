/*
 * Shows the exchange screen. onCreate inflates activity_exchange through data binding and wires
 * the back button to onBackPressed. It then gets the ExchangeViewModel from ViewModelProviders, so
 * it survives configuration changes, binds it as the layout's model, and sets AppSettings.flag to
 * false.
 */
package neso.appstore.exchange;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.rywl.ttdtjs.R;

import neso.appstore.AppSettings;
import neso.appstore.BaseActivity;
import neso.appstore.binding.ExchangeBinding;

public class ExchangeActivity extends BaseActivity {

    private ExchangeViewModel viewModel;
    private ExchangeBinding binding;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exchange);
        binding.back.setOnClickListener(i -> onBackClicked(i));
        viewModel = ViewModelProviders.of(this).get(ExchangeViewModel.class);
        binding.setModel(viewModel);
        AppSettings.flag.set(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
