/*
 * Abstract binding base that fixes three empty-state views at construction; a subclass's
 * setViewModel supplies the EmptyViewModel and drives what the views show.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import neso.appstore.ui.empty.EmptyViewModel;

/** The empty-state panel (empty): image, text, action button and its view model. */
public abstract class BaseEmptyBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyTextView;

    /**
     * Named viewModel rather than mViewModel; it stays null until a subclass that stores the model
     * assigns it.
     */
    protected EmptyViewModel viewModel;

    /**
     * Views are stored exactly as passed; the three leading arguments go to ViewDataBinding.
     */
    protected BaseEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, ImageView emptyImage, TextView emptyTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.emptyImage = emptyImage;
        this.emptyTextView = emptyTextView;
    }

    public abstract void setViewModel(@Nullable EmptyViewModel viewModel);
}
