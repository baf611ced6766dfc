/*
 * Keeps one task row in step with its ItemTaskViewModel. Each observed field id maps to its own
 * dirty bit in onChangeItem. executeBindings updates only the views whose mask includes that bit,
 * the item-replaced bit 0x1 or the full bit 0x40, though every getter is still called on each pass
 * when an item is set. The button's ClickListener is attached only on a full invalidation and
 * forwards clicks to the item's onItemClick.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.task.ItemTaskViewModel;

/**
 * Binds one task row (task_item) to an ItemTaskViewModel: title, award, progress, and the button's
 * text and background; a click on the button runs onItemClick. The row is variable 41 ("item").
 */
public class TaskItemBinding extends ViewDataBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView awardText;
    @NonNull
    private final TextView progressText;
    @NonNull
    private final TextView actionButton;
    @Nullable
    private final View.OnClickListener actionClickListener;
    @Nullable
    private ItemTaskViewModel item;
    /**
     * Bit 0x1 means item replaced or all fields changed, 0x2 field 96 (title), 0x4 field 6
     * (award), 0x8 field 60 (progress), 0x10 field 85 (button text), 0x20 field 5 (button
     * background) and 0x40 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public TaskItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged slots: the root is 0, the title 1, the award 2, the progress 3 and the
        // button 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the item.
        super(bindingComponent, root, 1);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.awardText = (TextView) bindings[2];
        this.awardText.setTag(null);
        this.progressText = (TextView) bindings[3];
        this.progressText.setTag(null);
        this.actionButton = (TextView) bindings[4];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onClick, which ignores it; the one listener serves every item
        // the row is given.
        actionClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
        if (41 == variableId) {
            setItem((ItemTaskViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ItemTaskViewModel item) {
        // Moves observation to the new item as local field 0, so its field notices reach
        // onFieldChange; a null item is allowed and clears the views on the next pass.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 41 is the id that setVariable routes here; this notifies the binding's own observers.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Field 0 means the whole item changed; any unlisted field id returns false and leaves the
     * flags alone.
     */
    private boolean onChangeItem(ItemTaskViewModel item, int fieldId) {
        long bit;
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 96) {
            bit = 0x2L;
        } else if (fieldId == 6) {
            bit = 0x4L;
        } else if (fieldId == 60) {
            bit = 0x8L;
        } else if (fieldId == 85) {
            bit = 0x10L;
        } else if (fieldId == 5) {
            bit = 0x20L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ItemTaskViewModel) object, fieldId);
        }
        return false;
    }

    /** With no item set, a click does nothing. */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        ItemTaskViewModel item = this.item;
        if (item != null) {
            item.onItemClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a notice that arrives mid-pass
            // for the next pass, instead of wiping it.
            mDirtyFlags = 0;
        }
        ItemTaskViewModel item = this.item;
        String title = null;
        String award = null;
        String progress = null;
        String buttonText = null;
        Drawable buttonBackground = null;
        // A null item leaves every value null, so the texts are cleared and the button background
        // is removed.
        if (item != null) {
            title = item.getTitle();
            award = item.getAwardText();
            progress = item.getProgressText();
            buttonText = item.getButtonText();
            buttonBackground = item.getButtonBackground();
        }
        // Each mask is 0x40, plus 0x1, plus the field's own bit; e.g. field 60 sets 0x8, so only
        // 0x49 matches and only the progress text is rewritten.
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(awardText, award);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(progressText, progress);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(actionButton, buttonText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapter.setBackground(actionButton, buttonBackground);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener never changes, so it is set once, on the full-invalidation pass.
            actionButton.setOnClickListener(actionClickListener);
        }
    }
}
