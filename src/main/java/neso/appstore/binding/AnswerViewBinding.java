/*
 * Binds the answer screen layout to an AnswerViewModel: question and option texts, option
 * visibility, points, counts, a withdraw state and a progress section toward a required count.
 * setViewModel registers the model as observed field 0, and each reported property change sets one
 * bit in mDirtyFlags through onChangeViewModel; invalidateAll sets bit 0x10000, which every mask
 * includes. executeBindings takes and clears the flags under the lock, fetches from the model only
 * the values whose bits are set, then writes only the views those bits cover. Seven click
 * listeners are created in the constructor, attached on a full rebind, and routed by source id in
 * onClick to model methods.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.paradoxie.autoscrolltextview.VerticalTextview;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.main.AnswerViewModel;

public class AnswerViewBinding extends FragmentAnswerBinding implements ClickListener.ClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static
	{
		// Views with an id but no expression take slots 23 to 30 of the bindings array. Slots 1 to
		// 22 are the views tagged for binding, and slot 0 is the root.
		sViewsWithIds.put(com.rywl.ttdtjs.R.id.rl_point, 23);
		sViewsWithIds.put(com.rywl.ttdtjs.R.id.ll_question_num, 24);
		sViewsWithIds.put(com.rywl.ttdtjs.R.id.ll_answer, 25);
		sViewsWithIds.put(com.rywl.ttdtjs.R.id.tv_1, 26);
		sViewsWithIds.put(com.rywl.ttdtjs.R.id.tv_2, 27);
		sViewsWithIds.put(com.rywl.ttdtjs.R.id.tv_3, 28);
		sViewsWithIds.put(com.rywl.ttdtjs.R.id.ll_select, 29);
		sViewsWithIds.put(com.rywl.ttdtjs.R.id.banner_container, 30);
	}
	/**
	 * The value -1 marks every bit dirty until the constructor's invalidateAll replaces it with
	 * 0x10000. Bits 0x1 to 0x8000 come from onChangeViewModel, one per model property, and 0x10000
	 * comes from invalidateAll.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	private final LinearLayout mRoot;
	/**
	 * These tagged views have no superclass field. They are kept here so executeBindings can set
	 * the progress texts, the main-state container and the action button.
	 */
	@NonNull
	private final TextView mboundView11;
	@NonNull
	private final TextView mboundView12;
	@NonNull
	private final TextView mboundView13;
	@NonNull
	private final TextView mboundView14;
	@NonNull
	private final LinearLayout mboundView15;
	@NonNull
	private final TextView mboundView18;
	/**
	 * Built once in the constructor, each listener carries the source id that onClick switches on.
	 */
	@Nullable
	private final View.OnClickListener mOption1Listener;
	@Nullable
	private final View.OnClickListener mOption4Listener;
	@Nullable
	private final View.OnClickListener mWithdrawListener;
	@Nullable
	private final View.OnClickListener mAddQuestionsListener;
	@Nullable
	private final View.OnClickListener mOption2Listener;
	@Nullable
	private final View.OnClickListener mLotteryListener;
	@Nullable
	private final View.OnClickListener mOption3Listener;

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The flags are copied and cleared under the lock. A change flagged while this pass
			// runs sets a bit in the cleared word and gets its own later pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		// The model is read once. A null model yields null texts, state 0, hidden options 3 and 4,
		// and counts of 0.
		AnswerViewModel viewModel = mViewModel;
		int answerVisibility;
		int mainVisibility;
		int correctCount;
		int requiredCount;
		boolean hasRequired;
		boolean belowRequired;
		Drawable nextBackground;
		String headText;
		String allowText;
		int option3Visibility;
		int emptyVisibility;
		String rightCountText;
		String option4Text;
		String option2Text;
		int option4Visibility;
		String rewardText;
		String middleText;
		String option3Text;
		String option1Text;
		String totalCountText;
		String questionText;
		String pointText;
		String continueText;
		// 0x1ffff covers all 17 bits that can reach mDirtyFlags. Each value below is fetched only
		// if its own bit, model bit 0x1 or full-rebind bit 0x10000 is set; for example, mask
		// 0x10081 adds bit 0x80 for the continue text.
		if ((0x1ffffL & dirtyFlags) != 0L) {
			if ((dirtyFlags & 0x10081L) != 0L && viewModel != null) {
				continueText = viewModel.getContinueText();
			} else {
				continueText = null;
			}
			if ((dirtyFlags & 0x10021L) != 0L && viewModel != null) {
				questionText = viewModel.getQuestionText();
			} else {
				questionText = null;
			}
			// GONE is the default for layoutProgressHint. The progress branch below turns it
			// VISIBLE unless the required-count bits are dirty and the count is 0.
			emptyVisibility = View.GONE;
			long option3Dirty = dirtyFlags & 0x12001L;
			if (option3Dirty != 0L) {
				boolean option3Visible;
				if (viewModel != null) {
					option3Visible = viewModel.isThreeOptions();
				} else {
					option3Visible = false;
				}
				if (option3Dirty != 0L) {
					// These high bits go only into the local copy, after mDirtyFlags was cleared,
					// so they never reach a later pass. Of the bits set here and below, only
					// 0x400000 and 0x100000000 are read again.
					dirtyFlags |= option3Visible ? 274877906944L : 137438953472L;
				}
				if (!option3Visible) {
					option3Visibility = View.GONE;
				} else {
					option3Visibility = View.VISIBLE;
				}
			} else {
				// This default is not applied, because tvOption3's visibility is written below
				// only under the same mask 0x12001.
				option3Visibility = View.VISIBLE;
			}
			// Mask 0x10003 adds bit 0x2 for the point text, and the next lines follow the same
			// pattern with their own bits.
			pointText = (dirtyFlags & 0x10003L) != 0L && viewModel != null ? viewModel.getPointText() : null;
			rightCountText = (dirtyFlags & 0x10041L) != 0L && viewModel != null ? viewModel.getRightCountText() : null;
			option4Text = (dirtyFlags & 0x14001L) != 0L && viewModel != null ? viewModel.getOption4Text() : null;
			option2Text = (dirtyFlags & 0x10801L) != 0L && viewModel != null ? viewModel.getOption2Text() : null;
			// Bit 0x8000 is the four-option property. As with option 3, a null model counts as
			// false and hides tvOption4.
			long option4Dirty = dirtyFlags & 0x18001L;
			if (option4Dirty != 0L) {
				boolean option4Visible;
				if (viewModel != null) {
					option4Visible = viewModel.isFourOptions();
				} else {
					option4Visible = false;
				}
				if (option4Dirty != 0L) {
					dirtyFlags |= option4Visible ? 1099511627776L : 549755813888L;
				}
				if (!option4Visible) {
					option4Visibility = View.GONE;
				} else {
					option4Visibility = View.VISIBLE;
				}
			} else {
				// This default is not applied either, because tvOption4's visibility is written
				// only under mask 0x18001.
				option4Visibility = View.VISIBLE;
			}
			long stateDirty = dirtyFlags & 0x10005L;
			// State 0 shows the main views and hides tvAllow, and state 1 does the reverse. Any
			// other value hides both. A null view model counts as state 0.
			if (stateDirty != 0L) {
				int state;
				if (viewModel != null) {
					state = viewModel.getWithdrawFlag();
				} else {
					state = 0;
				}
				boolean isStateOne = state == 1;
				boolean isStateZero = state == 0;
				if (stateDirty != 0L) {
					dirtyFlags |= isStateOne ? 16777216L : 8388608L;
				}
				if ((dirtyFlags & 0x10005L) != 0L) {
					dirtyFlags |= isStateZero ? 1048576L : 524288L;
				}
				answerVisibility = isStateOne ? View.VISIBLE : View.GONE;
				if (isStateZero) {
					mainVisibility = View.VISIBLE;
				} else {
					mainVisibility = View.GONE;
				}
			} else {
				// 0 equals View.VISIBLE, but neither value is applied, because the visibility
				// setters use the same mask 0x10005.
				mainVisibility = 0;
				answerVisibility = 0;
			}
			// 0x10301 combines required-count bit 0x100 and correct-count bit 0x200 with 0x1 and
			// 0x10000.
			long progressDirty = dirtyFlags & 0x10301L;
			if (progressDirty != 0L) {
				if (viewModel != null) {
					correctCount = viewModel.getTodayRightNum();
					requiredCount = viewModel.getNextZpNum();
				} else {
					requiredCount = 0;
					correctCount = 0;
				}
				// Example: 3 correct of 10 required gives reached false, hasRequired true and
				// belowRequired true. 10 of 10 gives reached true and belowRequired false. A
				// required count of 0 with a non-negative correct count is always reached and
				// never below.
				boolean reached = correctCount >= requiredCount;
				hasRequired = requiredCount > 0;
				belowRequired = requiredCount > correctCount;
				if (progressDirty != 0L) {
					dirtyFlags |= reached ? 268435456L : 134217728L;
				}
				if ((dirtyFlags & 0x10101L) != 0L) {
					if (hasRequired) {
						dirtyFlags |= 0x40000L | 17179869184L;
					} else {
						dirtyFlags |= 0x20000L | 8589934592L;
					}
				}
				if ((dirtyFlags & 0x10301L) != 0L) {
					dirtyFlags |= hasRequired ? 1073741824L : 536870912L;
				}
				if ((dirtyFlags & 0x10301L) != 0L) {
					if (belowRequired) {
						// Bits 0x400000 and 0x100000000 from this group later decide whether the
						// remaining-count and "x/y" texts are built. Those strings therefore exist
						// only while the count is below the requirement.
						dirtyFlags |= 0x400000L | 0x4000000L | 0x100000000L | 0x1000000000L | 4398046511104L;
					} else {
						dirtyFlags |= 0x200000L | 0x2000000L | 0x80000000L | 0x800000000L | 2199023255552L;
					}
				}
				// The red background shows once the correct count reaches the requirement;
				// otherwise null clears it.
				nextBackground = reached
						? AppCompatResources.getDrawable(mboundView18.getContext(), com.rywl.ttdtjs.R.drawable.bg_button_red3)
						: null;
				// Each pair picks its first string while below the requirement, and its second
				// once the requirement is met or none is required.
				headText = belowRequired ? "\u7ee7\u7eed\u7b54\u5bf9" : "\u606d\u559c\u4f60\u83b7\u53d6";
				rewardText = belowRequired ? "\u63d0\u73b0\u673a\u4f1a" : "\u53bb\u63d0\u73b0";
				middleText = belowRequired ? "\u9053\u9898\uff0c\u53ef\u83b7\u5f97" : "\u70b9\u51fb";
				// the empty layout only stays hidden when no count is required
				if ((dirtyFlags & 0x10101L) == 0L || hasRequired) {
					emptyVisibility = View.VISIBLE;
				}
			} else {
				nextBackground = null;
				headText = null;
				rewardText = null;
				middleText = null;
				requiredCount = 0;
				correctCount = 0;
				emptyVisibility = 0;
				belowRequired = false;
				hasRequired = false;
			}
			// The remaining option, total-count and allow texts are fetched under their own bits
			// 0x1000, 0x400, 0x10 and 0x8.
			option3Text = (dirtyFlags & 0x11001L) != 0L && viewModel != null ? viewModel.getOption3Text() : null;
			option1Text = (dirtyFlags & 0x10401L) != 0L && viewModel != null ? viewModel.getOption1Text() : null;
			totalCountText = (dirtyFlags & 0x10011L) != 0L && viewModel != null ? viewModel.getTotalCountText() : null;
			allowText = (dirtyFlags & 0x10009L) != 0L && viewModel != null ? viewModel.getAllowText() : null;
		} else {
			allowText = null;
			continueText = null;
			questionText = null;
			nextBackground = null;
			pointText = null;
			headText = null;
			rightCountText = null;
			option4Text = null;
			option2Text = null;
			rewardText = null;
			middleText = null;
			option3Text = null;
			option1Text = null;
			totalCountText = null;
			requiredCount = 0;
			emptyVisibility = 0;
			mainVisibility = 0;
			answerVisibility = 0;
			correctCount = 0;
			belowRequired = false;
			hasRequired = false;
			option3Visibility = 0;
			option4Visibility = 0;
		}
		// This is recomputed here because the earlier progressDirty is scoped to the if block. It
		// is zero when no bit of 0x1ffff was set.
		long progressDirty = dirtyFlags & 0x10301L;
		int progress;
		if (progressDirty != 0L) {
			// With no required count, the bar shows 100 out of a maximum of 100, so it is full;
			// otherwise it shows correct against required, for example 3 of 10.
			progress = hasRequired ? correctCount : 100;
		} else {
			progress = 0;
		}
		// Example: 10 required and 3 correct gives "7". The result is always positive, because bit
		// 0x400000 is set only while required exceeds correct.
		String remainingText = (dirtyFlags & 0x400000L) != 0L ? "" + (requiredCount - correctCount) : null;
		String progressText;
		if ((dirtyFlags & 0x100000000L) != 0L) {
			// Example: 3 correct and 10 required gives "3/10".
			progressText = correctCount + "/" + requiredCount;
		} else {
			progressText = null;
		}
		long maxDirty = dirtyFlags & 0x10101L;
		// The maximum is the required count, or 100 when none is required, which pairs with the
		// progress value of 100 above. It is 0 when the mask is clean, and then it is not applied.
		int progressMax = maxDirty != 0L ? hasRequired ? requiredCount : 100 : 0;
		String buttonText;
		String countdownText;
		if (progressDirty != 0L) {
			// While below the requirement, the button shows the "x/y" count and the countdown
			// shows the remaining number. Otherwise both show fixed texts.
			buttonText = belowRequired ? progressText : "\u53bb\u63d0\u73b0";
			countdownText = !belowRequired ? "\u63d0\u73b0\u673a\u4f1a\uff01" : remainingText;
		} else {
			countdownText = null;
			buttonText = null;
		}
		// 0x10000 is set by invalidateAll(): a full rebind
		if ((dirtyFlags & 0x10000L) != 0L) {
			// Listeners are set only on a full rebind. They read mViewModel at click time, so a
			// model change needs no re-attaching.
			this.layoutProgress.setOnClickListener(this.mLotteryListener);
			this.layoutPoints.setOnClickListener(this.mWithdrawListener);
			this.tvAllow.setOnClickListener(this.mAddQuestionsListener);
			this.tvOption1.setOnClickListener(this.mOption1Listener);
			this.tvOption2.setOnClickListener(this.mOption2Listener);
			this.tvOption3.setOnClickListener(this.mOption3Listener);
			this.tvOption4.setOnClickListener(this.mOption4Listener);
		}
		if ((dirtyFlags & 0x10005L) != 0L) {
			// The same state value drives the progress layout, the main container mboundView15,
			// the withdraw button and the vertical notice together.
			this.layoutProgress.setVisibility(mainVisibility);
			this.mboundView15.setVisibility(mainVisibility);
			this.tvAllow.setVisibility(answerVisibility);
			this.tvGoWithdraw.setVisibility(mainVisibility);
			this.verticalNotice.setVisibility(mainVisibility);
		}
		// layoutProgressHint and the bar's maximum both depend only on the required count.
		if (maxDirty != 0L) {
			this.layoutProgressHint.setVisibility(emptyVisibility);
			this.progressRightNum.setMax(progressMax);
		}
		if (progressDirty != 0L) {
			TextViewBindingAdapter.setText(this.mboundView11, headText);
			TextViewBindingAdapter.setText(this.mboundView12, countdownText);
			TextViewBindingAdapter.setText(this.mboundView13, middleText);
			TextViewBindingAdapter.setText(this.mboundView14, rewardText);
			// Background and text of the action button are refreshed together whenever either
			// count changes.
			ViewBindingAdapter.setBackground(this.mboundView18, nextBackground);
			TextViewBindingAdapter.setText(this.mboundView18, buttonText);
			this.progressRightNum.setProgress(progress);
		}
		if ((dirtyFlags & 0x10009L) != 0L) {
			// Every remaining view is written only when its own bit, 0x1 or 0x10000 is set,
			// matching the mask used to fetch its value.
			TextViewBindingAdapter.setText(this.tvAllow, allowText);
		}
		if ((dirtyFlags & 0x10081L) != 0L) {
			TextViewBindingAdapter.setText(this.tvContinue, continueText);
		}
		if ((dirtyFlags & 0x10003L) != 0L) {
			TextViewBindingAdapter.setText(this.tvPoints, pointText);
		}
		if ((dirtyFlags & 0x10021L) != 0L) {
			TextViewBindingAdapter.setText(this.tvQuestion, questionText);
		}
		if ((dirtyFlags & 0x10011L) != 0L) {
			TextViewBindingAdapter.setText(this.tvTotalCount, totalCountText);
		}
		if ((dirtyFlags & 0x10041L) != 0L) {
			TextViewBindingAdapter.setText(this.tvRightCount, rightCountText);
		}
		if ((dirtyFlags & 0x10401L) != 0L) {
			TextViewBindingAdapter.setText(this.tvOption1, option1Text);
		}
		if ((dirtyFlags & 0x10801L) != 0L) {
			TextViewBindingAdapter.setText(this.tvOption2, option2Text);
		}
		if ((dirtyFlags & 0x11001L) != 0L) {
			TextViewBindingAdapter.setText(this.tvOption3, option3Text);
		}
		if ((dirtyFlags & 0x12001L) != 0L) {
			// A null model, or a model whose three-option flag is false, hides tvOption3.
			this.tvOption3.setVisibility(option3Visibility);
		}
		if ((dirtyFlags & 0x14001L) != 0L) {
			TextViewBindingAdapter.setText(this.tvOption4, option4Text);
		}
		if ((dirtyFlags & 0x18001L) != 0L) {
			this.tvOption4.setVisibility(option4Visibility);
		}
	}

	public AnswerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 31 slots: the root at 0, tagged views at 1 to 22, and id-only views at 23 to 30.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
	}
	private AnswerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 1 means only the view model is observed, as local field 0. The
		// slot order must match FragmentAnswerBinding's constructor parameters.
		super(bindingComponent, root, 1
			, (FrameLayout) bindings[30]
			, (LinearLayout) bindings[25]
			, (LinearLayout) bindings[17]
			, (LinearLayout) bindings[1]
			, (LinearLayout) bindings[24]
			, (LinearLayout) bindings[29]
			, (LinearLayout) bindings[10]
			, (FrameLayout) bindings[23]
			, (TextView) bindings[26]
			, (TextView) bindings[27]
			, (TextView) bindings[28]
			, (ProgressBar) bindings[9]
			, (TextView) bindings[4]
			, (TextView) bindings[8]
			, (TextView) bindings[2]
			, (TextView) bindings[6]
			, (TextView) bindings[5]
			, (TextView) bindings[7]
			, (TextView) bindings[19]
			, (TextView) bindings[20]
			, (TextView) bindings[21]
			, (TextView) bindings[22]
			, (TextView) bindings[3]
			, (VerticalTextview) bindings[16]
			);
		// Clears the binding tags left on each view in the layout, once mapBindings has used them
		// to locate the views.
		this.layoutProgress.setTag(null);
		this.layoutPoints.setTag(null);
		this.layoutProgressHint.setTag(null);
		this.mRoot = (LinearLayout) bindings[0];
		this.mRoot.setTag(null);
		this.mboundView11 = (TextView) bindings[11];
		this.mboundView11.setTag(null);
		this.mboundView12 = (TextView) bindings[12];
		this.mboundView12.setTag(null);
		this.mboundView13 = (TextView) bindings[13];
		this.mboundView13.setTag(null);
		this.mboundView14 = (TextView) bindings[14];
		this.mboundView14.setTag(null);
		this.mboundView15 = (LinearLayout) bindings[15];
		this.mboundView15.setTag(null);
		this.mboundView18 = (TextView) bindings[18];
		this.mboundView18.setTag(null);
		this.progressRightNum.setTag(null);
		this.tvAllow.setTag(null);
		this.tvContinue.setTag(null);
		this.tvPoints.setTag(null);
		this.tvQuestion.setTag(null);
		this.tvTotalCount.setTag(null);
		this.tvRightCount.setTag(null);
		this.tvOption1.setTag(null);
		this.tvOption2.setTag(null);
		this.tvOption3.setTag(null);
		this.tvOption4.setTag(null);
		this.tvGoWithdraw.setTag(null);
		this.verticalNotice.setTag(null);
		setRootTag(root);
		// listeners
		mOption1Listener = new ClickListener(this, 4);
		// Source ids: 1 withdraw on layoutPoints, 2 add questions on tvAllow, 3 lottery on
		// layoutProgress, and 4 to 7 for options 1 to 4.
		mOption4Listener = new ClickListener(this, 7);
		mWithdrawListener = new ClickListener(this, 1);
		mAddQuestionsListener = new ClickListener(this, 2);
		mOption2Listener = new ClickListener(this, 5);
		mLotteryListener = new ClickListener(this, 3);
		mOption3Listener = new ClickListener(this, 6);
		// This must come after the listeners are built, since the full rebind it schedules
		// attaches them.
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId) {
			case 0 :
				// Local field 0 is the view model registered in setViewModel, and no other field
				// is observed.
				return onChangeViewModel((AnswerViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(AnswerViewModel ViewModel, int fieldId)
	{
		// Field id 0 means every property changed and sets bit 0x1, which every mask includes.
		// Each other known id sets its own single bit. Unknown ids return false, so no pass is
		// requested.
		if (fieldId == 0)
		{
			synchronized(this) {
					mDirtyFlags |= 0x1l;
			}
			return true;
		}
		else if (fieldId == 49)
		{
			synchronized(this) {
					mDirtyFlags |= 0x2l;
			}
			return true;
		}
		else if (fieldId == 7)
		{
			synchronized(this) {
					mDirtyFlags |= 0x4l;
			}
			return true;
		}
		else if (fieldId == 4)
		{
			synchronized(this) {
					mDirtyFlags |= 0x8l;
			}
			return true;
		}
		else if (fieldId == 64)
		{
			synchronized(this) {
					mDirtyFlags |= 0x10l;
			}
			return true;
		}
		else if (fieldId == 65)
		{
			synchronized(this) {
					mDirtyFlags |= 0x20l;
			}
			return true;
		}
		else if (fieldId == 70)
		{
			synchronized(this) {
					mDirtyFlags |= 0x40l;
			}
			return true;
		}
		else if (fieldId == 12)
		{
			synchronized(this) {
					mDirtyFlags |= 0x80l;
			}
			return true;
		}
		else if (fieldId == 52)
		{
			synchronized(this) {
					mDirtyFlags |= 0x100l;
			}
			return true;
		}
		else if (fieldId == 97)
		{
			synchronized(this) {
					mDirtyFlags |= 0x200l;
			}
			return true;
		}
		else if (fieldId == 73)
		{
			synchronized(this) {
					mDirtyFlags |= 0x400l;
			}
			return true;
		}
		else if (fieldId == 74)
		{
			synchronized(this) {
					mDirtyFlags |= 0x800l;
			}
			return true;
		}
		else if (fieldId == 75)
		{
			synchronized(this) {
					mDirtyFlags |= 0x1000l;
			}
			return true;
		}
		else if (fieldId == 76)
		{
			synchronized(this) {
					mDirtyFlags |= 0x2000l;
			}
			return true;
		}
		else if (fieldId == 77)
		{
			synchronized(this) {
					mDirtyFlags |= 0x4000l;
			}
			return true;
		}
		else if (fieldId == 78)
		{
			synchronized(this) {
					mDirtyFlags |= 0x8000l;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 113 is the id of the viewModel variable
		if (113 == variableId) {
			setViewModel((AnswerViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable AnswerViewModel ViewModel) {
		// Registers the model as observed local field 0, so its property changes reach
		// onFieldChange.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized(this) {
			// Bit 0x1 makes the next pass fetch and write every value from the new model.
			mDirtyFlags |= 0x1l;
		}
		// Tells observers of this binding that variable 113 changed, then schedules
		// executeBindings.
		notifyPropertyChanged(113);
		super.requestRebind();
	}

	@Override
	public final void onClick(int sourceId , View callbackArg_0) {
		// ViewModel != null
		boolean ViewModelJavaLangObjectNull = false;
		AnswerViewModel ViewModel = mViewModel;


		// A click arrives with the source id given to its ClickListener. Clicks made with no model
		// set are dropped.
		ViewModelJavaLangObjectNull = (ViewModel) != (null);
		if (ViewModelJavaLangObjectNull) {



			switch(sourceId) {
				case 4: {

					// Option ids 4 to 7 pass option numbers 1 to 4, which is the id minus 3.
					ViewModel.onOptionClick(1);
					break;
				}
				case 7: {

					ViewModel.onOptionClick(4);
					break;
				}
				case 1: {

					ViewModel.openWithdraw();
					break;
				}
				case 2: {

					ViewModel.showConfirmDialog();
					break;
				}
				case 5: {

					ViewModel.onOptionClick(2);
					break;
				}
				case 3: {

					ViewModel.openLotteryOrWithdraw();
					break;
				}
				case 6: {

					ViewModel.onOptionClick(3);
					break;
				}
			}
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any bit still set, including the starting -1, means executeBindings has work to do.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces every bit with 0x10000, which every mask includes. The next pass
				// therefore rewrites every view and attaches the listeners.
				mDirtyFlags = 65536;
		}
		requestRebind();
	}
}
