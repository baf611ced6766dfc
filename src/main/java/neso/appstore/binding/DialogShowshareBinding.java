/*
 * Maps the share dialog's content text and close button by id so the owner can set the text and
 * the click handler directly. There are no variables and no observed fields: setVariable rejects
 * every id and onFieldChange ignores every change. The only rebind ever queued is the one from
 * invalidateAll, and executeBindings settles it by clearing the flag.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

/**
 * Binding for dialog_showshare (the share/info dialog). Nothing is bound from a model; the text
 * and the close button are reached by id and the owner sets the button's listener.
 */
public class DialogShowshareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 of the three-slot array come from these ids, and slot 0 is the tagged
        // root.
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
    }

    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView closeButton;

    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public DialogShowshareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogShowshareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots are reserved, since nothing here is observed.
        super(bindingComponent, root, 0);
        this.contentText = (TextView) bindings[1];
        this.closeButton = (TextView) bindings[2];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every id is rejected, including 113, which the other dialog bindings accept as their
        // view model.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only clear the dirty flags
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
