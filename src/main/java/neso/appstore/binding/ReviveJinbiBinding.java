/*
 * Binds a ReviveJinbiViewModel to a LinearLayout holding a title, a confirm text and a cancel
 * text, and passes a FrameLayout banner container to the base class. Only the title is driven by
 * data. A change to the whole model or to its title property sets dirty bits, and executeBindings
 * then rereads getTitle. Two ClickListeners with ids 1 and 2 send taps on the confirm and cancel
 * views back into onClick, which calls onConfirmClick or onCancelClick on the current view model.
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
import neso.appstore.ui.dialog.ReviveJinbiViewModel;

public class ReviveJinbiBinding extends BaseReviveJinbiBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The banner container has an id but no bound value, and it lands in slot 4. Slots 0 to 3
        // are found through binding tags.
        sViewsWithIds.put(R.id.banner_container, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView confirmView;
    @NonNull
    private final TextView cancelView;
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @Nullable
    private final View.OnClickListener cancelClickListener;

    /**
     * Pending-change mask, guarded by synchronized(this). The bits are 0x1 for the whole model,
     * 0x2 for the title and 0x4 for a full invalidation. The starting value of -1 is replaced by
     * 0x4 in invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ReviveJinbiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReviveJinbiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.confirmView = (TextView) bindings[2];
        this.confirmView.setTag(null);
        this.cancelView = (TextView) bindings[3];
        this.cancelView.setTag(null);
        setRootTag(root);
        // The callback ids tie each view to a branch of onClick: 1 is confirm and 2 is cancel.
        this.confirmClickListener = new ClickListener(this, 1);
        this.cancelClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (113 == variableId) {
            setViewModel((ReviveJinbiViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ReviveJinbiViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(ReviveJinbiViewModel viewModel, int fieldId) {
        // Id 0 sets 0x1 and id 55 sets 0x2. Either bit makes the 0x7 mask match, so the title is
        // reread. Other ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReviveJinbiViewModel viewModel) {
        // The listener moves to the new model before the model is stored. A null model leaves the
        // title null on the next pass.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View sender) {
        // Each branch reads the field once, so the null check and the call share one reference.
        // Ids other than 1 and 2 are ignored, and taps without a view model do nothing.
        switch (callbackId) {
            case 2: {
                ReviveJinbiViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.onCancelClick();
                }
                break;
            }
            case 1: {
                ReviveJinbiViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.onConfirmClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String titleJavaLangStringNull = null;

        ReviveJinbiViewModel viewModel = this.viewModel;

        // 0x7 includes 0x4, so a full invalidation also rereads the title. With no view model,
        // setText receives null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.title
                titleJavaLangStringNull = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleJavaLangStringNull);
        }
        // Nothing but invalidateAll sets 0x4, so the listeners are attached only on a full bind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.confirmView.setOnClickListener(confirmClickListener);
            this.cancelView.setOnClickListener(cancelClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Pending bits are replaced with 0x4, which falls inside the title mask. One pass then
            // rewrites the title and attaches both listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
