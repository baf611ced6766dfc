/*
 * Keeps a row's name text in step with an ItemCateViewModel observed in slot 0 and forwards row
 * taps to its onItemClick. setItem and the item's change callbacks only set bits in mDirtyFlags
 * and request a rebind; executeBindings takes and clears those bits under the lock and writes only
 * what they cover.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.main.ItemCateViewModel;

/**
 * Binds one category row (cate_item): the name follows field 50 and a tap on the row goes to the
 * item's view model. The item variable is id 41.
 */
public class CateItemBinding extends ViewDataBinding implements ClickListener.ClickCallback {

    /**
     * With no included layouts and a null id map, mapBindings fills only the two bound slots: root
     * 0 and tvName 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView tvName;
    @Nullable
    private final View.OnClickListener mItemListener;

    protected ItemCateViewModel mItem;

    /** Bit 0x1 means item replaced or all fields changed, 0x2 field 50, 0x4 full invalidation. */
    private long mDirtyFlags = -1L;

    public CateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private CateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the item is observed, so one listener slot is reserved.
        super(bindingComponent, root, 1);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick; the listener exists before invalidateAll so the
        // first full pass has it to attach.
        mItemListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Other ids return false, so the caller knows this binding ignored them.
        if (41 == variableId) {
            setItem((ItemCateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemCateViewModel Item) {
        // Moves the change listener in slot 0 to the new item before the field is replaced.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ItemCateViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ItemCateViewModel Item, int fieldId) {
        // Field id 0 means all properties changed; 0x1 lies within the name mask 0x7.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because this binding has only one listener; a tap with no item does
        // nothing.
        ItemCateViewModel item = mItem;
        if (item != null) {
            item.onItemClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = null;
        ItemCateViewModel item = mItem;

        // 0x7 covers every bit, so any pending change re-reads the name; a null item writes null
        // to the text.
        if ((dirtyFlags & 0x7L) != 0 && item != null) {
            name = item.getName();
        }
        // Only a full invalidation (0x4) attaches the listener; replacing the item sets 0x1, which
        // updates the name but keeps the same listener, and that listener reads mItem at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mRoot.setOnClickListener(mItemListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, name);
        }
    }
}
