/*
 * Connects an EmptyViewModel to a layout made of a root ConstraintLayout, an ImageView, a TextView
 * and a Button. onChangeModel turns the view model's property changes into bits of a dirty mask.
 * setViewModel and invalidateAll also add bits and ask for a rebind. executeBindings later
 * consumes the mask, rereads only the properties whose bits are set, and writes text, background
 * and visibility into the views. Button taps return through one ClickListener to onClick, which
 * forwards them to the current view model.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.empty.EmptyViewModel;

public class EmptyBinding extends BaseEmptyBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Pending-change mask, guarded by synchronized(this). The bits are 0x1 for the whole view
     * model, 0x2 for imageDrawable, 0x4 for emptyText, 0x8 for buttonText and 0x10 for a full
     * invalidation. The starting value of -1 is replaced by 0x10 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public EmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are collected: 0 is the root, 1 the image, 2 the text and 3 the button. There
        // is no id table, so the views are found through their binding tags, which the private
        // constructor then clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.emptyImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyTextView.setTag(null);
        setRootTag(root);
        // Only the button uses this listener, so its single callback id 1 is never checked in
        // onClick.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // 113 is the view model's variable id. Any other id leaves the binding unchanged and
        // returns false.
        if (113 == variableId) {
            setViewModel((EmptyViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((EmptyViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(EmptyViewModel viewModel, int fieldId) {
        // Id 0 means any property may have changed, so it sets 0x1, which every read mask
        // contains. Each other id sets one bit. For example, id 28 sets 0x2, and only the 0x13
        // mask matches it, so on the next pass just the image is reread and shown or hidden.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmptyViewModel viewModel) {
        // The change listener moves to the new model before the field is assigned. With null, the
        // next pass shows no image, null texts and a GONE root.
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
        // The field is read once, so the null check and the call use the same reference. A tap
        // with no view model is dropped.
        EmptyViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            viewModel.onButtonClick();
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change reported while this pass runs
        // then sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String buttonTextJavaLangStringNull = null;
        int viewModelIsVisibleViewVISIBLEViewGONE = 0;
        java.lang.String emptyTextJavaLangStringNull = null;
        int viewModelImageDrawableNullViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelImageDrawableNull = null;

        EmptyViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        buttonTextJavaLangStringNull = viewModel.getButtonText();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageDrawable
                        viewModelImageDrawableNull = viewModel.getImageDrawable();
                    }

                    if ((viewModelImageDrawableNull) == (null)) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                    // A null drawable, including when there is no view model, hides the image with
                    // GONE. Any drawable makes it VISIBLE.
                    viewModelImageDrawableNullViewGONEViewVISIBLE = ((viewModelImageDrawableNull) == (null)) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    boolean viewModelIsVisible = false;
                    if (viewModel != null) {
                        // read viewModel.isVisible
                        viewModelIsVisible = viewModel.isVisible();
                    }

                    if (viewModelIsVisible) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                    // The whole root layout is shown only when isVisible returns true. A missing
                    // view model leaves the flag false, so the layout becomes GONE.
                    viewModelIsVisibleViewVISIBLEViewGONE = viewModelIsVisible ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyText
                        emptyTextJavaLangStringNull = viewModel.getEmptyText();
                    }
            }
        }
        // Only invalidateAll sets 0x10, so the listener is attached on a full bind and not on each
        // property change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, buttonTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The drawable goes onto the view's background, not its image content. Visibility is
            // updated in the same step.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.emptyImage, viewModelImageDrawableNull);
            this.emptyImage.setVisibility(viewModelImageDrawableNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.rootLayout.setVisibility(viewModelIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyTextView, emptyTextJavaLangStringNull);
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
            // This assigns rather than ORs, so earlier bits are dropped. Every read mask includes
            // 0x10, so all properties are reread anyway.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
