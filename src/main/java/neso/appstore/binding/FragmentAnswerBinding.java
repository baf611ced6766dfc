/*
 * Holds final references to the views of the fragment_answer layout and an AnswerViewModel slot,
 * and inflates that layout through the data binding library. A subclass fills the view fields
 * through the constructor and supplies setViewModel. inflate returns whatever binding
 * inflateInternal produces for the layout, cast to this type. The fields carry no logic, so
 * callers reach the views directly through them.
 */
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

public abstract class FragmentAnswerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final LinearLayout llAnswer;

    @NonNull
    public final LinearLayout layoutProgress;

    @NonNull
    public final LinearLayout layoutPoints;

    @NonNull
    public final LinearLayout llQuestionNum;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final LinearLayout layoutProgressHint;

    @NonNull
    public final FrameLayout rlPoint;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final ProgressBar progressRightNum;

    @NonNull
    public final TextView tvAllow;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvRightCount;

    @NonNull
    public final TextView tvOption1;

    @NonNull
    public final TextView tvOption2;

    @NonNull
    public final TextView tvOption3;

    @NonNull
    public final TextView tvOption4;

    @NonNull
    public final TextView tvGoWithdraw;

    /**
     * verticalNotice comes from an outside library, not from the platform widgets.
     */
    @NonNull
    public final VerticalTextview verticalNotice;

    /**
     * Left for a subclass's setViewModel to fill; nothing in this class reads or writes it.
     */
    protected AnswerViewModel mViewModel;

    protected FragmentAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bannerContainer, LinearLayout llAnswer, LinearLayout layoutProgress
        , LinearLayout layoutPoints, LinearLayout llQuestionNum, LinearLayout llSelect
        , LinearLayout layoutProgressHint, FrameLayout rlPoint, TextView tv1
        , TextView tv2, TextView tv3, ProgressBar progressRightNum, TextView tvAllow
        , TextView tvContinue, TextView tvPoints, TextView tvQuestion, TextView tvTotalCount, TextView tvRightCount
        , TextView tvOption1, TextView tvOption2, TextView tvOption3, TextView tvOption4, TextView tvGoWithdraw
        , VerticalTextview verticalNotice) {
        // _localFieldCount tells the base class how many observable objects the subclass will
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.llAnswer = llAnswer;
        this.layoutProgress = layoutProgress;
        this.layoutPoints = layoutPoints;
        this.llQuestionNum = llQuestionNum;
        this.llSelect = llSelect;
        this.layoutProgressHint = layoutProgressHint;
        this.rlPoint = rlPoint;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.progressRightNum = progressRightNum;
        this.tvAllow = tvAllow;
        this.tvContinue = tvContinue;
        this.tvPoints = tvPoints;
        this.tvQuestion = tvQuestion;
        this.tvTotalCount = tvTotalCount;
        this.tvRightCount = tvRightCount;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvOption4 = tvOption4;
        this.tvGoWithdraw = tvGoWithdraw;
        this.verticalNotice = verticalNotice;
    }

    public abstract void setViewModel(@Nullable AnswerViewModel viewModel);

    /**
     * Delegates to the four-argument form, using the default component from DataBindingUtil.
     */
    @NonNull
    public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller pass a specific binding component in place of the default one for this
     * inflation.
     */
    @Deprecated
    @NonNull
    public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_answer into root, attaching it if attachToRoot is
        // true, and returns its binding. The cast assumes the layout maps to this class; a
        // mismatch throws ClassCastException.
        return (FragmentAnswerBinding) ViewDataBinding.inflateInternal(inflater, com.rywl.ttdtjs.R.layout.fragment_answer, root, attachToRoot, bindingComponent);
    }
}
