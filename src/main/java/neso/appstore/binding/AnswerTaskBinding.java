/*
 * Abstract binding for the fragment_answer_task layout. It holds the root ConstraintLayout, the
 * included title-bar binding and the task RecyclerView, plus a view-model field that subclasses
 * assign through setViewModel. Both inflate overloads end in ViewDataBinding.inflateInternal,
 * which builds the concrete binding for that layout.
 */
package neso.appstore.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rywl.ttdtjs.R;

import neso.appstore.task.AnswerTaskViewModel;

public abstract class AnswerTaskBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BaseTitleBinding titleBar;
    @NonNull
    public final RecyclerView taskList;
    protected AnswerTaskViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will
     * register.
     */
    protected AnswerTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , BaseTitleBinding titleBar
            , RecyclerView taskList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.taskList = taskList;
    }

    public abstract void setViewModel(@Nullable AnswerTaskViewModel viewModel);

    @NonNull
    public static AnswerTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AnswerTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast holds only while fragment_answer_task is bound to a subclass of
        // AnswerTaskBinding.
        return (AnswerTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_answer_task, root, attachToRoot, _bindingComponent);
    }
}
