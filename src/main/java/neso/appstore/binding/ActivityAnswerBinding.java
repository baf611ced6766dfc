/*
 * Binds the answer screen's views to an ActivityAnswerViewModel. It maps the layout into 24 view
 * slots and forwards clicks on the four options and on the submit, next and withdraw views to the
 * model. It also copies the model's strings and visibility flags into the views. The model is
 * observed as local field 0, and each property change it reports sets one bit in mDirtyFlags. The
 * next executeBindings pass takes those bits, re-reads only the matching getters and writes only
 * the matching views. Bit 0x1 stands for the model reference and 0x4000 for a full rebind; either
 * one refreshes every text and visibility, and 0x4000 also attaches the click listeners.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.rywl.ttdtjs.R;

import neso.appstore.answer.ActivityAnswerViewModel;
import neso.appstore.generated.callback.ClickListener;

/**
 * Implements ClickCallback so that each of the seven ClickListener objects built in the
 * constructor calls back into onClick with its own source id.
 */
public class ActivityAnswerBinding extends ActivityAnswerBindingBase implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Views the layout needs only by id, mapped to their slot in the bindings array; none of slots
     * 15–23 is written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_back, 15);
        sViewsWithIds.put(R.id.tv_name, 16);
        sViewsWithIds.put(R.id.ll_point, 17);
        sViewsWithIds.put(R.id.ll_answer, 18);
        sViewsWithIds.put(R.id.tv_1, 19);
        sViewsWithIds.put(R.id.tv_2, 20);
        sViewsWithIds.put(R.id.tv_3, 21);
        sViewsWithIds.put(R.id.tv_4, 22);
        sViewsWithIds.put(R.id.ll_select, 23);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 8, kept here rather than in the base class; its only update is the type-zero
     * visibility.
     */
    @NonNull
    private final LinearLayout llBottom;
    @Nullable
    private final android.view.View.OnClickListener option1Listener;
    @Nullable
    private final android.view.View.OnClickListener option2Listener;
    @Nullable
    private final android.view.View.OnClickListener goWithdrawListener;
    @Nullable
    private final android.view.View.OnClickListener option3Listener;
    @Nullable
    private final android.view.View.OnClickListener submitListener;
    @Nullable
    private final android.view.View.OnClickListener nextListener;
    @Nullable
    private final android.view.View.OnClickListener option4Listener;
    /**
     * Starts with all bits set, so hasPendingBindings is true before the first pass. Bits
     * 0x1–0x2000 mark changed model properties and 0x4000 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityAnswerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 24-slot array from the root, finding slots 15–23 through
        // sViewsWithIds and the rest from the layout; the private constructor then hands the slots
        // out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityAnswerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the model, registered as field 0 in
        // setModel, is watched. The slot order here must follow the base constructor's parameter
        // order, because each index is cast to the declared view type.
        super(bindingComponent, root, 1
                , (TextView) bindings[15]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
                , (VerticalTextview) bindings[9]
        );
        // Clears the tag of each bound view after mapping, while setRootTag ties the root view to
        // this binding.
        this.llNext.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llBottom = (LinearLayout) bindings[8];
        this.llBottom.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvContinueNum.setTag(null);
        this.tvPoints.setTag(null);
        this.tvQuestion.setTag(null);
        this.tvQuestionNum.setTag(null);
        this.tvRightNum.setTag(null);
        this.tvOption1.setTag(null);
        this.tvOption2.setTag(null);
        this.tvOption3.setTag(null);
        this.tvOption4.setTag(null);
        this.tvGoWithdraw.setTag(null);
        this.withdrawNoticeView.setTag(null);
        setRootTag(root);
        // listeners
        option1Listener = new ClickListener(this, 4);
        // Each id passed to ClickListener is the sourceId that onClick switches on. 1 is tvGoWithdraw,
        // 2 tvSubmit, 3 llNext, and 4–7 are options 1–4.
        option2Listener = new ClickListener(this, 5);
        goWithdrawListener = new ClickListener(this, 1);
        option3Listener = new ClickListener(this, 6);
        submitListener = new ClickListener(this, 2);
        nextListener = new ClickListener(this, 3);
        option4Listener = new ClickListener(this, 7);
        // Sets only bit 0x4000 and schedules the first pass, which attaches the listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them in, which loses nothing: 0x4000 is part of
            // every mask in executeBindings, so any pending property bit is covered.
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered by setModel, is observed; any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((ActivityAnswerViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id the model reports to one dirty bit, from 0x1 up to 0x2000, and returns
     * true so the change leads to a rebind. An unknown id returns false and leaves the views
     * alone. For example, fieldId 76 sets 0x800, and the next pass runs only the 0x4801 blocks: it
     * re-reads isOptionThreeShown and resets tvOption3's visibility without touching its text.
     */
    private boolean onChangeModel(ActivityAnswerViewModel viewModel, int fieldId) {
        // Field id 0 sets bit 0x1, which every text and visibility mask includes, so every
        // property is re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 113, the same id setModel notifies under. Any other id returns
        // false, telling the caller the variable is not part of this layout.
        if (113 == variableId) {
            setModel((ActivityAnswerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ActivityAnswerViewModel Model) {
        // Moves the observed local field 0 to the new model, so later property changes arrive
        // through onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces that the model variable changed, then schedules a pass; bit 0x1 makes that
        // pass refresh every text and visibility but not the listeners.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ActivityAnswerViewModel Model = model;
                boolean modelNotNull = (Model != null);
                if (modelNotNull) {
                    Model.openWithdrawIfNeeded();
                }
                break;
            }
            case 2: {
                ActivityAnswerViewModel Model = model;
                boolean modelNotNull = (Model != null);
                if (modelNotNull) {
                    Model.showCostConfirm();
                }
                break;
            }
            case 3: {
                ActivityAnswerViewModel Model = model;
                boolean modelNotNull = (Model != null);
                if (modelNotNull) {
                    Model.openWithdrawIfNeeded();
                }
                break;
            }
            case 4: {
                ActivityAnswerViewModel Model = model;
                boolean modelNotNull = (Model != null);
                if (modelNotNull) {
                    // Option numbers passed to onOptionClick are 1-based, matching
                    // tvOption1–tvOption4.
                    Model.onOptionClick(1);
                }
                break;
            }
            case 5: {
                ActivityAnswerViewModel Model = model;
                boolean modelNotNull = (Model != null);
                if (modelNotNull) {
                    Model.onOptionClick(2);
                }
                break;
            }
            case 6: {
                ActivityAnswerViewModel Model = model;
                boolean modelNotNull = (Model != null);
                if (modelNotNull) {
                    Model.onOptionClick(3);
                }
                break;
            }
            case 7: {
                ActivityAnswerViewModel Model = model;
                boolean modelNotNull = (Model != null);
                if (modelNotNull) {
                    Model.onOptionClick(4);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a property change arriving while the views
        // are being written sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int typeZeroVisibility = 0;
        java.lang.String modelQuestion = null;
        int option3Visibility = 0;
        int option4Visibility = 0;
        java.lang.String modelContinueNum = null;
        int typeOneVisibility = 0;
        java.lang.String modelPoints = null;
        // Read once into a local, so the whole pass uses one model even if setModel swaps it
        // meanwhile. With a null model every getter is skipped: texts are set to null, options 3
        // and 4 become GONE, and modelType stays 0, so the type-zero controls are shown.
        neso.appstore.answer.ActivityAnswerViewModel Model = model;
        java.lang.String modelOption4 = null;
        java.lang.String modelRightNum = null;
        java.lang.String modelOption3 = null;
        java.lang.String modelOption1 = null;
        java.lang.String modelOption2 = null;
        java.lang.String modelQuestionNum = null;
        java.lang.String modelTip = null;

        // 0x7fff covers bits 0x1 through 0x4000, so the fetch section is skipped when no bit
        // feeding a value is set.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is 0x4000, 0x1 and the property's own bit. For example, 0x4081 = 0x4000 |
            // 0x80 | 0x1, so the streak is fetched on a full rebind, on a model change, or when field
            // 12 changes.
            if (((dirtyFlags & 0x4081L) != 0)) {
                if (Model != null) {
                    modelContinueNum = Model.getContinueNum();
                }
            }
            if (((dirtyFlags & 0x4021L) != 0)) {
                if (Model != null) {
                    modelQuestion = Model.getQuestion();
                }
            }
            if (((dirtyFlags & 0x4801L) != 0)) {
                boolean modelOption3Visible = false;
                if (Model != null) {
                    modelOption3Visible = Model.isOptionThreeShown();
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                    dirtyFlags |= modelOption3Visible ? 0x100000L : 0x80000L;
                }
                option3Visibility = modelOption3Visible ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x4003L) != 0)) {
                if (Model != null) {
                    modelPoints = Model.getPoints();
                }
            }
            if (((dirtyFlags & 0x4041L) != 0)) {
                if (Model != null) {
                    modelRightNum = Model.getRightNum();
                }
            }
            if (((dirtyFlags & 0x5001L) != 0)) {
                if (Model != null) {
                    modelOption4 = Model.getOption4();
                }
            }
            if (((dirtyFlags & 0x4201L) != 0)) {
                if (Model != null) {
                    modelOption2 = Model.getOption2();
                }
            }
            if (((dirtyFlags & 0x6001L) != 0)) {
                boolean modelOption4Visible = false;
                if (Model != null) {
                    modelOption4Visible = Model.isOptionFourShown();
                }
                if ((dirtyFlags & 0x6001L) != 0) {
                    dirtyFlags |= modelOption4Visible ? 0x400000L : 0x200000L;
                }
                option4Visibility = modelOption4Visible ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x4005L) != 0)) {
                int modelType = 0;
                if (Model != null) {
                    modelType = Model.getBizhi();
                }
                // type 1 shows the submit view, type 0 shows the other controls
                boolean modelTypeOne = (modelType == 1);
                boolean modelTypeZero = (modelType == 0);
                if ((dirtyFlags & 0x4005L) != 0) {
                    dirtyFlags |= modelTypeOne ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x4005L) != 0) {
                    dirtyFlags |= modelTypeZero ? 0x10000L : 0x8000L;
                }
                // Any type other than 0 or 1, such as 2, makes both flags false, so tvSubmit and
                // all the type-zero views are GONE at once.
                typeOneVisibility = modelTypeOne ? View.VISIBLE : View.GONE;
                typeZeroVisibility = modelTypeZero ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x4401L) != 0)) {
                if (Model != null) {
                    modelOption3 = Model.getOption3();
                }
            }
            if (((dirtyFlags & 0x4101L) != 0)) {
                if (Model != null) {
                    modelOption1 = Model.getOption1();
                }
            }
            if (((dirtyFlags & 0x4011L) != 0)) {
                if (Model != null) {
                    modelQuestionNum = Model.getQuestionNum();
                }
            }
            if (((dirtyFlags & 0x4009L) != 0)) {
                if (Model != null) {
                    modelTip = Model.getTip();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4000L) != 0) {

            // Listeners are attached only on a full rebind, because the ClickListener objects
            // never change and read the model at click time.
            this.llNext.setOnClickListener(nextListener);
            this.tvSubmit.setOnClickListener(submitListener);
            this.tvOption1.setOnClickListener(option1Listener);
            this.tvOption2.setOnClickListener(option2Listener);
            this.tvOption3.setOnClickListener(option3Listener);
            this.tvOption4.setOnClickListener(option4Listener);
            this.tvGoWithdraw.setOnClickListener(goWithdrawListener);
        }
        // Each apply block below repeats the mask of the fetch block that computed its value, so a
        // view is written only with a freshly read value and never with the local default.
        if ((dirtyFlags & 0x4005L) != 0) {

            this.llNext.setVisibility(typeZeroVisibility);
            this.llBottom.setVisibility(typeZeroVisibility);
            this.tvSubmit.setVisibility(typeOneVisibility);
            this.tvGoWithdraw.setVisibility(typeZeroVisibility);
            this.withdrawNoticeView.setVisibility(typeZeroVisibility);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            // tvSubmit's text comes from getTip and follows bit 0x8, separately from the type bit
            // that controls its visibility.
            TextViewBindingAdapter.setText(this.tvSubmit, modelTip);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            TextViewBindingAdapter.setText(this.tvContinueNum, modelContinueNum);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            TextViewBindingAdapter.setText(this.tvPoints, modelPoints);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            TextViewBindingAdapter.setText(this.tvQuestion, modelQuestion);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            TextViewBindingAdapter.setText(this.tvQuestionNum, modelQuestionNum);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            TextViewBindingAdapter.setText(this.tvRightNum, modelRightNum);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            TextViewBindingAdapter.setText(this.tvOption1, modelOption1);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            TextViewBindingAdapter.setText(this.tvOption2, modelOption2);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            TextViewBindingAdapter.setText(this.tvOption3, modelOption3);
        }
        // Option 3's visibility (bit 0x800) and text (bit 0x400) refresh separately, so hiding the
        // option leaves its last text in place.
        if ((dirtyFlags & 0x4801L) != 0) {

            this.tvOption3.setVisibility(option3Visibility);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            TextViewBindingAdapter.setText(this.tvOption4, modelOption4);
        }
        // Option 4 works the same way: its text follows bit 0x1000 and its visibility bit 0x2000.
        if ((dirtyFlags & 0x6001L) != 0) {

            this.tvOption4.setVisibility(option4Visibility);
        }
    }

}
