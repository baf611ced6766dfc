/*
 * Hosts the quiz screen. It reads cate_id and name from the Intent, shows the name as the title,
 * and builds an ActivityAnswerViewModel directly with the binding, so the model belongs to this
 * activity instance. onDestroy releases the model and stops the notice scroll. The on-screen back
 * button sets backPressed, which onPause uses for AppSettings.isHome: false when leaving through
 * that button, true for any other pause.
 */
package neso.appstore.answer;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.rywl.ttdtjs.R;

import neso.appstore.AppSettings;
import neso.appstore.BaseActivity;
import neso.appstore.binding.ActivityAnswerBindingBase;

public class AnswerActivity extends BaseActivity {
    private ActivityAnswerViewModel viewModel;
    private ActivityAnswerBindingBase binding;

    private boolean backPressed = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_answer);
        binding.backButton.setOnClickListener(
                v -> onBackClicked(v)
        );
        String cate_id=getIntent().getStringExtra("cate_id");
        String name=getIntent().getStringExtra("name");
        binding.titleText.setText(name);
        viewModel=new ActivityAnswerViewModel(cate_id, binding);
        AppSettings.isHome.set(false);
        // The asset font is applied to the counters and the submit label before the model is
        // bound.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "YouSheBiaoTiHei.ttf");
        binding.tvContinueNum.setTypeface(typeface);
        binding.tvPoints.setTypeface(typeface);
        binding.tvQuestionNum.setTypeface(typeface);
        binding.tvRightNum.setTypeface(typeface);
        binding.tvSubmit.setTypeface(typeface);
        binding.setModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.release();
        binding.withdrawNoticeView.stopAutoScroll();
    }

    private void onBackClicked(View view) {
        backPressed = true;
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The system Back key does not set backPressed, so leaving that way stores true.
        if(backPressed){
            AppSettings.isHome.set(false);
        }else {
            AppSettings.isHome.set(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


}
