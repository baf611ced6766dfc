/*
 * Keeps two text views of a dialog in step with an AnswerRightDialogViewModel held in observed
 * slot 0. setViewModel and the model's change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object's lock and calls only
 * the getters whose bits are set. The constructor's invalidateAll makes the first pass write both
 * texts.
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
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.ui.dialog.AnswerRightDialogViewModel;

/**
 * Binds the right-answer dialog (dialog_answer_right): the streak text (field 13) and the reward
 * text (field 55) follow the view model; the next button and the ad container are found by id.
 */
public class AnswerRightBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_next, 3);
        sViewsWithIds.put(R.id.banner_container, 4);
    }

    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final TextView btnNext;
    /**
     * mRoot, tvContinue and tvReward come from binding slots 0, 1 and 2; tvContinue shows
     * getContinueText and tvReward shows getRewardText.
     */
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final TextView tvContinue;
    @NonNull
    private final TextView tvReward;

    protected AnswerRightDialogViewModel mViewModel;

    /**
     * Bit 0x1 means view model replaced or all fields changed, 0x2 field 13, 0x4 field 55 and 0x8
     * full invalidation.
     */
    private long mDirtyFlags = -1L;

    public AnswerRightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root 0, the two bound texts 1 and 2, tv_next 3 and banner_container 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AnswerRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the view model is observed, so one listener slot is reserved.
        super(bindingComponent, root, 1);
        this.bannerContainer = (FrameLayout) bindings[4];
        this.btnNext = (TextView) bindings[3];
        this.mRoot = (FrameLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been captured in its field.
        this.mRoot.setTag(null);
        this.tvContinue = (TextView) bindings[1];
        this.tvContinue.setTag(null);
        this.tvReward = (TextView) bindings[2];
        this.tvReward.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the -1 start value with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Any other id returns false, telling the caller this binding does not use that variable.
        if (113 == variableId) {
            setViewModel((AnswerRightDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AnswerRightDialogViewModel ViewModel) {
        // Moves the change listener in slot 0 to the new model before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the variable change to observers of this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is registered, so every other slot id falls through to false and
                // sets no bit.
                return onChangeViewModel((AnswerRightDialogViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AnswerRightDialogViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed; 0x1 is in both text masks, so both texts
        // refresh.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String continueText = null;
        String rewardText = null;
        AnswerRightDialogViewModel viewModel = mViewModel;

        // 0xb is 0x8, 0x2 and 0x1: a field 13 change (0x2) re-reads the continue text, while 0x2 &
        // 0xd is 0, so the reward text is left alone.
        if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
            continueText = viewModel.getContinueText();
        }
        if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
            rewardText = viewModel.getRewardText();
        }
        // With a null view model the dirty text is still written, as null, so the view does not
        // keep its old value.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.tvContinue, continueText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvReward, rewardText);
        }
    }
}
