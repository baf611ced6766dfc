/*
 * Abstract binding base for a dialog with four text views (left, right, message and title) and a
 * RuleDialogViewModel. The subclass constructor supplies the views, which are exposed as public
 * final fields, and binding the model is left to subclasses.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import neso.appstore.ui.dialog.RuleDialogViewModel;

public abstract class RuleDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;
    protected RuleDialogViewModel viewModel;

    protected RuleDialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView leftText
            , TextView rightText
            , TextView messageText
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Implemented by subclasses, and the argument may be null.
     */
    public abstract void setViewModel(@Nullable RuleDialogViewModel viewModel);
}
