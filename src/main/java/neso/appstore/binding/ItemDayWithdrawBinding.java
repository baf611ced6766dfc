/*
 * Binds one ItemDayWithdrawViewModel to a row holding a progress bar and several text views, and
 * makes the whole row clickable. onChangeModel turns property changes from the view model into
 * bits of a dirty mask. executeBindings later takes the mask, rereads only the affected getters,
 * and writes the title, the progress and percent texts, and the bar's maximum and progress. Taps
 * on the row reach onClick through one ClickListener and are forwarded to onCheckClick on the
 * current view model.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.withdraw.ItemDayWithdrawViewModel;

public class ItemDayWithdrawBinding extends BaseItemDayWithdrawBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three views carry ids but no bound values, and they fill slots 5 to 7 of the binding
        // array. Slots 0 to 4 are found through binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_hongbao, 5);
        sViewsWithIds.put(R.id.tv_hint1, 6);
        sViewsWithIds.put(R.id.tv_button, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Pending-change mask, guarded by synchronized(this). The bits are 0x1 for the whole model,
     * 0x2 for title, 0x4 for totalVideos, 0x8 for doneVideos, 0x10 for progressText, 0x20 for
     * percentText and 0x40 for a full invalidation.
     */
    private long dirtyFlags = -1L;

    public ItemDayWithdrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemDayWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ProgressBar) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.progressText.setTag(null);
        this.percentText.setTag(null);
        setRootTag(root);
        // Callback id 1 is the only one, so onClick does not check it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // 41 is the id of this binding's view model variable. Other ids return false.
        if (41 == variableId) {
            setViewModel((ItemDayWithdrawViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ItemDayWithdrawViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(ItemDayWithdrawViewModel viewModel, int fieldId) {
        // Id 0 means the whole model changed and sets 0x1, which every read mask contains. Each
        // other id sets one bit. For example, id 23 sets 0x8, and only the 0x49 mask matches it,
        // so just doneVideos is reread and passed to setProgress.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ItemDayWithdrawViewModel viewModel) {
        // The change listener switches to the new model before the model is stored. With null,
        // every getter is skipped, so the texts become null and both counts become 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View sender) {
        ItemDayWithdrawViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        // The field is read once, so the check and the call share one reference. A tap without a
        // view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            viewModel.onCheckClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so changes that arrive during the pass
        // set new bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String percentTextJavaLangStringNull = null;
        int totalVideos = 0;
        java.lang.String progressTextJavaLangStringNull = null;
        java.lang.String titleJavaLangStringNull = null;
        int doneVideos = 0;

        ItemDayWithdrawViewModel viewModel = this.viewModel;

        // 0x7f covers bits 0x1 to 0x40. Each inner mask pairs 0x41 with one property bit to pick
        // which getter runs.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.percentText
                        percentTextJavaLangStringNull = viewModel.getPercentText();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalVideos
                        totalVideos = viewModel.getTotalVideos();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressText
                        progressTextJavaLangStringNull = viewModel.getProgressText();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        titleJavaLangStringNull = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doneVideos
                        doneVideos = viewModel.getDoneVideos();
                    }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener goes on the root layout, so a tap anywhere on the row calls
            // onCheckClick. Only the 0x40 bit from invalidateAll attaches it.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // setMax runs before setProgress, so on a pass that updates both, the new maximum is
            // in place first. ProgressBar clamps progress to its maximum, so 7 done of a new total
            // of 10 would otherwise be cut down to an older maximum such as 5. When only 0x8 is
            // set, the previous maximum is kept.
            this.progressBar.setMax(totalVideos);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.progressBar.setProgress(doneVideos);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleJavaLangStringNull);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, progressTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, percentTextJavaLangStringNull);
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
            // Any pending bits are replaced with 0x40, which every read mask includes. All values
            // are then reread and the row listener is attached.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
