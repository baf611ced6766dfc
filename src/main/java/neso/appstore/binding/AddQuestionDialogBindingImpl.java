/*
 * Keeps an add-question dialog layout in step with an AddQuestionDialogViewModel: the model's
 * question fills one text view, and taps on the submit and cancel views call confirm() or cancel()
 * on it. Model changes reach onFieldChange, which sets bits in mDirtyFlags. requestRebind then
 * leads to executeBindings, which takes and clears those bits and updates only what they cover.
 * invalidateAll forces a pass that redoes everything, including attaching the click listeners.
 */
package neso.appstore.binding;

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
import neso.appstore.ui.dialog.AddQuestionDialogViewModel;

public class AddQuestionDialogBindingImpl extends AddQuestionDialogBindingBase implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView tvQuestion;
    @NonNull
    private final TextView tvSubmit;
    @NonNull
    private final TextView tvCancel;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // pending change bits; 0x4 requests a full rebind
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.banner_container, 4);
    }

    public AddQuestionDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0, the question, submit and cancel views at 1 to 3, and
        // the banner container at 4 from the static id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds));
    }

    private AddQuestionDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 1 is the number of observed objects. Only the view model is watched, under local id
        // 0 from setViewModel.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[4]);

        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvQuestion = (TextView) bindings[1];
        this.tvQuestion.setTag(null);
        this.tvSubmit = (TextView) bindings[2];
        this.tvSubmit.setTag(null);
        this.tvCancel = (TextView) bindings[3];
        this.tvCancel.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // mDirtyFlags starts at -1 with every bit set. invalidateAll narrows it to 0x4, so the
        // first executeBindings attaches both listeners and sets the question text.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 113 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (113 == variableId) {
            setViewModel((neso.appstore.ui.dialog.AddQuestionDialogViewModel) variable);
            
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable neso.appstore.ui.dialog.AddQuestionDialogViewModel ViewModel) {
        // Moves the change listener to the new model under local id 0, so that model's later
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((neso.appstore.ui.dialog.AddQuestionDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(neso.appstore.ui.dialog.AddQuestionDialogViewModel ViewModel, int fieldId) {
        // Property 0 marks 0x1 and property 55 marks 0x2. Both lie inside the 0x7 mask, so either
        // one re-reads the question. Other properties return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that lands during this
            // pass sets fresh bits for the next one rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQuestion = null;
        neso.appstore.ui.dialog.AddQuestionDialogViewModel viewModel = mViewModel;

        // Example: after a property-55 change only 0x2 is set. 0x2 & 0x7 is nonzero, so the
        // question is read and shown, while 0x2 & 0x4 is zero, so the listeners are not attached
        // again. With no model the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelQuestion = viewModel.getQuestion();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback1 and mCallback2 carry source ids 1 and 2, which onClick turns into confirm
            // and cancel.
            this.tvSubmit.setOnClickListener(mCallback1);
            this.tvCancel.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestion, viewModelQuestion);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        neso.appstore.ui.dialog.AddQuestionDialogViewModel viewModel;
        boolean viewModelNonNull;
        switch(sourceId) {
            case 1: {
                viewModel = mViewModel;
                // A tap while no model is set does nothing.
                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.confirm();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelNonNull = (viewModel) != (null);
                if (viewModelNonNull) {
                    viewModel.cancel();
                }
                break;
            }
        }
    }
}
