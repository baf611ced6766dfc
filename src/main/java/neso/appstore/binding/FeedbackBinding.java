/*
 * Base binding for the feedback screen: a subclass constructor passes in the two button views
 * once, and setModel, left to the subclass, stores a FeedbackViewModel in mModel. Nothing here
 * reads the model or wires the buttons.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import neso.appstore.add.FeedbackViewModel;

/** Base of the feedback screen's binding: the back and submit buttons, and the model. */
public abstract class FeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView submitButton;
    protected FeedbackViewModel mModel;

    protected FeedbackBinding(Object bindingComponent, View root, int localFieldCount
            , TextView backButton
            , TextView submitButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.submitButton = submitButton;
    }

    public abstract void setModel(@Nullable FeedbackViewModel model);
}
