/*
 * Connects a prize dialog layout to a ZhuanPanViewModel. The only bound behaviour is a click
 * handler on mTvClose that calls onClickPrize on the current view model. setViewModel and
 * onChangeViewModel set bit 0x1, while invalidateAll sets 0x2. executeBindings acts only on 0x2,
 * so a model change alone schedules a pass that just clears the flags. The other views are handed
 * to the base class and are not bound here.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.ZhuanPanViewModel;
import neso.appstore.ui.lotterynine.LotteryRecyclerView;

/**
 * Binds the prize dialog to a ZhuanPanViewModel. The only bound behaviour is the click on mTvClose.
 */
public class ZhuanPanDialogBinding extends BaseZhuanPanDialogBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings is given null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views at slots 2 to 4 are found by resource id; slots 0 and 1 are tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lrv_get_prize, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.banner_container, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    private final android.widget.TextView mTvClose;
    /**
     * Created once in the constructor with source id 1 and attached during the full-rebind pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mOnClickClose;
    // bit 0x1: view model changed; 0x2 requests a full rebind
    private long mDirtyFlags = -1L;

    public ZhuanPanDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array from the view tree, and the private constructor unpacks
        // it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only id 0, a whole-object change, is tracked; other property ids return false and schedule
     * nothing.
     */
    private boolean onChangeViewModel(ZhuanPanViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel; nothing else is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ZhuanPanViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 113 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (113 == variableId) {
            setViewModel((ZhuanPanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZhuanPanViewModel viewModel) {
        // Moves the observer to the new model, or to nothing if the argument is null.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads mViewModel when the tap happens, so swapping models needs no new listener; a null
        // model makes the tap do nothing.
        ZhuanPanViewModel localViewModel = mViewModel;
        if ((localViewModel != null)) {
            localViewModel.onClickPrize();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock so changes that arrive during the pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener; a 0x1-only pass writes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mTvClose.setOnClickListener(mOnClickClose);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including a pending rebind request.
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
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ZhuanPanDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slots 4, 2 and 3 go to the base class.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[4]
                , (LotteryRecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        // initialize components
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to find this view.
        this.mRoot.setTag(null);
        this.mTvClose = (android.widget.TextView) bindings[1];
        this.mTvClose.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickClose = new ClickListener(this, 1);
        // Called last so the first pass attaches the listener built just above.
        invalidateAll();
    }
}
