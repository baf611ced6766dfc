/*
 * Abstract base for one dialog's binding: a subclass constructor hands in the ad container view,
 * and the subclass's setViewModel decides how the view model is stored and when views refresh.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import neso.appstore.ui.dialog.AddQuestionDialogViewModel;

/** The buy-more-questions dialog (dialog_add_question): its ad container and view model. */
public abstract class AddQuestionDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;

    protected AddQuestionDialogViewModel mViewModel;

    /**
     * The three leading arguments go unchanged to ViewDataBinding.
     */
    protected AddQuestionDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bannerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
    }

    public abstract void setViewModel(@Nullable AddQuestionDialogViewModel viewModel);
}
