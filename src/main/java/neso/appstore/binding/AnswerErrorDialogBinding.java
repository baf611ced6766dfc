/*
 * Binds the answer-error dialog layout by mapping its root and six id-only views into the
 * superclass fields, and keeps a dirty-flag word guarded by synchronized(this). The constructor
 * sets full-rebind flag 0x2 and schedules a pass; a change reported for field 0 sets bit 0x1.
 * executeBindings only resets the flags, so this binding writes no view values itself.
 * setViewModel stores the model without setting a flag or scheduling a pass.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.ui.dialog.AnswerErrorDialogViewModel;

public class AnswerErrorDialogBinding extends  AnswerErrorBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static
	{
		// Each number is a slot in the array that mapBindings fills. Slot 0 is the root, taken at
		// the mRoot assignment, and slots 1 to 6 go to the superclass constructor.
		sViewsWithIds.put(R.id.ll_revive, 1);
		sViewsWithIds.put(R.id.tv_revive, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.tv_error, 4);
		sViewsWithIds.put(R.id.tv_next, 5);
		sViewsWithIds.put(R.id.banner_container, 6);
	}
	/**
	 * The value -1 marks every bit dirty until the constructor's invalidateAll replaces it with
	 * 0x2.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	private final FrameLayout mRoot;

	@Override
	protected void executeBindings(){
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

	public AnswerErrorDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 7 is the size of the bindings array: the root at index 0 plus the six ids registered
		// above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private AnswerErrorDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The order of slots 6, 1, 4, 5, 2, 3 must match the superclass constructor's parameter
		// order. A local field count of 1 reserves observed slot 0 for the view model.
		super(bindingComponent, root, 1
			, (FrameLayout) bindings[6]
			, (LinearLayout) bindings[1]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			, (TextView) bindings[2]
			, (TextView) bindings[3]
			);
		this.mRoot = (FrameLayout) bindings[0];
		this.mRoot.setTag(null);
		setRootTag(root);
		// Sets flag 0x2 and schedules the first executeBindings pass.
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((AnswerErrorDialogViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(AnswerErrorDialogViewModel ViewModel, int fieldId)
	{
		// Field id 0 stands for the whole object changing. It sets bit 0x1 so that
		// hasPendingBindings reports true.
		if (fieldId == 0)
		{
			synchronized(this) {
					mDirtyFlags |= 0x1l;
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
			setViewModel((AnswerErrorDialogViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable AnswerErrorDialogViewModel ViewModel) {
		// Only stores the model; unlike invalidateAll, it sets no flag and schedules no pass.
		this.mViewModel = ViewModel;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2l;
		}
		requestRebind();
	}
}
