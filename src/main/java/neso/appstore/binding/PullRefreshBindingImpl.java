/*
 * Shows PullRefreshViewModel's text in the refresh header's single TextView. setViewModel and
 * observed changes set dirty bits and request a rebind. executeBindings then reads getText and
 * writes it whenever any bit is set, because its mask 0x7 covers all three bits.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import neso.appstore.ui.refresh.PullRefreshViewModel;

/** Binds the pull-to-refresh header (pull_refersh): its text follows field 27. */
public class PullRefreshBindingImpl extends PullRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView tvText;

    /** Bit 0x1 means view model replaced or all fields changed, 0x2 field 27, 0x4 full invalidation. */
    private long mDirtyFlags = -1L;

    public PullRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root LinearLayout, 1 the text view; no id table is passed because both
        // views are tagged.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private PullRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvText = (TextView) bindings[1];
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x4 alone, which 0x7 still matches, so a full invalidation
            // rewrites the text.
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
        // No included layouts, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 113 is the only accepted variable id.
        if (113 == variableId) {
            setViewModel((PullRefreshViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PullRefreshViewModel ViewModel) {
        // Observes the new model at local field 0 so its notices reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeViewModel((PullRefreshViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PullRefreshViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a notice arriving during this pass triggers a
            // later one.
            mDirtyFlags = 0;
        }
        String text = null;
        PullRefreshViewModel viewModel = this.viewModel;

        // Example: a notice for field 27 sets 0x2; 0x2 & 0x7 is nonzero, so getText is read and
        // written. With a null model the text written is null.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            text = viewModel.getText();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvText, text);
        }
    }
}
