package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.paradoxie.autoscrolltextview.VerticalTextview;

import neso.appstore.main.AnswerViewModel;

/**
 * Exposes every view of the fragment_answer layout as a final field, plus the AnswerViewModel. No
 * bindings are run in this class.
 */
public abstract class FragmentAnswerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutBanner;

    @NonNull
    public final LinearLayout layoutNotice;

    @NonNull
    public final LinearLayout layoutList;

    @NonNull
    public final LinearLayout layoutFooter;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final FrameLayout frameOverlay;

    @NonNull
    public final TextView tvHeading;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvStat1;

    @NonNull
    public final TextView tvStat2;

    @NonNull
    public final TextView tvStat3;

    @NonNull
    public final TextView tvStat4;

    @NonNull
    public final TextView tvStat5;

    @NonNull
    public final TextView tvStat6;

    @NonNull
    public final TextView tvStat7;

    @NonNull
    public final TextView tvStat8;

    @NonNull
    public final TextView tvStat9;

    @NonNull
    public final VerticalTextview verticalNotice;

    protected AnswerViewModel mViewModel;

    /**
     * Each argument is stored once in the field of the same name. Most parameters share a type, so
     * a misordered argument compiles and binds the wrong view.
     */
    protected FragmentAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer, LinearLayout layoutHeader, LinearLayout layoutBanner
        , LinearLayout layoutNotice, LinearLayout layoutList, LinearLayout layoutFooter
        , LinearLayout layoutEmpty, FrameLayout frameOverlay, TextView tvHeading
        , TextView tvSubtitle, TextView tvDate, ProgressBar progressLoading, TextView tvAnswer
        , TextView tvCount, TextView tvStat1, TextView tvStat2, TextView tvStat3, TextView tvStat4
        , TextView tvStat5, TextView tvStat6, TextView tvStat7, TextView tvStat8, TextView tvStat9
        , VerticalTextview verticalNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.layoutHeader = layoutHeader;
        this.layoutBanner = layoutBanner;
        this.layoutNotice = layoutNotice;
        this.layoutList = layoutList;
        this.layoutFooter = layoutFooter;
        this.layoutEmpty = layoutEmpty;
        this.frameOverlay = frameOverlay;
        this.tvHeading = tvHeading;
        this.tvSubtitle = tvSubtitle;
        this.tvDate = tvDate;
        this.progressLoading = progressLoading;
        this.tvAnswer = tvAnswer;
        this.tvCount = tvCount;
        this.tvStat1 = tvStat1;
        this.tvStat2 = tvStat2;
        this.tvStat3 = tvStat3;
        this.tvStat4 = tvStat4;
        this.tvStat5 = tvStat5;
        this.tvStat6 = tvStat6;
        this.tvStat7 = tvStat7;
        this.tvStat8 = tvStat8;
        this.tvStat9 = tvStat9;
        this.verticalNotice = verticalNotice;
    }

    /**
     * Null is allowed and means no view model is set.
     */
    public abstract void setViewModel(@Nullable AnswerViewModel viewModel);

    /**
     * Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
     * layout parameters and the view is not added to it.
     */
    @NonNull
    public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_answer and casts the result. If that layout yields a different binding
     * type, the cast throws ClassCastException.
     */
    @Deprecated
    @NonNull
    public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAnswerBinding) ViewDataBinding.inflateInternal(inflater, com.rywl.ttdtjs.R.layout.fragment_answer, root, attachToRoot, bindingComponent);
    }
}
