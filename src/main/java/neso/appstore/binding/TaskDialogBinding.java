/*
 * Binds the task-reward dialog to a TaskDialogViewModel. The model is observed as local field 0;
 * its notices for field 0 or 55 set dirty bits, and executeBindings reads getCoinText into the
 * coin view whenever any bit in 0x7 is set. A click on the countdown view goes through a
 * ClickListener back to onClick, which asks the current model to dismiss. That listener is
 * attached only on a full invalidation.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.TaskDialogViewModel;

/**
 * Binds the task-reward dialog (dialog_task): the coin text follows field 55, and a click on the
 * countdown button asks the view model to close.
 */
public class TaskDialogBinding extends ViewDataBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no expression carry no binding tag, so they are mapped by id:
        // banner_container goes to slot 3.
        sViewsWithIds.put(R.id.banner_container, 3);
    }

    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final TextView countdownText;
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final TextView tvCoin;
    @Nullable
    private final View.OnClickListener mCloseListener;

    protected TaskDialogViewModel mViewModel;

    /** Bit 0x1 means view model replaced or all fields changed, 0x2 field 55, 0x4 full invalidation. */
    private long mDirtyFlags = -1L;

    public TaskDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root 0, coin text 1, countdown button 2 and banner_container 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TaskDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // bannerContainer had no binding tag, so unlike the other views its tag is not cleared.
        this.bannerContainer = (FrameLayout) bindings[3];
        this.countdownText = (TextView) bindings[2];
        this.countdownText.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvCoin = (TextView) bindings[1];
        this.tvCoin.setTag(null);
        setRootTag(root);
        // Created once here and attached in executeBindings; source id 1 is passed back to
        // onClick, which does not look at it.
        mCloseListener = new ClickListener(this, 1);
        // Bit 0x4 makes the first pass both attach the click listener and set the coin text.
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
            setViewModel((TaskDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TaskDialogViewModel ViewModel) {
        // Observes the new model as local field 0 in place of the old one; 113 is the variable id
        // that setVariable maps to this method.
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
                return onChangeViewModel((TaskDialogViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Example: a notice for field 55 sets 0x2, which lies in the 0x7 mask, so the next pass
     * re-reads the coin text; any other field id is ignored and returns false.
     */
    private boolean onChangeViewModel(TaskDialogViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a model swapped in later gets the click; with none
        // set, the click does nothing.
        TaskDialogViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.dismissIfEnabled();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String coinText = null;
        TaskDialogViewModel viewModel = mViewModel;

        // The getter is reached only when something is dirty; a null model leaves coinText null.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            coinText = viewModel.getCoinText();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.countdownText.setOnClickListener(mCloseListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvCoin, coinText);
        }
    }
}
