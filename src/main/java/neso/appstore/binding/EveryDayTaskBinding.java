/*
 * Declares the views and the model field for the fragment_everyday_task binding and leaves
 * variable handling to a subclass through setModel. inflate delegates to DataBindingUtil, which
 * creates the concrete binding for the layout and returns it as this type, so callers never
 * construct it directly.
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
import android.widget.LinearLayout;

import com.rywl.ttdtjs.R;

import neso.appstore.task.EveryDayTaskViewModel;

/**
 * Base binding for the fragment_everyday_task layout: the sign-in calendar, the daily task list and
 * the included empty view. emptyView is the binding of an included layout, not a plain view.
 */
public abstract class EveryDayTaskBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout fragment3;
    @NonNull
    public final EmptyBinding emptyView;
    @NonNull
    public final LinearLayout llTask;
    @NonNull
    public final RecyclerView recyclerView;
    protected EveryDayTaskViewModel viewModel;

    protected EveryDayTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ConstraintLayout fragment3
            , EmptyBinding emptyView
            , LinearLayout llTask
            , RecyclerView recyclerView) {
        // The local field count is passed through unchanged, so the subclass decides how many
        // observed slots it uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.fragment3 = fragment3;
        this.emptyView = emptyView;
        this.llTask = llTask;
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable EveryDayTaskViewModel model);

    @NonNull
    public static EveryDayTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. The generic result is
        // assigned to this type, so a layout bound to a different binding class would fail with a
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_everyday_task, root, attachToRoot);
    }
}
