/*
 * Abstract binding base that fixes six dialog views at construction and leaves storing the view
 * model and refreshing the views to a subclass's setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import neso.appstore.ui.dialog.AnswerErrorDialogViewModel;

/** Views of the wrong-answer dialog (dialog_answer_error) and its view model. */
public abstract class AnswerErrorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final LinearLayout llRevive;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView tvRevive;

    @NonNull
    public final TextView tvTitle;

    /**
     * Null until a subclass's setViewModel stores a model; nothing in this class reads it.
     */
    protected AnswerErrorDialogViewModel mViewModel;

    /**
     * Four of the six views share the TextView type, so a subclass passing them in another order
     * would compile but bind the wrong view to each field.
     */
    protected AnswerErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bannerContainer, LinearLayout llRevive, TextView tvError, TextView btnNext
        , TextView tvRevive, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.llRevive = llRevive;
        this.tvError = tvError;
        this.btnNext = btnNext;
        this.tvRevive = tvRevive;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable AnswerErrorDialogViewModel viewModel);
}
