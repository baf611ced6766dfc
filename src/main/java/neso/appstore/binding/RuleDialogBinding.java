package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import neso.appstore.ui.dialog.RuleDialogViewModel;

/**
 * Base for the rule dialog binding. It exposes four text views as public final fields. The
 * subclass implements setViewModel, which is expected to store into viewModel.
 */
public abstract class RuleDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    protected RuleDialogViewModel viewModel;

    /**
     * localFieldCount is passed straight to ViewDataBinding; the text views are stored as given.
     */
    protected RuleDialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView firstText
            , TextView secondText
            , TextView thirdText
            , TextView fourthText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setViewModel(@Nullable RuleDialogViewModel viewModel);
}
