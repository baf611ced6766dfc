/*
 * Abstract binding base for a title bar: four views are fixed at construction and a subclass's
 * setViewModel links a TitleViewModel to them.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import neso.appstore.ui.title.TitleViewModel;

/** The title bar (title): back image, two icons, the title text and its view model. */
public abstract class BaseTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView titleTextView;

    /**
     * Null until a subclass assigns it in setViewModel.
     */
    protected TitleViewModel viewModel;

    /**
     * Three ImageViews come first, so swapping imgBack, firstIcon and secondIcon still compiles
     * but binds each field to the wrong view.
     */
    protected BaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgBack, ImageView firstIcon, ImageView secondIcon, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.titleTextView = titleTextView;
    }

    public abstract void setViewModel(@Nullable TitleViewModel viewModel);
}
