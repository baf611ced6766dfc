/*
 * Base binding for the update dialog. It exposes six views as public final fields: the title,
 * content, progress bar, progress text, confirm text and cancel text. It also holds an
 * UpdateDialogViewModel variable that a concrete subclass fills through setViewModel, and it
 * declares no inflate helpers of its own.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import neso.appstore.ui.dialog.UpdateDialogViewModel;

public abstract class UpdateDialogBinding extends ViewDataBinding {

    // variables
    protected UpdateDialogViewModel viewModel;
    @NonNull
    public final TextView tvUpdateTitle;
    @NonNull
    public final TextView tvUpdateContent;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCancel;

    protected UpdateDialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView tvUpdateTitle
            , TextView tvUpdateContent
            , ProgressBar progressBar
            , TextView tvProgress
            , TextView tvConfirm
            , TextView tvCancel
    ) {
        // localFieldCount goes unchanged to ViewDataBinding, and the six views are fixed from here
        // on.
        super(bindingComponent, root, localFieldCount);
        this.tvUpdateTitle = tvUpdateTitle;
        this.tvUpdateContent = tvUpdateContent;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    public abstract void setViewModel(@Nullable UpdateDialogViewModel model);

}
