/*
 * Exposes the registration notice's title, message and close views so the owning dialog can fill
 * them and wire them up, and stores a ZhuceDialogViewModel reference without reading from it. No
 * observer is ever registered and onFieldChange always returns false, so changes in the model
 * never trigger a rebind. The only pending state comes from invalidateAll, and executeBindings
 * settles it just by clearing the flags.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.ui.dialog.ZhuceDialogViewModel;

/**
 * Binding for the registration notice (dialog_zhuce). Its views are looked up by id and nothing is
 * bound from the view model.
 */
public class DialogRegisterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The id map fills slots 1 to 3 of the four-slot array, and slot 0 is the root, which is
        // found by its tag.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_msg, 2);
        sViewsWithIds.put(R.id.tv_close, 3);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView closeButton;
    @NonNull
    private final View mRoot;

    protected ZhuceDialogViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public DialogRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.titleText = (TextView) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.closeButton = (TextView) bindings[3];
        // The root is cast only to View, so the layout's root may be any view type.
        this.mRoot = (View) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings tests no bits, so any non-zero value would serve here. It only keeps
            // hasPendingBindings true until the next pass.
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
        if (113 == variableId) {
            setViewModel((ZhuceDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ZhuceDialogViewModel ViewModel) {
        // Only the field is stored. No observer, dirty bit or rebind follows, so nothing on screen
        // changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
