/*
 * Base binding for the main screen: a subclass constructor hands over the content frame, the four
 * tab radio buttons and their radio group once, and these stay fixed as public final fields. The
 * model type is MainViewModel, held in mViewModel once a subclass's setViewModel stores it; the
 * base never reads it.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import neso.appstore.main.MainViewModel;

/** The main screen (activity_main): the fragment container and the bottom tab group. */
public abstract class MainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final RadioButton rbAnswer;

    @NonNull
    public final RadioButton rbFree;

    @NonNull
    public final RadioButton rbMine;

    @NonNull
    public final RadioButton rbTask;

    @NonNull
    public final RadioGroup tabGroup;

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected MainViewModel mViewModel;

    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout content, RadioButton rbAnswer, RadioButton rbFree, RadioButton rbMine
        , RadioButton rbTask, RadioGroup tabGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.rbAnswer = rbAnswer;
        this.rbFree = rbFree;
        this.rbMine = rbMine;
        this.rbTask = rbTask;
        this.tabGroup = tabGroup;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
