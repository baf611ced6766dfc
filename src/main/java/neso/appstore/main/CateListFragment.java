/*
 * Hosts the category list screen: it gets a CateListViewModel scoped to this fragment in onCreate
 * and binds it to the inflated layout in onCreateView.
 */
package neso.appstore.main;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import neso.appstore.BaseFragment;
import neso.appstore.binding.FragmentCateListBinding;

public class CateListFragment extends BaseFragment {
    private CateListViewModel listViewModel;
    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
    }

    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) keeps the same instance across configuration changes, so the
        // list is not requested again on rotation.
        listViewModel = ViewModelProviders.of(this).get(CateListViewModel.class);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        FragmentCateListBinding binding = FragmentCateListBinding.inflate(inflater, container, false);
        binding.setViewModel(listViewModel);
        // Binds at once so the returned view already shows the current items.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
