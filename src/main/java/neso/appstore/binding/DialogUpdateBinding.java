/*
 * Mirrors an UpdateDialogViewModel onto the update dialog: the status text and its colour, the
 * download progress and its text, the install spinner, and the confirm and cancel buttons. Six
 * views are passed up to UpdateDialogBinding, which holds progressBar, tvProgress, tvConfirm,
 * tvCancel and the two id-mapped text views, while the root, the status line and the spinner stay
 * in this class. Each observed property sets one dirty bit. executeBindings calls only the getters
 * whose mask matches and then writes only the matching views, so a progress tick touches just the
 * bar. Clicks on confirm and cancel reach onClick as ids 1 and 2 and call the current model.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.UpdateDialogViewModel;

/**
 * Binds the update dialog to UpdateDialogViewModel: the status line and its colour, the download
 * progress bar and its size text, the install spinner, and the two buttons (confirm shown on an
 * error, cancel while the model shows buttons).
 */
public class DialogUpdateBinding extends UpdateDialogBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title and the release notes are set by the dialog, not bound: they are found by id.
        sViewsWithIds.put(R.id.tv_update_title, 7);
        sViewsWithIds.put(R.id.tv_update_content, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvStatus;
    @NonNull
    private final ProgressBar installProgress;
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback2;
    private long mDirtyFlags = -1L;

    public DialogUpdateBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, status 1, progress bar 2, progress text 3, install spinner 4,
        // confirm 5, cancel 6, title 7, content 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogUpdateBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass stores these six views in this order. The tag-clearing lines below reach
        // them through the superclass fields, so they rely on this call having run first.
        super(bindingComponent, root, 1
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStatus = (TextView) bindings[1];
        this.tvStatus.setTag(null);
        // The progress bar, the progress text and both buttons were tagged views, so their tags
        // are cleared here. The title and the content were found by id and keep their tags.
        this.progressBar.setTag(null);
        this.tvProgress.setTag(null);
        this.installProgress = (ProgressBar) bindings[4];
        this.installProgress.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new ClickListener(this, 1);
        callback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-refresh bit; every mask below includes it.
            mDirtyFlags = 0x100L;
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
            setViewModel((UpdateDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpdateDialogViewModel viewModel) {
        // This moves the slot 0 observer to the new model, and a null model simply removes it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is in every mask, so a new model rereads every getter but does not re-attach the
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((UpdateDialogViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * 0 (every property, also the error flag) sets 0x1; statusDesc 83 sets 0x2, statusDescColor 84
     * 0x4, progress 58 0x8, progressInfo 59 0x10, showDownloadProgress 79 0x20,
     * showInstallProgress 80 0x40 and cancelVisable 11 0x80.
     */
    private boolean onChangeViewModel(UpdateDialogViewModel viewModel, int fieldId) {
        long bit;
        switch (fieldId) {
            case 0:
                bit = 0x1L;
                break;
            case 83:
                bit = 0x2L;
                break;
            case 84:
                bit = 0x4L;
                break;
            case 58:
                bit = 0x8L;
                break;
            case 59:
                bit = 0x10L;
                break;
            case 79:
                bit = 0x20L;
                break;
            case 80:
                bit = 0x40L;
                break;
            case 11:
                bit = 0x80L;
                break;
            default:
                // Any other property id queues nothing and returns false.
                return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        UpdateDialogViewModel viewModel = this.viewModel;
        String statusText = null;
        int statusColor = 0;
        int progress = 0;
        String progressText = null;
        // With a null model, the blocks below that match write these defaults: empty texts,
        // progress 0, and the bar, the spinner and both buttons hidden.
        int progressVisibility = View.GONE;
        int installVisibility = View.GONE;
        int cancelVisibility = View.GONE;
        int confirmVisibility = View.GONE;

        if (viewModel != null) {
            // Example: a progress change (58) gives 0x8. Only 0x109 matches, so getProgress is the
            // only getter called and only setProgress runs below.
            if ((dirtyFlags & 0x103L) != 0) {
                statusText = viewModel.getStatusText();
            }
            if ((dirtyFlags & 0x105L) != 0) {
                statusColor = viewModel.getStatusColor();
            }
            if ((dirtyFlags & 0x109L) != 0) {
                progress = viewModel.getProgress();
            }
            if ((dirtyFlags & 0x111L) != 0) {
                progressText = viewModel.getProgressText();
            }
            if ((dirtyFlags & 0x121L) != 0) {
                // This one visibility value controls both the bar and its size text further down.
                progressVisibility = viewModel.isProgressVisible() ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                installVisibility = viewModel.isActionVisible() ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                cancelVisibility = viewModel.isButtonVisible() ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x101L) != 0) {
                // The confirm button has no property bit of its own. It is reread only on a new
                // model, a whole-model change (field 0) or a full refresh.
                confirmVisibility = viewModel.isErrorVisible() ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners are attached only on a full refresh; they read this.viewModel at click time.
        if ((dirtyFlags & 0x100L) != 0) {
            this.tvConfirm.setOnClickListener(callback1);
            this.tvCancel.setOnClickListener(callback2);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.tvStatus, statusText);
        }
        // No colour yet (0) keeps the layout's colour.
        if ((dirtyFlags & 0x105L) != 0 && statusColor != 0) {
            this.tvStatus.setTextColor(statusColor);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.tvProgress, progressText);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.tvProgress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.installProgress.setVisibility(installVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.tvCancel.setVisibility(cancelVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.tvConfirm.setVisibility(confirmVisibility);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        UpdateDialogViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onButtonClick();
                break;
            case 2:
                // The cancel button calls dismiss() on the model, and any other source id does
                // nothing.
                viewModel.dismiss();
                break;
        }
    }
}
