/*
 * Abstract data-binding class for the answer screen: it holds each view of the layout as a public
 * final field and the ActivityAnswerViewModel as a protected field. A concrete subclass finds the
 * views, passes them to the constructor and implements setModel. Screens then reach the views
 * through these fields.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paradoxie.autoscrolltextview.VerticalTextview;

import neso.appstore.answer.ActivityAnswerViewModel;

/**
 * Exposes the views of the activity_answer layout as final fields, plus the ActivityAnswerViewModel.
 */
public abstract class ActivityAnswerBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView backButton;

    @NonNull
    public final LinearLayout llAnswer;

    @NonNull
    public final LinearLayout llNext;

    @NonNull
    public final LinearLayout llPoint;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tvGoWithdraw;

    @NonNull
    public final TextView tvRightNum;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvContinueNum;

    @NonNull
    public final TextView tvQuestionNum;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvOption1;

    @NonNull
    public final TextView tvOption2;

    @NonNull
    public final TextView tvOption3;

    @NonNull
    public final TextView tvOption4;

    @NonNull
    public final TextView tvPoints;

    /**
     * A vertically scrolling text view from the autoscrolltextview library, not a plain TextView.
     */
    @NonNull
    public final VerticalTextview withdrawNoticeView;

    /**
     * Null until a subclass's setModel stores a model.
     */
    protected ActivityAnswerViewModel model;

    /**
     * Views are matched by position, and most share the type TextView, so a subclass that passes
     * two in the wrong order still compiles but fills the wrong fields.
     */
    protected ActivityAnswerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView backButton, LinearLayout llAnswer, LinearLayout llNext, LinearLayout llPoint
        , LinearLayout llSelect, TextView tv1, TextView tv2, TextView tv3, TextView tv4
        , TextView tvGoWithdraw, TextView tvRightNum, TextView titleText, TextView tvContinueNum, TextView tvQuestionNum
        , TextView tvSubmit, TextView tvQuestion, TextView tvOption1, TextView tvOption2
        , TextView tvOption3, TextView tvOption4, TextView tvPoints, VerticalTextview withdrawNoticeView) {
        // Hands the binding component, root view and number of observed local fields to
        // ViewDataBinding before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.llAnswer = llAnswer;
        this.llNext = llNext;
        this.llPoint = llPoint;
        this.llSelect = llSelect;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvGoWithdraw = tvGoWithdraw;
        this.tvRightNum = tvRightNum;
        this.titleText = titleText;
        this.tvContinueNum = tvContinueNum;
        this.tvQuestionNum = tvQuestionNum;
        this.tvSubmit = tvSubmit;
        this.tvQuestion = tvQuestion;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvOption4 = tvOption4;
        this.tvPoints = tvPoints;
        this.withdrawNoticeView = withdrawNoticeView;
    }

    public abstract void setModel(@Nullable ActivityAnswerViewModel model);
}
