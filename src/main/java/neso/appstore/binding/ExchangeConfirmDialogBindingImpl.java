/*
 * Shows a message from its model and forwards cancel and confirm taps to that model. Change events
 * from the model set bits in mDirtyFlags. executeBindings reads and clears those bits, re-reads
 * the message when any of bits 0x1 to 0x4 is set, and attaches both click listeners only on a full
 * refresh (0x4). The listeners look up mModel at tap time, so swapping the model needs no
 * reattachment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.ExchangeConfirmDialogViewModel;

/**
 * Binds the confirm dialog. The content text comes from the model, and the cancel and confirm
 * clicks go through onClick.
 */
public class ExchangeConfirmDialogBindingImpl extends ExchangeConfirmDialogBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the banner container; it has no binding expression and is handed to the base
        // class.
        sViewsWithIds.put(R.id.banner_container, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvContent;
    @NonNull
    private final TextView tvCancel;
    @NonNull
    private final TextView tvConfirm;
    @Nullable
    private final android.view.View.OnClickListener cancelCallback;
    @Nullable
    private final android.view.View.OnClickListener confirmCallback;
    /**
     * Bits: 0x1 model replaced or whole-object change, 0x2 message changed, 0x4 full refresh. The
     * value -1 keeps hasPendingBindings true until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public ExchangeConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 to 3 for the root and its three bound text views, 4 for the banner container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExchangeConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the model, in slot 0.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[1];
        this.tvContent.setTag(null);
        this.tvCancel = (TextView) bindings[2];
        this.tvCancel.setTag(null);
        this.tvConfirm = (TextView) bindings[3];
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the ones onClick's cases expect.
        this.cancelCallback = new ClickListener(this, 1);
        this.confirmCallback = new ClickListener(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x7 content mask, so a full refresh also rewrites the message
            // along with attaching the listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model registered in setModel, is observed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((ExchangeConfirmDialogViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 113 is the only accepted variable id, treated as the model; a value of another type
        // throws ClassCastException at the cast.
        if (113 == variableId) {
            setModel((ExchangeConfirmDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeModel(ExchangeConfirmDialogViewModel model, int fieldId) {
        // fieldId 0 sets 0x1 and fieldId 55 sets 0x2; either one makes the next pass re-read the
        // message. Other ids are ignored.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        neso.appstore.ui.dialog.ExchangeConfirmDialogViewModel model = mModel;
        java.lang.String modelMessage = null;
        // 0x7 is model replaced, message changed, or full refresh.
        long contentFlags = dirtyFlags & 0x7L;

        // With a null model, modelMessage stays null and the content text is cleared.
        if (contentFlags != 0 && model != null) {
            modelMessage = model.getMessage();
        }
        if (contentFlags != 0) {

            TextViewBindingAdapter.setText(this.tvContent, modelMessage);
        }
        // Only on a full refresh, which invalidateAll triggers once from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvCancel.setOnClickListener(cancelCallback);
            this.tvConfirm.setOnClickListener(confirmCallback);
        }
    }

    @Override
    public void setModel(@Nullable ExchangeConfirmDialogViewModel Model) {
        // Moves the observer to the new model before storing it, so only the current model's
        // events set bits.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }


    /**
     * Source 1 (cancel) calls cancel() and source 2 (confirm) calls confirm(). If no model is set, the click
     * does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                neso.appstore.ui.dialog.ExchangeConfirmDialogViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.cancel();
                }
                break;
            }
            case 2: {
                neso.appstore.ui.dialog.ExchangeConfirmDialogViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.confirm();
                }
                break;
            }
        }
    }

}
