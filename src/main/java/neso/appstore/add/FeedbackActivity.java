/*
 * Shows the feedback form, bound to a FeedbackViewModel from ViewModelProviders, so the model
 * survives configuration changes of this activity. The submit button calls submitFeedback and then
 * leaves through onBackPressed at once, without waiting for any result. The back button leaves the
 * same way, and isHome is cleared when the screen is created.
 */
package neso.appstore.add;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.rywl.ttdtjs.R;

import neso.appstore.AppSettings;
import neso.appstore.BaseActivity;
import neso.appstore.binding.FeedbackBinding;

public class FeedbackActivity extends BaseActivity {

    private FeedbackViewModel viewModel;
    private FeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.backButton.setOnClickListener(
                v -> onBackClicked(v)
        );
        viewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        binding.setModel(viewModel);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is started before the screen closes; nothing here waits for or
                // reports its outcome.
                viewModel.submitFeedback();
                FeedbackActivity.this.onBackPressed();
            }
        });
        AppSettings.isHome.set(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

}
