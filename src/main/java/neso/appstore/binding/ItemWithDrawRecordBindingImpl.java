package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import neso.appstore.withdraw.ItemWithDrawRecordViewModel;

/**
 * Shows the amount, time and status of an ItemWithDrawRecordViewModel in three text views.
 */
public class ItemWithDrawRecordBindingImpl extends ItemWithDrawRecordBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView tvAmount;
    @NonNull
    private final TextView tvTime;
    @NonNull
    private final TextView tvStatus;
    // pending change bits; 0x10 requests a full rebind
    private long mDirtyFlags = -1L;

    public ItemWithDrawRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, then amount, time and status at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
                , sIncludes, sViewsWithIds));
    }

    private ItemWithDrawRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 1
                );

        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvAmount = (TextView) bindings[1];
        this.tvAmount.setTag(null);
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        this.tvStatus = (TextView) bindings[3];
        this.tvStatus.setTag(null);

        setRootTag(root);
        // The first pass runs with 0x10 alone, which every text mask includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 41 is shared with the exchange record binding. Here the value must be an
        // ItemWithDrawRecordViewModel or the cast throws.
        if (41 == variableId) {
            setViewModel((neso.appstore.withdraw.ItemWithDrawRecordViewModel) variable);
            
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable neso.appstore.withdraw.ItemWithDrawRecordViewModel ViewModel) {
        // Registers the model as local field 0 before storing it, so onFieldChange routes its
        // changes to onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemWithDrawRecordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 54 marks 0x2 (amount), 95 marks 0x4 (time), 85 marks 0x8 (status), and 0 marks the
     * whole model as 0x1. Property 95 maps to a different bit and view than in the exchange record
     * binding.
     */
    private boolean onChangeViewModel(ItemWithDrawRecordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmount = null;
        java.lang.String viewModelTime = null;
        neso.appstore.withdraw.ItemWithDrawRecordViewModel viewModel = this.viewModel;
        java.lang.String viewModelStatus = null;

        // 0x1f is every bit, so any pending change enters this block. For example, 0x19 is 0x10 |
        // 0x8 | 0x1: the status is re-read on a full rebind, a property-85 change or a new model,
        // and left alone when only 0x2 or 0x4 is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // only read the values whose flags are dirty
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                viewModelAmount = viewModel.getAmount();
            }
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                viewModelTime = viewModel.getTime();
            }
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                viewModelStatus = viewModel.getStatus();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, viewModelAmount);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTime);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelStatus);
        }
    }
}
