/*
 * Hosts the daily-task screen by inflating EveryDayTaskBinding and binding it to an
 * EveryDayTaskViewModel. The view model comes from ViewModelProviders scoped to this fragment in
 * onCreate, which runs before onCreateView, so it exists when the binding receives it. The same
 * instance is handed back whenever this fragment's view is rebuilt.
 */
package neso.appstore.task;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import neso.appstore.BaseFragment;
import neso.appstore.binding.EveryDayTaskBinding;

public class EveryDayTaskFragment extends BaseFragment {

    private EveryDayTaskViewModel viewModel;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(EveryDayTaskViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        EveryDayTaskBinding binding = EveryDayTaskBinding.inflate(inflater, container, false);
        // This layout's binding variable is named model, so the setter is setModel.
        binding.setModel(viewModel);
        // Applies the bound values right away rather than on the next frame, so the returned view
        // is already filled in.
        binding.executePendingBindings();
        return binding.getRoot();
    }

}
