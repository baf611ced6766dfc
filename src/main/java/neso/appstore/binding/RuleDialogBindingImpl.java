/*
 * Fills titleText, messageText, leftText and rightText from a RuleDialogViewModel's title, message
 * and two names, giving each its own dirty bit so that a property change refreshes only its view.
 * Property changes on the model enter through onFieldChange and set bits, and requestRebind leads
 * to executeBindings, which takes and clears them. The two click listeners are attached only on a
 * full rebind, and onClick forwards each tap to whichever model is current.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.RuleDialogViewModel;

/**
 * Binds a RuleDialogViewModel to four text views. leftText and rightText also send their clicks
 * back to the view model.
 */
public class RuleDialogBindingImpl extends RuleDialogBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener mCallback2;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    // pending change bits; 0x20 requests a full rebind
    private long mDirtyFlags = -1L;

    public RuleDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all from binding tags: the root at 0, then views 1 to 4, which the
        // superclass constructor receives.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds));
    }

    private RuleDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 1 counts the one watched object. The four text views are handed over from slot 4
        // down to slot 1.
        super(bindingComponent, root, 1
                , (TextView) bindings[4], (TextView) bindings[3]
                , (TextView) bindings[2], (TextView) bindings[1]
        );

        this.leftText.setTag(null);
        this.rightText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // The listeners are created once and reused; executeBindings attaches them only when 0x20
        // is set.
        mCallback1 = new ClickListener(this, 1);
        // Replaces the initial -1 with 0x20, so the first pass reads all four strings and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 on its own passes every mask in executeBindings, so no other bit is needed.
            mDirtyFlags = 0x20L;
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
        // Only variable id 113 reaches setViewModel; any other id returns false.
        if (113 == variableId) {
            setViewModel((neso.appstore.ui.dialog.RuleDialogViewModel) variable);
            
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable neso.appstore.ui.dialog.RuleDialogViewModel ViewModel) {
        // Registers under local id 0, so the new model's property changes come back through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces variable 113 to observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RuleDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RuleDialogViewModel ViewModel, int fieldId) {
        // Property 96 marks 0x2 (title), 48 marks 0x4 (message), 57 marks 0x8 (right name) and 51
        // marks 0x10 (left name). 0 marks the whole model, and other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Taking and zeroing the flags under the lock keeps changes that arrive mid-pass for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameRight = null;
        java.lang.String viewModelNameLeft = null;
        neso.appstore.ui.dialog.RuleDialogViewModel viewModel = this.viewModel;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelTitle = null;

        // Each mask combines the full-rebind bit, one property bit and the whole-model bit. For
        // example, 0x23 is 0x20 | 0x2 | 0x1, so titleText refreshes on a rebind, a property-96
        // change or a new model.
        if ((dirtyFlags & 0x3fL) != 0) {
            // only read the values whose flags are dirty
            if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                viewModelMessage = viewModel.getMessage();
            }
            // Example: a property-57 change leaves only 0x8. Of the four read masks only 0x29
            // contains it, so only the right name is read and only rightText is updated.
            if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                viewModelNameRight = viewModel.getNameRight();
            }
            if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                viewModelNameLeft = viewModel.getNameLeft();
            }
        }
        // Listeners go on only for a full rebind. A new model or a property change leaves them in
        // place, and they still reach the current model because onClick reads the field at tap
        // time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.leftText.setOnClickListener(mCallback2);
            this.rightText.setOnClickListener(mCallback1);
        }
        // With no model the strings stay null and the texts are set to null.
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, viewModelNameLeft);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, viewModelNameRight);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    /**
     * sourceId 1 comes from rightText and 2 from leftText. Clicks while no model is set do
     * nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        neso.appstore.ui.dialog.RuleDialogViewModel viewModel;
        boolean viewModelNonNull;
        switch(sourceId) {
            case 1: {
                viewModel = this.viewModel;
                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.onClickListenerRight();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.onClickListenerLeft();
                }
                break;
            }
        }
    }
}
