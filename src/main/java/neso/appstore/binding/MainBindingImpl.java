/*
 * Maps seven views of the main screen and ties one of them to a MainViewModel through three dirty
 * bits. Bit 0x1 marks a new model or a whole-object change, bit 0x2 a change reported with field
 * id 7, and bit 0x4 a full invalidation. Any of these makes executeBindings re-read getState. A
 * state of 0 gives VISIBLE and any other value gives GONE.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rywl.ttdtjs.R;

import neso.appstore.main.MainViewModel;

/**
 * Binds the main screen. The only bound expression is the visibility of rbFree, which follows
 * the model's state.
 */
public class MainBindingImpl extends MainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Five views are found by id, in slots 2 to 6. Slots 0 and 1 have no entry and are matched
        // by binding tags, which is why mboundView0 and rbFree have their tags cleared below.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.rg_main_menu, 3);
        sViewsWithIds.put(R.id.rb_answer, 4);
        sViewsWithIds.put(R.id.rb_task, 5);
        sViewsWithIds.put(R.id.rb_mine, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public MainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, are mapped. The casts below take them out of order, so each index
        // must stay paired with its cast type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbFree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies within the 0x7 mask, so the first pass reads state and sets
                // rbFree's visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModel(MainViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MainViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (113 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        // The model is stored in mViewModel, the field that executeBindings reads.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int viewModelState = 0;
        boolean viewModelStateInt0 = false;
        int viewModelStateInt0ViewVISIBLEViewGONE = 0;
        // The model is copied once so the pass sees a single model even if setViewModel runs
        // meanwhile.
        neso.appstore.main.MainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null model leaves state at 0, so the free tab is shown.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }


                // read viewModel.state == 0
                viewModelStateInt0 = (viewModelState) == (0);
            // The branch bits 0x10 and 0x8 land only in the local copy; the visibility write below
            // depends on the 0x7 test alone.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.state == 0 ? View.VISIBLE : View.GONE
                viewModelStateInt0ViewVISIBLEViewGONE = ((viewModelStateInt0) ? (View.VISIBLE) : (View.GONE));
        }

        // Example: state 2 makes viewModelStateInt0 false and rbFree GONE, while state 0 makes it
        // VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.rbFree.setVisibility(viewModelStateInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
