/*
 * Shows the time and number of an ItemExchangeRecordViewModel in two text views. setViewModel or a
 * property change on the model sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears the bits and updates each text view only when its own bit, the
 * whole-model bit or the full-rebind bit is set.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import neso.appstore.exchange.ItemExchangeRecordViewModel;

public class ItemExchangeRecordBindingImpl extends ItemExchangeRecordBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView tvTime;
    @NonNull
    private final TextView tvNum;
    // pending change bits; 0x8 requests a full rebind
    private long mDirtyFlags = -1L;

    public ItemExchangeRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0 and the time and number views at 1 and 2. There is no
        // id map, so every slot comes from a binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
                , sIncludes, sViewsWithIds));
    }

    private ItemExchangeRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // No views pass to the superclass. The 1 counts the single watched object, the view model.
        super(bindingComponent, root, 1
                );

        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvTime = (TextView) bindings[1];
        this.tvTime.setTag(null);
        this.tvNum = (TextView) bindings[2];
        this.tvNum.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 with 0x8, so the first pass sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Variable id 41 is the only one accepted; others return false.
        if (41 == variableId) {
            setViewModel((neso.appstore.exchange.ItemExchangeRecordViewModel) variable);
            
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable neso.appstore.exchange.ItemExchangeRecordViewModel ViewModel) {
        // Watching the model under local id 0 routes its property changes to onFieldChange.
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
                return onChangeViewModel((ItemExchangeRecordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 95 marks 0x2 (time), 53 marks 0x4 (num), and 0 marks the whole model
     * as 0x1.
     */
    private boolean onChangeViewModel(ItemExchangeRecordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Clearing under the lock lets changes made during this pass queue up for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNum = null;
        java.lang.String viewModelTime = null;
        neso.appstore.exchange.ItemExchangeRecordViewModel viewModel = this.viewModel;

        // 0xf covers all four bits, so this block runs whenever anything is pending.
        if ((dirtyFlags & 0xfL) != 0) {
            // only read the values whose flags are dirty
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                viewModelTime = viewModel.getTime();
            }
            // 0xd is 0x8 | 0x4 | 0x1. A property-53 change alone re-reads the number but skips the
            // time, whose mask 0xb lacks 0x4.
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                viewModelNum = viewModel.getNum();
            }
        }
        // Example: after only a property-95 change the flags are 0x2. 0x2 & 0xb is nonzero, so the
        // time is set, and 0x2 & 0xd is zero, so the number view keeps its text. A null model sets
        // the text to null.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTime);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, viewModelNum);
        }
    }
}
