/*
 * Binds a BlackDialogViewModel to a dialog layout with a title, a message and two text buttons,
 * keeping one bit per bound value in dirtyFlags. Setting the view model, or a change it reports,
 * sets bits and requests a rebind. executeBindings then copies and clears the bits under the lock
 * and pushes only the texts whose bits are set. Clicks on the two buttons come back through
 * onClick with the id each ClickListener was given, and are forwarded to whatever view model is
 * current at that moment.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.BlackDialogViewModel;

public class BlackDialogBindingImpl extends BlackDialogBinding implements ClickListener.ClickCallback {

    /**
     * With both tables null, mapBindings finds the five views only through the tags in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback2;
    /**
     * Bits: 0x1 view model replaced, 0x2 title, 0x4 message, 0x8 right name, 0x10 left name, 0x20
     * full rebind that also installs the click listeners. It starts at -1, so every bit is set
     * until the constructor's invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1L;

    public BlackDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root layout and slots 1 to 4 are the text views passed to the
        // super constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BlackDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new ClickListener(this, 1);
        callback2 = new ClickListener(this, 2);
        // Sets only 0x20 and requests a rebind. The first pass therefore installs the listeners,
        // and because 0x20 is in every text mask it also reads all four texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1.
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
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (113 == variableId) {
            setViewModel((BlackDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BlackDialogViewModel viewModel) {
        // Registers the new view model as local field 0 so that its property notifications reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every text mask, so a new view model rereads all four texts but does
            // not reinstall the listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BlackDialogViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps field ids to bits: 0 gives 0x1 and refreshes all texts, 96 gives 0x2 (title), 48 gives
     * 0x4 (message), 57 gives 0x8 (right name), and 51 gives 0x10 (left name). Any other id
     * returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(BlackDialogViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String viewModelNameLeft = null;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelNameRight = null;
        java.lang.String viewModelTitle = null;
        neso.appstore.ui.dialog.BlackDialogViewModel viewModel = this.viewModel;
        // Example: only the message changed, so flags = 0x4. 0x4 & 0x25 is nonzero, so getMessage
        // is read and tvMessage is set, while the other three masks give zero and those views keep
        // their text.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                // With a null view model the string stays null and is still passed to setText
                // whenever its bit is set.
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMessage()
                    viewModelMessage = viewModel.getMessage();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNameRight()
                    viewModelNameRight = viewModel.getNameRight();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNameLeft()
                    viewModelNameLeft = viewModel.getNameLeft();
                }
            }
        }
        // Listeners are set only on full rebinds; a new view model needs no new listener because
        // onClick reads this.viewModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvLeft.setOnClickListener(callback2);
            this.tvRight.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.tvLeft, viewModelNameLeft);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.tvRight, viewModelNameRight);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.tvMessage, viewModelMessage);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the field once into a local, so the null check and the call see the same
        // object. With no view model the click does nothing.
        switch (sourceId) {
            case 1: {
                neso.appstore.ui.dialog.BlackDialogViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickListenerRight()
                    viewModel.onClickListenerRight();
                }
                break;
            }
            case 2: {
                neso.appstore.ui.dialog.BlackDialogViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickListenerLeft()
                    viewModel.onClickListenerLeft();
                }
                break;
            }
        }
    }
}
