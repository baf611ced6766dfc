/*
 * Abstract binding base that stores four TextViews given once by a subclass constructor and leaves
 * the BlackDialogViewModel to that subclass's setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import neso.appstore.ui.dialog.BlackDialogViewModel;

/** Base of the black-list dialog's binding: title, message and the two buttons, and the model. */
public abstract class BlackDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;
    /**
     * Null until a subclass assigns it in setViewModel.
     */
    protected BlackDialogViewModel viewModel;

    /**
     * All four views are TextViews, so passing tvLeft and tvRight, or tvMessage and tvTitle, in
     * swapped order compiles but wires the wrong view to each field.
     */
    protected BlackDialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView tvLeft
            , TextView tvRight
            , TextView tvMessage
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable BlackDialogViewModel viewModel);
}
