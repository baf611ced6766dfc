/*
 * Binds a recycler view to CateListViewModel's items and item binding. setViewModel and a
 * whole-model change notice set dirty bits. executeBindings then sets a linear layout manager on a
 * full invalidation and replaces the adapter whenever the model bit or the full-refresh bit is
 * set. Only field 0 of the model is observed, so single-property notices cause no rebind.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import neso.appstore.main.CateListViewModel;
import neso.appstore.main.ItemCateViewModel;

/**
 * Binds the category list (fragment_catelist): the recycler view shows the view model's items with
 * its item binding, one row under the other.
 */
public class FragmentCateListBinding extends ViewDataBinding {

    /**
     * No included layouts; both mapped views carry binding tags, so no id table is passed to
     * mapBindings either.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mRoot;

    protected CateListViewModel mViewModel;

    /** Bit 0x1 means view model replaced or all fields changed, 0x2 full invalidation. */
    private long mDirtyFlags = -1L;

    public FragmentCateListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root LinearLayout, 1 the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private FragmentCateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so the first executeBindings pass sets
        // both the layout manager and the adapter.
        invalidateAll();
    }

    @NonNull
    public static FragmentCateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_catelist with the default binding component and casts the result; the
        // cast holds only if that layout maps to this class.
        return (FragmentCateListBinding) ViewDataBinding.inflateInternal(inflater, com.rywl.ttdtjs.R.layout.fragment_catelist, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No included layouts, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (113 == variableId) {
            setViewModel((CateListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CateListViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Any other fieldId returns false: individual property notices are not tracked
                // here.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set meanwhile wait for the next pass.
            mDirtyFlags = 0;
        }
        List<ItemCateViewModel> items = null;
        ItemBinding<ItemCateViewModel> itemBinding = null;
        CateListViewModel viewModel = mViewModel;

        // Example: a full invalidation gives 0x2, and 0x2 & 0x3 is nonzero, so items and
        // itemBinding are read; with a null model both stay null and are still passed to
        // setAdapter.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            items = viewModel.items;
            itemBinding = viewModel.itemBinding;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, null, null, null);
        }
    }
}
