/*
 * Inflates the mine layout and attaches a new MineViewModel each time the view is created, so each
 * new view also sends a new ad-list request. executePendingBindings applies the bound values
 * straight away instead of waiting for the next frame.
 */
package neso.appstore.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import neso.appstore.BaseFragment;
import neso.appstore.binding.FragmentMineBinding;

public class MineFragment extends BaseFragment {
    private MineViewModel viewModel;
    private FragmentMineBinding binding;

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        viewModel = new MineViewModel(binding);
        binding.setViewModel(viewModel);

        binding.executePendingBindings();
        return binding.getRoot();
    }


}
