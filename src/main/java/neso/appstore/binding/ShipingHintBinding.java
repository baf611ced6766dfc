/*
 * Binds the hint dialog layout: it maps five views, exposes the ad container as a public field and
 * sends the three button clicks to the view model. No field is observed, and the setters and
 * executeBindings share one dirty-flag word under synchronized(this). setViewModel sets bit 0x1
 * and schedules a pass, but executeBindings acts only on full-rebind bit 0x2, which attaches the
 * three listeners. Each click reads the current model when it happens.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.ShipingHintViewModel;

/**
 * Binding for dialog_shiping_hint: exposes the ad container and sends the clicks of the three
 * tagged buttons to the view model (first task, second task, cancel).
 */
public class ShipingHintBinding extends ViewDataBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // banner_container is the only view found by id, in slot 4. Slots 1 to 3 are the tagged
        // buttons and slot 0 is the root.
        sViewsWithIds.put(R.id.banner_container, 4);
    }

    @NonNull
    public final FrameLayout adContainer;
    protected ShipingHintViewModel viewModel;

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mFirstButton;
    @NonNull
    private final TextView mSecondButton;
    @NonNull
    private final TextView mCancelButton;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // 0x1 a new view model, 0x2 a full rebind
    private long mDirtyFlags = -1L;

    public ShipingHintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root, three tagged buttons and the ad
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShipingHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed field: the view model is only read when a button is clicked.
        super(bindingComponent, root, 0);
        this.adContainer = (FrameLayout) bindings[4];
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the binding tags once mapBindings has used them to locate the views.
        this.mRoot.setTag(null);
        this.mFirstButton = (TextView) bindings[1];
        this.mFirstButton.setTag(null);
        this.mSecondButton = (TextView) bindings[2];
        this.mSecondButton.setTag(null);
        this.mCancelButton = (TextView) bindings[3];
        this.mCancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        // Sets 0x2, so the first pass attaches the listeners built just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; bit 0x2 alone is enough for
            // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 113 is the only variable this binding accepts. A false return tells the caller that
        // any other id was not taken.
        if (113 == variableId) {
            setViewModel((ShipingHintViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ShipingHintViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 schedules a pass, but executeBindings does nothing for it, because clicks
            // read the model directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a flag set during this pass is kept for the next
            // one.
            mDirtyFlags = 0;
        }
        // The listeners read this.viewModel at click time, so they are attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mFirstButton.setOnClickListener(mCallback1);
            this.mSecondButton.setOnClickListener(mCallback2);
            this.mCancelButton.setOnClickListener(mCallback3);
        }
    }

    /**
     * 1 starts the first task, 2 the second, 3 only closes the dialog. Clicks with no model set do
     * nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The field is read once into a local, so the null check and the call see the same model.
        ShipingHintViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.startFirstTask();
                break;
            case 2:
                viewModel.startSecondTask();
                break;
            case 3:
                viewModel.cancel();
                break;
        }
    }
}
