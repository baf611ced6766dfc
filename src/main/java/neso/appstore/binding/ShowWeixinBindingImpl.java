/*
 * Binds a dialog that forwards a confirm tap to its model; no model value is written into any
 * view. A full refresh (bit 0x2) attaches confirmCallback to tvConfirm. Replacing the model sets
 * 0x1, which executeBindings clears without acting on, because the listener reads mModel at tap
 * time.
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
import neso.appstore.ui.dialog.ShowWeixinViewModel;

public class ShowWeixinBindingImpl extends ShowWeixinBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The views with ids tv_type and tv_zhifubao land in slots 2 and 3 and become the base's
        // tvTitle and tvSubtitle; the banner container takes slot 4.
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.tv_zhifubao, 3);
        sViewsWithIds.put(R.id.banner_container, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvConfirm;
    @Nullable
    private final android.view.View.OnClickListener confirmCallback;
    /**
     * The value -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the
     * full-refresh bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ShowWeixinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root 0, confirm text 1, and the three id-only views 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShowWeixinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvConfirm = (TextView) bindings[1];
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // Id 1 is the only source created, which is why onClick does not switch on sourceId.
        this.confirmCallback = new ClickListener(this, 1);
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
            // 0x2 is the only bit executeBindings acts on.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ShowWeixinViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 113 is the accepted variable id; a value of another type throws ClassCastException at
        // the cast.
        if (113 == variableId) {
            setModel((neso.appstore.ui.dialog.ShowWeixinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeModel(ShowWeixinViewModel model, int fieldId) {
        // fieldId 0 sets 0x1, which only marks the binding pending; no view depends on it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        // Only a full refresh attaches the listener, so this happens once after the constructor
        // and again after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvConfirm.setOnClickListener(confirmCallback);
        }
    }

    @Override
    public void setModel(@Nullable ShowWeixinViewModel Model) {
        // Moves the slot 0 observer to the new model before storing it; null drops it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }


    /**
     * sourceId is not checked because only id 1 is ever created. confirm() is called only when a
     * model is set.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // A local copy, so the null check and the call use the same instance.
        neso.appstore.ui.dialog.ShowWeixinViewModel model = mModel;
        boolean modelJavaLangObjectNull = false;


        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.confirm();
        }
    }

}
