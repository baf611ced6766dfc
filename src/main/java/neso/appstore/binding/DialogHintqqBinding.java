/*
 * Shows one hint text from a HintQQViewModel and sends the cancel view's click to the model's
 * cancel(). The model is observed on slot 0. A whole-model change or a change to property 56 sets
 * a dirty bit, and executeBindings rereads the text only when one of the three bits is set. The
 * constructor ends with invalidateAll, so the first pass fills the hint and attaches the cancel
 * listener.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.HintQQViewModel;

/**
 * Binding for dialog_hintqq: shows the view model's hint text and sends the close click to
 * cancel(). The confirm button is reached by id; its owner sets its listener.
 */
public class DialogHintqqBinding extends ViewDataBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This places tv_confirm in slot 3 of the four-slot array, after the tagged root, hint and
        // cancel views in slots 0 to 2.
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }

    @NonNull
    public final TextView confirmButton;
    protected HintQQViewModel mViewModel;

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mTvHint;
    @NonNull
    private final TextView mTvCancel;
    @Nullable
    private final View.OnClickListener mOnClickCancel;
    // 0x1 a new view model, 0x2 property 56, 0x4 a full rebind
    private long mDirtyFlags = -1L;

    public DialogHintqqBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogHintqqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slot: the view model.
        super(bindingComponent, root, 1);
        // This view was mapped by id, so unlike the tagged views below, its tag is not cleared.
        this.confirmButton = (TextView) bindings[3];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTvHint = (TextView) bindings[1];
        this.mTvHint.setTag(null);
        this.mTvCancel = (TextView) bindings[2];
        this.mTvCancel.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickCancel = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of the 0x7 mask, so a full rebind also rereads the hint text and
            // attaches the cancel listener.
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
        // Any id other than 113 returns false. A non-null value of another type under 113 throws a
        // ClassCastException.
        if (113 == variableId) {
            setViewModel((HintQQViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HintQQViewModel viewModel) {
        // This moves the slot 0 observer to the new model, so the old model no longer triggers
        // rebinds.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        // The rebind is only scheduled here, and the hint changes on the next executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HintQQViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * 0 (the whole model) sets 0x1 and 56 (the hint text) sets 0x2; other ids queue no rebind.
     */
    private boolean onChangeViewModel(HintQQViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 56) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hintText = null;
        HintQQViewModel viewModel = mViewModel;

        // Example: property 56 alone gives 0x2, and 0x2 & 0x7 is nonzero, so the text is reread.
        // With a null model hintText stays null and the view is cleared.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                hintText = viewModel.getHintText();
            }
            TextViewBindingAdapter.setText(this.mTvHint, hintText);
        }
        // The listener reads mViewModel at click time, so it is attached once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mTvCancel.setOnClickListener(mOnClickCancel);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        HintQQViewModel viewModel = mViewModel;
        // sourceId is never checked, so every click routed to this callback ends in cancel().
        if (viewModel != null) {
            viewModel.cancel();
        }
    }
}
