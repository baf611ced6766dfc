/*
 * Concrete binding for the water layout: the constructor collects the root and seven id-tagged
 * views with mapBindings, passes them on to ActivityWaterBinding and schedules a first pass. That
 * pass sets no view, so after construction the binding's only work is keeping its dirty flags. The
 * view model is accepted under variable id 113.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.water.ActivityWaterViewModel;

/**
 * Binds the water activity layout. Every view is reached by id, and nothing is bound from the view
 * model.
 */
public class ActivityWaterBindingImpl extends ActivityWaterBinding {

    /**
     * Null: the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 7 all come from ids; slot 0 is the root.
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_img, 3);
        sViewsWithIds.put(R.id.tv_hint2, 4);
        sViewsWithIds.put(R.id.tv_hint3, 5);
        sViewsWithIds.put(R.id.tv_hint1, 6);
        sViewsWithIds.put(R.id.banner_container, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWaterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWaterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match ActivityWaterBinding's constructor. Slot 7 is the banner
        // container.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Slot 0 is the layout's root LinearLayout; its layout tag is cleared before setRootTag
        // attaches this binding to the root.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser has set mDirtyFlags to all ones, replacing that with
        // 0x2 and asking for a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps hasPendingBindings true until the next pass clears the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, and the flags are read under the same lock their writers hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModel(ActivityWaterViewModel Model, int fieldId) {
        // Field id 0 means every property changed; only then is bit 0x1 set, and other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, matching the 1 passed to the super constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ActivityWaterViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 113 is the only variable id accepted; any other id returns false.
        if (113 == variableId) {
            setViewModel((ActivityWaterViewModel) variable);
        }
        else {
            // A false result tells the caller this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActivityWaterViewModel ViewModel) {
        // The model is only stored. No observer is registered and no rebind is requested, so its
        // changes never reach the views.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound from the view model; only clear the dirty flags
        synchronized(this) {
            // With the flags at 0, hasPendingBindings returns false after this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
