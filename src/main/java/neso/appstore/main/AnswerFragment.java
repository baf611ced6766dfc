/*
 * Builds the answer tab from FragmentAnswerBinding. The view model is created around the binding,
 * several counters get a font from the app's assets, and the model is then bound. onDestroy
 * releases the model and stops the notice's auto scroll.
 */
package neso.appstore.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import neso.appstore.BaseFragment;
import neso.appstore.binding.FragmentAnswerBinding;

/** The answer tab in money mode: questions, the user's counters and the withdrawal marquee. */
public class AnswerFragment extends BaseFragment {
    private FragmentAnswerBinding binding;
    private AnswerViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAnswerBinding.inflate(inflater, container, false);
        viewModel = new AnswerViewModel(binding);
        // The font is loaded from assets on every view creation, and the file name must match an
        // asset.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "YouSheBiaoTiHei.ttf");
        binding.tvContinue.setTypeface(typeface);
        binding.tvPoints.setTypeface(typeface);
        binding.tvTotalCount.setTypeface(typeface);
        binding.tvRightCount.setTypeface(typeface);
        binding.tvAllow.setTypeface(typeface);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are set in onCreateView, so this relies on the view having been created.
        viewModel.release();
        binding.verticalNotice.stopAutoScroll();
    }
}
