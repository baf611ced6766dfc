/*
 * Keeps the answer-task page in step with AnswerTaskViewModel. setViewModel and observed property
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, reads just the model values whose bits are set, and pushes them to the
 * refresh layout, the recycler view and the included loading overlay. It then runs the pending
 * bindings of the included title and loading layouts, which are also invalidated and checked
 * together with this one.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.rywl.ttdtjs.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import neso.appstore.command.RefreshBindingAdapter;
import neso.appstore.command.ReplyCommand;
import neso.appstore.task.AnswerTaskViewModel;
import neso.appstore.task.ItemTaskViewModel;
import neso.appstore.ui.loading.LoadingViewModel;
import neso.appstore.ui.refresh.SuperSwipeRefreshLayout;

/**
 * Binds the answer-task page: the task list inside the pull-to-refresh layout, its header and
 * footer, the refresh state and the included loading overlay.
 */
public class FragmentAnswerTaskBinding extends AnswerTaskBinding {
    /**
     * Five slots: 0 root, 1 refresh layout, 2 title include, 3 loading include, 4 task list;
     * mapBindings fills the bindings array in this numbering.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both includes hang off slot 0, the root, in the order they appear in the layout.
        sIncludes.setIncludes(0, new String[] {"title", "loading"}, new int[] {2, 3}, new int[] {R.layout.title, R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        // The task list is found by its id rather than by a binding tag, and lands in slot 4.
        sViewsWithIds.put(R.id.task_list, 4);
    }

    @NonNull
    private final SuperSwipeRefreshLayout refreshLayout;
    @Nullable
    private final LoadingBinding loadingLayout;
    /**
     * Bit 0x1 means view model replaced or all fields changed, 0x2 field 42 (header), 0x4 field
     * 43 (footer), 0x8 field 69 (refreshing) and 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentAnswerTaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAnswerTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the view model, registered at local field 0, is observed.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (BaseTitleBinding) bindings[2]
                , (RecyclerView) bindings[4]);
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleBar);
        this.loadingLayout = (LoadingBinding) bindings[3];
        setContainedBinding(this.loadingLayout);
        this.refreshLayout = (SuperSwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Runs last because it calls invalidateAll on titleBar and loadingLayout, so both must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds bits: 0x10 alone matches every mask in executeBindings, so
            // earlier bits are not needed.
            mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts, since executeBindings runs theirs
        // too.
        return titleBar.hasPendingBindings() || loadingLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 113 is the only variable this layout accepts; any other id returns false and is left
        // unset.
        if (113 == variableId) {
            setViewModel((AnswerTaskViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnswerTaskViewModel viewModel) {
        // Moves observation from the previous model to this one on local field 0, so its property
        // notices arrive in onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every value mask (all but the layout-manager one), so a new model
            // refreshes every model-driven value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    private boolean onChangeViewModel(AnswerTaskViewModel viewModel, int fieldId) {
        long bit;
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 42) {
            bit = 0x2L;
        } else if (fieldId == 43) {
            bit = 0x4L;
        } else if (fieldId == 69) {
            bit = 0x8L;
        } else {
            // Other properties of the model are ignored and leave no dirty bit.
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AnswerTaskViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        AnswerTaskViewModel viewModel = this.viewModel;
        View headerView = null;
        View footerView = null;
        boolean refreshing = false;
        boolean loadMoreEnabled = false;
        ItemBinding<ItemTaskViewModel> itemBinding = null;
        ObservableList<ItemTaskViewModel> tasks = null;
        LoadingViewModel loadingViewModel = null;
        ReplyCommand refreshCommand = null;
        ReplyCommand<Boolean> pullStateCommand = null;
        ReplyCommand loadMoreCommand = null;
        ReplyCommand<Boolean> loadMoreStateCommand = null;

        if (viewModel != null) {
            // Example: a change of field 69 sets only 0x8; 0x8 & 0x13, 0x15 and 0x11 are zero
            // while 0x8 & 0x19 is not, so only isLoading is read and only setRefreshing is called.
            if ((dirtyFlags & 0x13L) != 0) {
                headerView = viewModel.getHeaderView();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                footerView = viewModel.getFooterView();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                refreshing = viewModel.isLoading();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                loadMoreEnabled = viewModel.isLoadMoreEnabled();
                itemBinding = viewModel.itemBinding;
                tasks = viewModel.tasks;
                loadingViewModel = viewModel.getLoadingViewModel();
                refreshCommand = viewModel.refreshCommand;
                pullStateCommand = viewModel.pullStateCommand;
                loadMoreCommand = viewModel.loadMoreCommand;
                loadMoreStateCommand = viewModel.loadMoreStateCommand;
            }
        }
        // These run even when the model is null, so a cleared model pushes null views, false flags
        // and null commands to the refresh layout and a null model to the loading overlay.
        if ((dirtyFlags & 0x13L) != 0) {
            RefreshBindingAdapter.setHeaderView(refreshLayout, headerView);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            RefreshBindingAdapter.setFooterView(refreshLayout, footerView);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            RefreshBindingAdapter.setRefreshing(refreshLayout, refreshing);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            RefreshBindingAdapter.setLoadMoreEnabled(refreshLayout, loadMoreEnabled);
            RefreshBindingAdapter.setOnPullRefreshListener(refreshLayout, refreshCommand, null, pullStateCommand);
            RefreshBindingAdapter.setOnPushLoadMoreListener(refreshLayout, loadMoreCommand, null, loadMoreStateCommand);
            loadingLayout.setViewModel(loadingViewModel);
        }
        // The layout manager is set once per full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(taskList, LayoutManagers.linear());
        }
        // The adapter follows changes of the list itself; it is replaced only with the model.
        if ((dirtyFlags & 0x11L) != 0 && itemBinding != null) {
            // With no item binding the call is skipped, so the list keeps whatever adapter it had.
            BindingRecyclerViewAdapters.setAdapter(taskList, itemBinding, tasks, null, null, null);
        }
        // Included layouts bind after loadingLayout has received its view model in this same pass.
        executeBindingsOn(titleBar);
        executeBindingsOn(loadingLayout);
    }
}
