/*
 * Connects the withdraw-apply dialog to its view model. executeBindings writes the model's title
 * and subtitle into two TextViews and, on a full invalidation, attaches a click listener that
 * dismisses the dialog through the model. Each input has its own dirty bit: 0x1 for a new or
 * wholly changed model, 0x2 for field id 106, 0x4 for field id 107 and 0x8 for invalidateAll. The
 * masks in executeBindings then decide which texts are refreshed. Changes on any thread only set
 * bits under the lock, and the next rebind applies them together.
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

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.WithDrawApplyDialogViewModel;

public class WithDrawApplyDialogBindingImpl extends WithDrawApplyDialogBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tvTixian and the banner container are found by id, in slots 4 and 5. Slots 0 to 3 are
        // matched by binding tags, so those four views have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.tv_tixian, 4);
        sViewsWithIds.put(R.id.banner_container, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public WithDrawApplyDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WithDrawApplyDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is slot 5 and tvTixian is slot 4. Their order must match the base
        // constructor's parameters.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both text masks, 0xb and 0xd, and in the listener test, so a full
                // invalidation refreshes all three views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModel(WithDrawApplyDialogViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((WithDrawApplyDialogViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (113 == variableId) {
            setViewModel((WithDrawApplyDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WithDrawApplyDialogViewModel ViewModel) {
        // Registration comes first so that notices from the old model stop arriving and notices
        // from the new model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        WithDrawApplyDialogViewModel localViewModel = viewModel;


        // 0xf is the union of every bit, so this block runs on any change; the inner masks then
        // pick which getters to call.
        if ((dirtyFlags & 0xfL) != 0) {


                // Example: a notice with id 106 leaves dirtyFlags at 0x2. Since 0x2 & 0xb is
                // nonzero and 0x2 & 0xd is zero, only getTitle runs and only the title view is
                // rewritten.
                if ((dirtyFlags & 0xbL) != 0 && localViewModel != null) {
                    // read viewModel.title
                    viewModelTitle = localViewModel.getTitle();
                }
                // With no model, both strings stay null and the affected views receive null.
                if ((dirtyFlags & 0xdL) != 0 && localViewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = localViewModel.getSubtitle();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSubtitle);
        }
        // Only the invalidation bit re-attaches the listener; text changes leave it in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        WithDrawApplyDialogViewModel viewModel = this.viewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The local copy is tested once, so a click with no model is ignored instead of calling
        // dismiss on null.
        if (viewModelJavaLangObjectNull) {


            viewModel.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
