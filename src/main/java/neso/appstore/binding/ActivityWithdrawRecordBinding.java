/*
 * Binds the withdrawal record list: the root, the RecyclerView and the back button come from
 * mapBindings. The binding observes the view model in local slot 0 and the model's item list in
 * slot 1, and a change to either sets a dirty bit and requests a rebind. executeBindings then
 * re-reads itemBinding and items from the model, re-registers the list and hands both to the
 * RecyclerView adapter, setting the linear layout manager only on a full rebind.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import neso.appstore.withdraw.ItemWithDrawRecordViewModel;
import neso.appstore.withdraw.WithDrawRecordViewModel;

/**
 * Binds the withdrawal records screen (activity_withdraw_record): the view model's rows go to the
 * RecyclerView. Bit 0x1 is the model, 0x2 its item list, 0x4 a full rebind.
 */
public class ActivityWithdrawRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the back button is found by id, as slot 2; slots 0 and 1 come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 2);
    }

    @NonNull
    public final TextView backButton;
    @NonNull
    public final RecyclerView rvRecord;
    @NonNull
    private final LinearLayout mRoot;
    protected WithDrawRecordViewModel mViewModel;
    /**
     * All ones at first, but the constructor's invalidateAll sets it to 0x4 before any pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityWithdrawRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: the view model and its item list.
        super(bindingComponent, root, 2);
        // Slots match the 3 passed to mapBindings: 0 the root, 1 the list, 2 the back button.
        this.backButton = (TextView) bindings[2];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.rvRecord = (RecyclerView) bindings[1];
        this.rvRecord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (113 == variableId) {
            setViewModel((WithDrawRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WithDrawRecordViewModel viewModel) {
        // Moves the slot 0 observer to the new model, so changes to the old model no longer reach
        // this binding.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 113 changed, then asks for a pass.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((WithDrawRecordViewModel) object, fieldId);
            case 1:
                return onChangeItems((ObservableList<ItemWithDrawRecordViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(WithDrawRecordViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ObservableList<ItemWithDrawRecordViewModel> items, int fieldId) {
        // List changes arrive with field id 0, which sets bit 0x2; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so changes made during the pass start
            // a fresh set of flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithDrawRecordViewModel viewModel = mViewModel;
        ItemBinding<ItemWithDrawRecordViewModel> itemBinding = null;
        ObservableList<ItemWithDrawRecordViewModel> items = null;

        // Example: if setViewModel follows construction before any pass, the flags are 0x4 and 0x1
        // combined, 0x5, so the list is fetched, the layout manager set and the adapter set; a
        // later list change gives 0x2, which skips the layout manager and only sets the adapter
        // again.
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model, items and itemBinding stay null and slot 1 stops observing any list.
            if (viewModel != null) {
                itemBinding = viewModel.itemBinding;
                items = viewModel.items;
            }
            updateRegistration(1, items);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.rvRecord, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.rvRecord, itemBinding, items, null, null, null);
        }
    }
}
