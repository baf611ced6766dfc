/*
 * Keeps a dialog's title and account texts in step with a DayWithDrawApplyDialogViewModel held in
 * observed slot 0, and routes close taps to the model's cancel. setModel and the model's change
 * callbacks only set bits in mDirtyFlags and call requestRebind. executeBindings later takes and
 * clears the bits and re-reads only the getters whose bits are set. The constructor must build
 * closeListener before invalidateAll so the first full pass can attach it.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.DayWithDrawApplyDialogViewModel;

/**
 * Binds the withdraw-apply dialog to a DayWithDrawApplyDialogViewModel. The title and account
 * refresh on property changes, and a single close click handler is attached once.
 */
public class DayWithDrawApplyDialogBindingImpl extends DayWithDrawApplyDialogBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // These views have ids but no bound expressions. Indices 4 and 5 follow the bound views
        // 0–3.
        sViewsWithIds.put(R.id.tv_tixian, 4);
        sViewsWithIds.put(R.id.banner_container, 5);
    }

    /**
     * rootLayout, tvTixianTitle, tvAccount and tvClose come from binding slots 0 to 3.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvTixianTitle;
    @NonNull
    private final TextView tvAccount;
    @NonNull
    private final TextView tvClose;
    /**
     * Created once with source id 1; onClick receives that id but does not use it.
     */
    @Nullable
    private final android.view.View.OnClickListener closeListener;
    /**
     * Bit 0x1 means the model was replaced or all properties changed. 0x2 is the title (field
     * 106), 0x4 the account text (field 107), and 0x8 a full rebind. The -1 start value is replaced by
     * invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public DayWithDrawApplyDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one more than the highest mapped index, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The super call takes slot 5, banner_container, as adContainer and slot 4, tv_tixian, as
     * applyButton, so applyButton is the tv_tixian view.
     */
    private DayWithDrawApplyDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the model is observed, in slot 0, hence the 1.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[5]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view is held in its field.
        this.rootLayout.setTag(null);
        this.tvTixianTitle = (TextView) bindings[1];
        this.tvTixianTitle.setTag(null);
        this.tvAccount = (TextView) bindings[2];
        this.tvAccount.setTag(null);
        this.tvClose = (TextView) bindings[3];
        this.tvClose.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        closeListener = new ClickListener(this, 1);
        // Runs after closeListener exists, so the first pass, with bit 0x8 set, attaches it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-rebind bit, counts as pending.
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
            // 8 is 0x8, the full-rebind bit included in every mask below.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so other slot ids return false and set no bit.
        switch (localFieldId) {
            case 0:
                return onChangeModel((DayWithDrawApplyDialogViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(DayWithDrawApplyDialogViewModel viewModel, int fieldId) {
        // A fieldId of 0 reports that every property changed. It sets 0x1, which both text masks
        // include.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 106) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 107) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than 113 is rejected with false.
        if (113 == variableId) {
            setModel((DayWithDrawApplyDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DayWithDrawApplyDialogViewModel Model) {
        // This moves the change listener to the new model before the field is replaced.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 113 is the model's variable id, the same one setVariable accepts.
        notifyPropertyChanged(113);
        // requestRebind schedules executeBindings; the bits set above decide what it rewrites.
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // With no model set, a close click does nothing.
        DayWithDrawApplyDialogViewModel Model = model;
        boolean modelNotNull = (Model != null);
        if (modelNotNull) {
            // cancel is the only model method this binding calls on a tap.
            Model.cancel();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock so that changes arriving mid-update
            // schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        DayWithDrawApplyDialogViewModel Model = model;
        java.lang.String modelAccountText = null;

        // 0xf is the union of all four bits; when none is set, no getter runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb = 0x8 | 0x2 | 0x1, so the title refreshes on a full rebind, a model change, or a
            // change to field 106.
            if (((dirtyFlags & 0xbL) != 0)) {
                // With a null model the title stays null and is still written, so the old text is
                // not kept.
                if (Model != null) {
                    modelTitle = Model.getTitle();
                }
            }
            // 0xd = 0x8 | 0x4 | 0x1, the same rule for the account text and field 107.
            if (((dirtyFlags & 0xdL) != 0)) {
                if (Model != null) {
                    modelAccountText = Model.getAccountText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: a field 107 change sets 0x4; 0x4 & 0xb is 0, so the title is not rewritten,
            // while 0x4 & 0xd is 0x4, so the account text is.
            TextViewBindingAdapter.setText(this.tvTixianTitle, modelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvAccount, modelAccountText);
        }
        // The listener does not depend on the model, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvClose.setOnClickListener(closeListener);
        }
    }

}
