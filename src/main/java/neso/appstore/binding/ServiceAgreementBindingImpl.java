/*
 * Connects a service agreement view to a ServiceAgreementViewModel through clicks alone: the
 * confirm, cancel and two link views each call the model, and no view text is read from it. The
 * only dirty bits are 0x1 for a new model or a whole-model change and 0x2 for a full rebind.
 * executeBindings acts only on 0x2, attaching the four listeners. Each listener reaches the model
 * current at tap time, so swapping models needs no rebind.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.ServiceAgreementViewModel;

public class ServiceAgreementBindingImpl extends ServiceAgreementBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views carry no binding expression and are found by id into slots 5 to 10. Slots 0 to 4
     * come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // pending change bits; 0x2 requests a full rebind
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_msg1, 6);
        sViewsWithIds.put(R.id.checkbox, 7);
        sViewsWithIds.put(R.id.tv_msg2, 8);
        sViewsWithIds.put(R.id.tv_msg4, 9);
        sViewsWithIds.put(R.id.tv_msg6, 10);
    }

    public ServiceAgreementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 leaves room for slot 10, the highest index in the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11
                , sIncludes, sViewsWithIds));
    }

    private ServiceAgreementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. tvCancel is slot 4,
        // tvConfirm 3, tvUserLink 1 and tvPolicyLink 2.
        super(bindingComponent, root, 1
                , (TextView) bindings[4], (TextView) bindings[3]
                , (CheckBox) bindings[7], (TextView) bindings[6]
                , (TextView) bindings[8], (TextView) bindings[1]
                , (TextView) bindings[9], (TextView) bindings[2]
                , (TextView) bindings[10], (TextView) bindings[5]
        );

        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvUserLink.setTag(null);
        this.tvPolicyLink.setTag(null);

        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Each listener above is built once with the sourceId that onClick switches on. Replacing
        // the initial -1 with 0x2 makes the first pass attach all four.
        invalidateAll();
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 113 is accepted; any other id returns false.
        if (113 == variableId) {
            setViewModel((neso.appstore.ui.dialog.ServiceAgreementViewModel) variable);
            
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable neso.appstore.ui.dialog.ServiceAgreementViewModel ViewModel) {
        // Registers the model under local id 0 so its changes reach onFieldChange. The 0x1 bit set
        // below leads to a rebind pass that changes no views.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ServiceAgreementViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ServiceAgreementViewModel ViewModel, int fieldId) {
        // Only a whole-model change (property 0) is handled, marking 0x1; every other property id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // The flags are taken and cleared under the lock, so a change during the pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x2 is zero, so nothing is
        // touched. That is enough because onClick looks up mViewModel on each tap.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvCancel.setOnClickListener(mCallback4);
            this.tvConfirm.setOnClickListener(mCallback3);
            this.tvUserLink.setOnClickListener(mCallback1);
            this.tvPolicyLink.setOnClickListener(mCallback2);
        }
    }

    /**
     * Source 3 is tvConfirm, 4 is tvCancel, 1 is tvUserLink and 2 is tvPolicyLink. The two links
     * share openAgreement() and differ only by the 1 or 2 passed. Clicks with no model set do nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        neso.appstore.ui.dialog.ServiceAgreementViewModel viewModel;
        boolean viewModelNonNull;
        switch(sourceId) {
            // With no default branch, a sourceId outside 1 to 4 is ignored.
            case 3: {
                viewModel = mViewModel;
                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.agree();
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.disagree();
                }
                break;
            }
            case 1: {
                viewModel = mViewModel;
                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.openAgreement(1);
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.openAgreement(2);
                }
                break;
            }
        }
    }
}
