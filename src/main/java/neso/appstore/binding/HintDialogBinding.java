/*
 * Keeps a hint dialog's views in step with a HintViewModel. setViewModel, and change callbacks
 * from the view model routed through onFieldChange to onChangeViewModel, set bits in mDirtyFlags
 * under the instance lock and ask for a rebind. executeBindings later takes and clears those bits
 * and writes the view model's content into mTvContent. mTvClose gets a ClickListener whose
 * callback, onClick, calls onConfirm on whichever view model is current at click time. The
 * constructor ends with invalidateAll, so the first pass sets both the text and the listener.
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
import neso.appstore.ui.dialog.HintViewModel;

/**
 * Binds the hint dialog's content text and close click to a HintViewModel.
 */
public class HintDialogBinding extends BaseHintDialogBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by resource id instead of by binding tag; each value is the slot in the bindings
     * array, placed after the tagged slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_confirm, 3);
        sViewsWithIds.put(R.id.banner_container, 4);
    }

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mTvContent;
    @NonNull
    private final TextView mTvClose;
    /**
     * Built once in the constructor with source id 1, and attached only on a full rebind, because
     * the instance never changes.
     */
    @Nullable
    private final View.OnClickListener mOnClickClose;
    // one bit per observed property; 0x4 requests a full rebind
    private long mDirtyFlags = -1L;

    public HintDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 5-slot array, which the private
        // constructor unpacks into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 marks the whole view model as changed (bit 0x1); id 55 sets bit 0x2. Any other id
     * returns false, so no rebind is scheduled for it.
     */
    private boolean onChangeViewModel(HintViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel; no other local field is
        // observed, so anything else returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HintViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 113 is accepted; any other id returns false so the caller knows it was
        // not handled, and a value of the wrong type fails the cast.
        if (113 == variableId) {
            setViewModel((HintViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HintViewModel viewModel) {
        // Moves the change observer from the previous view model to the new one; a null argument
        // leaves nothing observed.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Tells observers of this binding itself that its view model variable changed; the views
        // are refreshed by the rebind requested next.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The sourceId is not checked because only one ClickListener exists. Reading mViewModel at
        // click time means a model swap needs no new listener; a null model makes the click do
        // nothing.
        HintViewModel localViewModel = mViewModel;
        if ((localViewModel != null)) {
            localViewModel.onConfirm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tvContent = null;
        HintViewModel viewModel = mViewModel;

        // 0x7 covers the model-replaced bit, the field-55 bit and the full-rebind bit. For
        // example, a field-55 change leaves 0x2: 0x2 & 0x7 is non-zero, so the text is reset; 0x2
        // & 0x4 is zero, so the listener is left alone. With a null view model the text is set to
        // null.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((viewModel) != null) {
                tvContent = viewModel.getContent();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mTvContent, tvContent);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mTvClose.setOnClickListener(mOnClickClose);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still set, including the bits set by a rebind request that has not
        // run yet.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 is part of every mask checked in executeBindings, so
            // this one bit alone refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private HintDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single slot that
        // updateRegistration uses; slots 4 and 3 come from sViewsWithIds and are handed to the
        // base class.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[3]);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view.
        this.mRoot.setTag(null);
        this.mTvContent = (android.widget.TextView) bindings[1];
        this.mTvContent.setTag(null);
        this.mTvClose = (android.widget.TextView) bindings[2];
        this.mTvClose.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickClose = new ClickListener(this, 1);
        // Must come after the listener is created, since the first pass attaches mOnClickClose to
        // mTvClose.
        invalidateAll();
    }
}
