/*
 * Binds a daily check-in screen to an EveryDayTaskViewModel. The screen has seven day cells whose
 * text and highlight style follow the model, a sign button, a pull-to-refresh list, and included
 * loading and empty layouts. Observers in slots 0 to 4 report changes through onFieldChange, which
 * sets one bit per property in mDirtyFlags. executeBindings then snapshots and clears those bits,
 * re-reads only the model values whose masks match, and writes only the matching views. It
 * finishes by running both included bindings. setModel and invalidateAll only set bits and request
 * a rebind; no view changes until executeBindings runs.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import neso.appstore.command.RefreshBindingAdapter;
import neso.appstore.command.ReplyCommand;
import neso.appstore.generated.callback.ClickListener;
import neso.appstore.task.EveryDayTaskViewModel;
import neso.appstore.task.ItemTaskViewModel;
import neso.appstore.ui.empty.EmptyViewModel;
import neso.appstore.ui.loading.LoadingViewModel;
import neso.appstore.ui.refresh.SuperSwipeRefreshLayout;

/**
 * Also acts as the ClickListener callback, so clicks on the sign button arrive at onClick with the
 * source id given when the listener was built.
 */
public class EveryDayTaskBindingImpl extends EveryDayTaskBinding implements ClickListener.ClickCallback {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts( 29 );
	/**
	 * Tells mapBindings where to put views that have ids but no bound values, so they land at
	 * known positions in the binding array.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	/**
	 * All bits start dirty; the constructor's invalidateAll narrows this to 0x100000.
	 */
	private long mDirtyFlags = -1L;
	/**
	 * Cleared by invalidateAll and executeBindings and read by hasPendingBindings. Until the
	 * constructor's invalidateAll runs, its -1 start value alone makes this binding report pending
	 * work.
	 */
	private long mDirtyFlags2 = -1L;
	/**
	 * The included loading layout. executeBindings sets its root visibility and view model, then
	 * runs its bindings at the end of every pass, so it must be non-null once mapped.
	 */
	@Nullable
	private final LoadingBinding loadingLayout;
	@NonNull
	private final SuperSwipeRefreshLayout refreshLayout;
	/**
	 * Each day n uses three views. The container gets a background, the title gets a background
	 * and a text colour, and the value gets text and a text colour. Styles follow bit 0x400 and
	 * each value's text has its own bit.
	 */
	@NonNull
	private final TextView day3Value;
	@NonNull
	private final LinearLayout day4Container;
	@NonNull
	private final TextView day4Title;
	@NonNull
	private final TextView day4Value;
	@NonNull
	private final LinearLayout day5Container;
	@NonNull
	private final TextView day5Title;
	@NonNull
	private final TextView day5Value;
	@NonNull
	private final LinearLayout day6Container;
	@NonNull
	private final TextView day6Title;
	@NonNull
	private final TextView day6Value;
	@NonNull
	private final LinearLayout day1Container;
	@NonNull
	private final LinearLayout day7Container;
	@NonNull
	private final TextView day7Title;
	@NonNull
	private final TextView day7Value;
	/**
	 * Text and colour follow the sign state (bit 0x80000), the background follows the model icon
	 * (bit 0x40000), and a click reaches claimReward through signClickListener.
	 */
	@NonNull
	private final TextView signButton;
	@NonNull
	private final TextView day1Title;
	@NonNull
	private final TextView day1Value;
	@NonNull
	private final LinearLayout day2Container;
	@NonNull
	private final TextView day2Title;
	@NonNull
	private final TextView day2Value;
	@NonNull
	private final LinearLayout day3Container;
	@NonNull
	private final TextView day3Title;
	/**
	 * Attached to signButton only in a pass that carries the full-invalidation bit 0x100000, not
	 * on ordinary property changes.
	 */
	@Nullable
	private final View.OnClickListener signClickListener;

	static {
		// The 29 slots must match the count passed to mapBindings. Both includes hang off slot 0,
		// the root.
		INCLUDES.setIncludes( 0, new String[] {"loading", "empty"}, new int[] {25, 26}, new int[] { R.layout.loading, R.layout.empty } );
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( R.id.fragment3, 27 );
		sViewsWithIds.put( R.id.ll_task, 28 );
	}

	/**
	 * mapBindings walks the inflated view tree with the include table and the id table, and
	 * returns the 29-slot array that the private constructor unpacks.
	 */
	public EveryDayTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this( bindingComponent, root, mapBindings( bindingComponent, root, 29, INCLUDES, sViewsWithIds ) );
	}

	/**
	 * Array positions follow the layout: 0 is the root, 1–23 the refresh layout and day views, 24
	 * the list, 25 and 26 the included loading and empty layouts, and 27 and 28 views that have
	 * ids but no bound values.
	 */
	private EveryDayTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 5 sets aside five observable slots, matching changeIds 0 to 4 that onFieldChange
		// dispatches on.
		super( bindingComponent, root, 5, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[27],
				(EmptyBinding) bindings[26], (LinearLayout) bindings[28], (RecyclerView) bindings[24] );
		// The tags were only needed to find bound views while mapping. Clearing them after each
		// cast leaves the views' tags free for other use.
		rootLayout.setTag( null );
		// Links the included empty binding to this one, as is done next for the loading binding.
		setContainedBinding( emptyView );
		loadingLayout = (LoadingBinding) bindings[25];
		setContainedBinding( loadingLayout );
		refreshLayout = (SuperSwipeRefreshLayout) bindings[1];
		refreshLayout.setTag( null );
		day3Value = (TextView) bindings[10];
		day3Value.setTag( null );
		day4Container = (LinearLayout) bindings[11];
		day4Container.setTag( null );
		day4Title = (TextView) bindings[12];
		day4Title.setTag( null );
		day4Value = (TextView) bindings[13];
		day4Value.setTag( null );
		day5Container = (LinearLayout) bindings[14];
		day5Container.setTag( null );
		day5Title = (TextView) bindings[15];
		day5Title.setTag( null );
		day5Value = (TextView) bindings[16];
		day5Value.setTag( null );
		day6Container = (LinearLayout) bindings[17];
		day6Container.setTag( null );
		day6Title = (TextView) bindings[18];
		day6Title.setTag( null );
		day6Value = (TextView) bindings[19];
		day6Value.setTag( null );
		day1Container = (LinearLayout) bindings[2];
		day1Container.setTag( null );
		day7Container = (LinearLayout) bindings[20];
		day7Container.setTag( null );
		day7Title = (TextView) bindings[21];
		day7Title.setTag( null );
		day7Value = (TextView) bindings[22];
		day7Value.setTag( null );
		signButton = (TextView) bindings[23];
		signButton.setTag( null );
		day1Title = (TextView) bindings[3];
		day1Title.setTag( null );
		day1Value = (TextView) bindings[4];
		day1Value.setTag( null );
		day2Container = (LinearLayout) bindings[5];
		day2Container.setTag( null );
		day2Title = (TextView) bindings[6];
		day2Title.setTag( null );
		day2Value = (TextView) bindings[7];
		day2Value.setTag( null );
		day3Container = (LinearLayout) bindings[8];
		day3Container.setTag( null );
		day3Title = (TextView) bindings[9];
		day3Title.setTag( null );
		recyclerView.setTag( null );
		// Stores this binding on the root view so the binding can later be looked up from that
		// view.
		setRootTag( root );
		// listeners
		signClickListener = new ClickListener( this, 1 );
		// Starts the first full pass so every view gets its initial value.
		invalidateAll();
	}

	/**
	 * Field 0 from the included empty binding sets 0x8, which lies outside every mask above. The
	 * change is picked up only through executeBindingsOn(emptyView).
	 */
	private boolean onChangeEmptyView(EmptyBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Each observed model property maps to one dirty bit, and that bit appears only in the masks
	 * of the views it feeds. 0x4 drives empty and loading visibility, 0x20 refreshing, 0x40
	 * header, 0x80 footer, 0x100 loading-more and 0x200 load-more-enabled. 0x400 drives the seven
	 * day styles, 0x800 to 0x20000 the day 1 to day 7 texts, 0x40000 the sign background and
	 * 0x80000 the sign hint. Returning true asks the framework to schedule a rebind; false means
	 * the field is not bound here.
	 */
	private boolean onChangeModel(EveryDayTaskViewModel model, int fieldId) {
		// Field 0 signals that every property changed. It sets 0x1, the same bit as replacing the
		// model, so every model-derived value is re-read.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		} else if (fieldId == 45) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		} else if (fieldId == 24) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		} else if (fieldId == 25) {
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		} else if (fieldId == 42) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		} else if (fieldId == 43) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		} else if (fieldId == 44) {
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		} else if (fieldId == 69) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		} else if (fieldId == 98) {
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		} else if (fieldId == 15) {
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		} else if (fieldId == 16) {
			synchronized (this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		} else if (fieldId == 17) {
			synchronized (this) {
				mDirtyFlags |= 0x2000L;
			}
			return true;
		} else if (fieldId == 18) {
			synchronized (this) {
				mDirtyFlags |= 0x4000L;
			}
			return true;
		} else if (fieldId == 19) {
			synchronized (this) {
				mDirtyFlags |= 0x8000L;
			}
			return true;
		} else if (fieldId == 20) {
			synchronized (this) {
				mDirtyFlags |= 0x10000L;
			}
			return true;
		} else if (fieldId == 21) {
			synchronized (this) {
				mDirtyFlags |= 0x20000L;
			}
			return true;
		} else if (fieldId == 81) {
			synchronized (this) {
				mDirtyFlags |= 0x40000L;
			}
			return true;
		} else if (fieldId == 10) {
			synchronized (this) {
				mDirtyFlags |= 0x80000L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEmptyModel(EmptyViewModel emptyModel, int fieldId) {
		// Only field 0 is handled. Bit 0x2 is in mask 0x100007 (visibilities) and mask 0x100003
		// (emptyView's view model), so both are refreshed. Any other field id reports no change.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeItems(ObservableList<ItemTaskViewModel> items, int fieldId) {
		// A structural change to the observed list arrives as field 0 and sets 0x10. That bit is
		// in mask 0x100011, so the RecyclerView adapter is set again with the current list.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLoadingModel(LoadingViewModel loadingModel, int fieldId) {
		// Bit 0x4 is in masks 0x100005 and 0x100007. One loading change therefore updates the
		// loading layout, its view model, and the empty and content visibilities in the same pass.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * changeId is the slot passed to updateRegistration: 0 model, 1 empty view model, 2 loading
	 * view model, 4 item list. Unknown slots report no change.
	 */
	@Override
	protected boolean onFieldChange(int changeId, Object observable, int fieldId) {
		switch (changeId) {
			case 0 :
				return onChangeModel( (EveryDayTaskViewModel) observable, fieldId );
			case 1 :
				return onChangeEmptyModel( (EmptyViewModel) observable, fieldId );
			case 2 :
				return onChangeLoadingModel( (LoadingViewModel) observable, fieldId );
			// Slot 3 belongs to the included empty layout and sets only 0x8.
			case 3 :
				return onChangeEmptyView( (EmptyBinding) observable, fieldId );
			case 4 :
				return onChangeItems( (ObservableList) observable, fieldId );
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet;
		// Only variable id 113 (the model) is accepted. Returning false tells the caller this
		// layout has no such variable.
		if (113 == variableId) {
			// A null variable is accepted and clears the model. A non-null value of another type
			// fails the cast with ClassCastException.
			setModel( (EveryDayTaskViewModel) variable );
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setModel(@Nullable EveryDayTaskViewModel model) {
		// Moves the slot 0 listener from the previous model to this one; a null model leaves
		// nothing observed. Bit 0x1 is in every model-derived mask, so replacing the model
		// recomputes all of them.
		updateRegistration( 0, model );
		this.viewModel = model;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Tells listeners on this binding that variable 113 now holds a different model.
		notifyPropertyChanged( 113 );
		// Schedules executeBindings rather than running it, so several setModel calls in a row
		// cause one pass.
		super.requestRebind();
	}

	/**
	 * With no model set, a click on the sign button does nothing.
	 */
	@Override
	public final void onClick(int sourceId, View callbackArg) {
		// The field is read once into a local, so a setModel(null) between the check and the call
		// cannot lead to a call on null.
		EveryDayTaskViewModel model = viewModel;
		if (model != null) {
			model.claimReward();
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Snapshot and clear under the same lock the onChange methods take. A change arriving
		// while bindings run then sets a fresh bit and causes another pass instead of being wiped.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
			mDirtyFlags2 = 0L;
		}
		// Read after the flags are cleared. Every getter below is null-checked against this local,
		// so a null model gives null, false or 0 values.
		EveryDayTaskViewModel model = viewModel;
		EmptyViewModel emptyModel;
		ItemBinding itemBinding;
		ObservableList items;
		View headerView;
		View footerView;
		ReplyCommand onRefreshCommand;
		ReplyCommand<Boolean> onPullEnableCommand;
		ReplyCommand onLoadMoreCommand;
		ReplyCommand<Boolean> onPushEnableCommand;
		LoadingViewModel loadingModel;
		boolean emptyShown;
		boolean emptyHidden;
		boolean loadingShown;
		int loadingVisibility;
		boolean refreshing;
		boolean loadingMore;
		boolean loadMoreEnabled;
		Drawable signBackground;
		String signHint;
		int signHintColor;
		String day1Text;
		String day2Text;
		String day3Text;
		String day4Text;
		String day5Text;
		String day6Text;
		String day7Text;
		Drawable day1ContainerBg;
		Drawable day1TitleBg;
		int day1TitleColor;
		int day1ValueColor;
		Drawable day2ContainerBg;
		Drawable day2TitleBg;
		int day2TitleColor;
		int day2ValueColor;
		Drawable day3ContainerBg;
		Drawable day3TitleBg;
		int day3TitleColor;
		int day3ValueColor;
		Drawable day4ContainerBg;
		Drawable day4TitleBg;
		int day4TitleColor;
		int day4ValueColor;
		Drawable day5ContainerBg;
		Drawable day5TitleBg;
		int day5TitleColor;
		int day5ValueColor;
		Drawable day6ContainerBg;
		Drawable day6TitleBg;
		int day6TitleColor;
		int day6ValueColor;
		Drawable day7ContainerBg;
		Drawable day7TitleBg;
		int day7TitleColor;
		int day7ValueColor;
		// 0x1ffff7 is every bit from 0x1 to 0x100000 except 0x8. A change reported only by the
		// included empty layout skips re-reading the model; that layout is still refreshed by
		// executeBindingsOn at the end. If nothing here is dirty, the defaults in the else branch
		// are never applied, because every setter below is guarded by a mask from this range.
		if ((0x1ffff7L & dirtyFlags) != 0L) {
			// The header is re-read on bit 0x40, a model replacement or a full invalidation; a
			// null model gives a null header.
			if ((dirtyFlags & 0x100041L) != 0L && model != null) {
				headerView = model.getHeaderView();
			} else {
				headerView = null;
			}
			if ((dirtyFlags & 0x100011L) != 0L) {
				if (model != null) {
					itemBinding = model.itemBinding;
					items = model.items;
				} else {
					items = null;
					itemBinding = null;
				}
				// Re-registered whenever the model or its list is dirty, so list changes set 0x10
				// and rebind the adapter. A null list clears the registration.
				updateRegistration( 4, items );
			} else {
				// These nulls never reach the adapter, because the setAdapter call at the end is
				// guarded by the same 0x100011 mask.
				items = null;
				itemBinding = null;
			}
			// The four commands are re-read only when the model is replaced or everything is
			// invalidated. No property bit refreshes them.
			if ((dirtyFlags & 0x100001L) != 0L && model != null) {
				onPushEnableCommand = model.pushStateCommand;
				onLoadMoreCommand = model.loadMoreCommand;
				onPullEnableCommand = model.pullStateCommand;
				onRefreshCommand = model.refreshCommand;
			} else {
				onPullEnableCommand = null;
				onRefreshCommand = null;
				onPushEnableCommand = null;
				onLoadMoreCommand = null;
			}
			// emptyFlags joins 0x1, 0x2 and 0x4. For example, a loading-only change (0x4) still
			// re-reads the empty state, because the content visibility depends on both.
			long emptyFlags = dirtyFlags & 0x100007L;
			if (emptyFlags != 0L) {
				if (model != null) {
					emptyModel = model.getEmptyViewModel();
				} else {
					emptyModel = null;
				}
				// Registration follows the model's current empty view model. A null one counts as
				// not showing, which makes the content the candidate view below.
				updateRegistration( 1, emptyModel );
				if (emptyModel != null) {
					emptyShown = emptyModel.isVisible();
				} else {
					emptyShown = false;
				}
				if (emptyFlags != 0L) {
					dirtyFlags |= emptyShown ? 18014398509481984L : 9007199254740992L;
				}
				// The two marker bits set above and below record the chosen branch in the local
				// copy only. They are never written back to mDirtyFlags.
				emptyHidden = !emptyShown;
				if ((dirtyFlags & 0x100007L) != 0L) {
					dirtyFlags |= emptyHidden ? 70368744177664L : 35184372088832L;
				}
			} else {
				emptyModel = null;
				emptyShown = false;
				emptyHidden = false;
			}
			// Day 5 text follows bit 0x8000, a model replacement or a full pass.
			if ((dirtyFlags & 0x108001L) != 0L && model != null) {
				day5Text = model.getDay5Text();
			} else {
				day5Text = null;
			}
			// Runs on a model replacement, field 45, a loading model change or a full pass.
			// Re-registering slot 2 keeps the observer on the loading model the model currently
			// returns.
			if ((dirtyFlags & 0x100005L) != 0L) {
				if (model != null) {
					loadingModel = model.getLoadingViewModel();
				} else {
					loadingModel = null;
				}
				updateRegistration( 2, loadingModel );
				if (loadingModel != null) {
					loadingShown = loadingModel.isLoading();
				} else {
					loadingShown = false;
				}
				// A null loading model hides the loading layout.
				if (loadingShown) {
					loadingVisibility = View.VISIBLE;
				} else {
					loadingVisibility = View.GONE;
				}
			} else {
				loadingShown = false;
				// 0 equals View.VISIBLE, but it is never applied, because the loading setter uses
				// the same 0x100005 mask that failed here.
				loadingVisibility = 0;
				loadingModel = null;
			}
			// signDaysFlags is non-zero on a model replacement (0x1), property 98 (0x400) or a
			// full pass (0x100000).
			long signDaysFlags = dirtyFlags & 0x100401L;
			if (signDaysFlags != 0L) {
				// Re-read only when the model is replaced (0x1), property 98 changes (0x400) or
				// everything is invalidated. A null model counts as 0, leaving every day in the
				// unsigned style.
				int signDays;
				if (model != null) {
					signDays = model.getTogetherDay();
				} else {
					signDays = 0;
				}
				// a day is highlighted once the signed-day count reaches it
				boolean day1Signed = signDays >= 1;
				boolean day2Signed = signDays >= 2;
				boolean day3Signed = signDays >= 3;
				boolean day4Signed = signDays >= 4;
				boolean day5Signed = signDays >= 5;
				boolean day6Signed = signDays >= 6;
				boolean day7Signed = signDays >= 7;
				// The bits added in this block only mark which style each day chose, in the local
				// copy. The setters below test just 0x100401.
				if (signDaysFlags != 0L) {
					if (day3Signed) {
						dirtyFlags = dirtyFlags | 0x1000000L | 0x10000000L | 4294967296L;
					} else {
						dirtyFlags = dirtyFlags | 0x800000L | 0x8000000L | 0x80000000L | Long.MIN_VALUE;
					}
				}
				if ((dirtyFlags & 0x100401L) != 0L) {
					dirtyFlags |= day6Signed ? 1073741824L : 536870912L;
				}
				if ((dirtyFlags & 0x100401L) != 0L) {
					if (day1Signed) {
						dirtyFlags = dirtyFlags | 0x4000000000L | 4611686018427387904L;
					} else {
						dirtyFlags = dirtyFlags | 0x2000000000L | 2305843009213693952L;
					}
				}
				if ((dirtyFlags & 0x100401L) != 0L) {
					if (day4Signed) {
						dirtyFlags = dirtyFlags | 0x10000000000L | 0x100000000000L | 0x100000000000000L | 288230376151711744L;
					} else {
						dirtyFlags = dirtyFlags | 0x8000000000L | 0x80000000000L | 0x80000000000000L | 144115188075855872L;
					}
				}
				if ((dirtyFlags & 0x100401L) != 0L) {
					if (day7Signed) {
						dirtyFlags = dirtyFlags | 0x40000000000L | 0x4000000000000L | 4503599627370496L;
					} else {
						dirtyFlags = dirtyFlags | 0x20000000000L | 0x2000000000000L | 2251799813685248L;
					}
				}
				if ((dirtyFlags & 0x100401L) != 0L) {
					if (day2Signed) {
						dirtyFlags = dirtyFlags | 0x400000L | 0x4000000L | 281474976710656L;
					} else {
						dirtyFlags = dirtyFlags | 0x200000L | 0x2000000L | 140737488355328L;
					}
				}
				if ((dirtyFlags & 0x100401L) != 0L) {
					if (day5Signed) {
						dirtyFlags = dirtyFlags | 0x400000000L | 68719476736L;
					} else {
						dirtyFlags = dirtyFlags | 0x200000000L | 34359738368L;
					}
				}
				// Example: signDays = 3 gives days 1–3 white text on sign_2 with a sign_top2
				// title, and days 4–7 black text on sign_1 with sign_top1. Any count of 7 or more
				// highlights all seven days, and 0 or less highlights none.
				day3ValueColor = getColorFromResource( day3Value, day3Signed ? R.color.white : R.color.black );
				day3TitleColor = getColorFromResource( day3Title, day3Signed ? R.color.white : R.color.black );
				day3ContainerBg = AppCompatResources.getDrawable( day3Container.getContext(), day3Signed ? R.drawable.sign_2 : R.drawable.sign_1 );
				day3TitleBg = AppCompatResources.getDrawable( day3Title.getContext(), day3Signed ? R.drawable.sign_top2 : R.drawable.sign_top1 );
				day6ValueColor = getColorFromResource( day6Value, day6Signed ? R.color.white : R.color.black );
				day6TitleColor = getColorFromResource( day6Title, day6Signed ? R.color.white : R.color.black );
				day6ContainerBg = AppCompatResources.getDrawable( day6Container.getContext(), day6Signed ? R.drawable.sign_2 : R.drawable.sign_1 );
				day6TitleBg = AppCompatResources.getDrawable( day6Title.getContext(), day6Signed ? R.drawable.sign_top2 : R.drawable.sign_top1 );
				day1ContainerBg = AppCompatResources.getDrawable( day1Container.getContext(), day1Signed ? R.drawable.sign_2 : R.drawable.sign_1 );
				day1TitleColor = getColorFromResource( day1Title, day1Signed ? R.color.white : R.color.black );
				day1TitleBg = AppCompatResources.getDrawable( day1Title.getContext(), day1Signed ? R.drawable.sign_top2 : R.drawable.sign_top1 );
				day1ValueColor = getColorFromResource( day1Value, day1Signed ? R.color.white : R.color.black );
				day4TitleColor = getColorFromResource( day4Title, day4Signed ? R.color.white : R.color.black );
				day4TitleBg = AppCompatResources.getDrawable( day4Title.getContext(), day4Signed ? R.drawable.sign_top2 : R.drawable.sign_top1 );
				day4ValueColor = getColorFromResource( day4Value, day4Signed ? R.color.white : R.color.black );
				day4ContainerBg = AppCompatResources.getDrawable( day4Container.getContext(), day4Signed ? R.drawable.sign_2 : R.drawable.sign_1 );
				day7ContainerBg = AppCompatResources.getDrawable( day7Container.getContext(), day7Signed ? R.drawable.sign_2 : R.drawable.sign_1 );
				day7TitleBg = AppCompatResources.getDrawable( day7Title.getContext(), day7Signed ? R.drawable.sign_top2 : R.drawable.sign_top1 );
				day7TitleColor = getColorFromResource( day7Title, day7Signed ? R.color.white : R.color.black );
				day7ValueColor = getColorFromResource( day7Value, day7Signed ? R.color.white : R.color.black );
				day2TitleBg = AppCompatResources.getDrawable( day2Title.getContext(), day2Signed ? R.drawable.sign_top2 : R.drawable.sign_top1 );
				day2ContainerBg = AppCompatResources.getDrawable( day2Container.getContext(), day2Signed ? R.drawable.sign_2 : R.drawable.sign_1 );
				day2TitleColor = getColorFromResource( day2Title, day2Signed ? R.color.white : R.color.black );
				day2ValueColor = getColorFromResource( day2Value, day2Signed ? R.color.white : R.color.black );
				day5TitleColor = getColorFromResource( day5Title, day5Signed ? R.color.white : R.color.black );
				day5ContainerBg = AppCompatResources.getDrawable( day5Container.getContext(), day5Signed ? R.drawable.sign_2 : R.drawable.sign_1 );
				day5ValueColor = getColorFromResource( day5Value, day5Signed ? R.color.white : R.color.black );
				day5TitleBg = AppCompatResources.getDrawable( day5Title.getContext(), day5Signed ? R.drawable.sign_top2 : R.drawable.sign_top1 );
			} else {
				day5ValueColor = 0;
				day5TitleBg = null;
				day3TitleBg = null;
				day1ContainerBg = null;
				day4TitleColor = 0;
				day7ContainerBg = null;
				day7ValueColor = 0;
				day2ValueColor = 0;
				day3ContainerBg = null;
				day5ContainerBg = null;
				day3ValueColor = 0;
				day3TitleColor = 0;
				day6ValueColor = 0;
				day6TitleColor = 0;
				day6ContainerBg = null;
				day6TitleBg = null;
				day1TitleColor = 0;
				day1ValueColor = 0;
				day1TitleBg = null;
				day4TitleBg = null;
				day4ContainerBg = null;
				day4ValueColor = 0;
				day7TitleBg = null;
				day7TitleColor = 0;
				day2TitleBg = null;
				day2ContainerBg = null;
				day2TitleColor = 0;
				day5TitleColor = 0;
			}
			// The sign button background follows bit 0x40000. A null model gives a null
			// background, which clears the one already set.
			if ((dirtyFlags & 0x140001L) != 0L && model != null) {
				signBackground = model.getIcon();
			} else {
				signBackground = null;
			}
			// Day 4 text follows bit 0x4000.
			if ((dirtyFlags & 0x104001L) != 0L && model != null) {
				day4Text = model.getDay4Text();
			} else {
				day4Text = null;
			}
			// The sign state follows bit 0x80000. The string and the colour are worked out
			// together, so text and colour always change in the same pass.
			if ((dirtyFlags & 0x180001L) != 0L) {
				int signState;
				if (model != null) {
					signState = model.getCanSign();
				} else {
					signState = 0;
				}
				// Only state 1 selects sign_hint1 in the base color. Every other value, including
				// the 0 used for a null model, shows sign_hint2 in black.
				boolean canSign = signState == 1;
				signHint = signButton.getResources().getString( canSign ? R.string.sign_hint1 : R.string.sign_hint2 );
				signHintColor = getColorFromResource( signButton, canSign ? R.color.base : R.color.black );
			} else {
				signHintColor = 0;
				signHint = null;
			}
			// Day 3 text follows bit 0x2000, day 2 bit 0x1000 and day 6 bit 0x10000.
			day3Text = (dirtyFlags & 0x102001L) != 0L && model != null ? model.getDay3Text() : null;
			if ((dirtyFlags & 0x101001L) != 0L && model != null) {
				day2Text = model.getDay2Text();
			} else {
				day2Text = null;
			}
			if ((dirtyFlags & 0x110001L) != 0L && model != null) {
				day6Text = model.getDay6Text();
			} else {
				day6Text = null;
			}
			// Load-more follows bit 0x200, refreshing 0x20 and the footer 0x80. Each reads false
			// or null when its bit is clean or the model is null.
			loadMoreEnabled = (dirtyFlags & 0x100201L) != 0L && model != null ? model.isLoadMoreEnabled() : false;
			refreshing = (dirtyFlags & 0x100021L) != 0L && model != null ? model.isRefreshing() : false;
			footerView = (dirtyFlags & 0x100081L) != 0L && model != null ? model.getFooterView() : null;
			// Day 1 text follows bit 0x800, and day 7 below follows bit 0x20000.
			if ((dirtyFlags & 0x100801L) != 0L && model != null) {
				day1Text = model.getDay1Text();
			} else {
				day1Text = null;
			}
			if ((dirtyFlags & 0x120001L) != 0L && model != null) {
				day7Text = model.getDay7Text();
			} else {
				day7Text = null;
			}
			// Loading-more follows bit 0x100.
			if ((dirtyFlags & 0x100101L) != 0L && model != null) {
				loadingMore = model.isLoadingMore();
			} else {
				loadingMore = false;
			}
		} else {
			// Reached only when the sole dirty bit is 0x8. Every view setter below then stays off,
			// except the two included-layout passes at the end.
			loadMoreEnabled = false;
			loadingMore = false;
			onLoadMoreCommand = null;
			loadingVisibility = 0;
			refreshing = false;
			onPushEnableCommand = null;
			headerView = null;
			day3Text = null;
			emptyModel = null;
			onPullEnableCommand = null;
			footerView = null;
			onRefreshCommand = null;
			loadingShown = false;
			signHintColor = 0;
			signHint = null;
			day3TitleBg = null;
			day2ValueColor = 0;
			emptyShown = false;
			day7ValueColor = 0;
			day7ContainerBg = null;
			emptyHidden = false;
			loadingModel = null;
			day1ContainerBg = null;
			itemBinding = null;
			items = null;
			day5ValueColor = 0;
			day5TitleBg = null;
			day5ContainerBg = null;
			day4TitleColor = 0;
			day4TitleBg = null;
			day4ContainerBg = null;
			day3ValueColor = 0;
			day5Text = null;
			day2Text = null;
			day3ContainerBg = null;
			signBackground = null;
			day4Text = null;
			day3TitleColor = 0;
			day6ValueColor = 0;
			day6TitleColor = 0;
			day6ContainerBg = null;
			day6TitleBg = null;
			day1TitleColor = 0;
			day1ValueColor = 0;
			day1TitleBg = null;
			day4ValueColor = 0;
			day7TitleBg = null;
			day7TitleColor = 0;
			day2TitleBg = null;
			day2ContainerBg = null;
			day2TitleColor = 0;
			day5TitleColor = 0;
			day6Text = null;
			day1Text = null;
			day7Text = null;
		}
		boolean loadingHidden;
		// The mask joins the bit set above when the empty view shows (0x40000000000000) and the
		// bit set when it is hidden (0x400000000000). Whenever any 0x100007 bit is dirty,
		// exactly one of them is set, so the loading state is re-read every time the visibility
		// block below runs. Otherwise loadingHidden stays false and is not used.
		if ((dirtyFlags & 0x40400000000000L) != 0L) {
			// Falls back to the loading model already fetched when the model is null, and
			// re-registers slot 2 so later isShowing changes still set 0x4.
			loadingModel = model != null ? model.getLoadingViewModel() : loadingModel;
			updateRegistration( 2, loadingModel );
			// If only 0x2 changed, the loading block above was skipped, so this is where the
			// loading state is first read in that pass. The loadingShown fallback is used only
			// when no loading model exists.
			boolean loadingShowing = loadingModel != null ? loadingModel.isLoading() : loadingShown;
			loadingHidden = !loadingShowing;
		} else {
			loadingHidden = false;
		}
		long visibilityFlags = dirtyFlags & 0x100007L;
		int contentVisibility;
		int emptyVisibility;
		// Resulting visibility: loading shown hides both content and empty view; loading hidden
		// with empty shown shows only the empty view; both hidden shows only refreshLayout.
		if (visibilityFlags != 0L) {
			// content shows when neither the empty view nor the loading view is shown
			boolean showContent = emptyHidden ? loadingHidden : false;
			boolean showEmpty = emptyShown ? loadingHidden : false;
			if (visibilityFlags != 0L) {
				dirtyFlags |= showEmpty ? 1152921504606846976L : 576460752303423488L;
			}
			contentVisibility = showContent ? View.VISIBLE : View.GONE;
			emptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
		} else {
			// Never applied, because the visibility setters below use the same 0x100007 mask.
			contentVisibility = 0;
			emptyVisibility = 0;
		}
		// refreshLayout and the empty root are set together. The loading root is set separately
		// under 0x100005, since its visibility depends only on the loading state.
		if ((dirtyFlags & 0x100007L) != 0L) {
			emptyView.getRoot().setVisibility( emptyVisibility );
			refreshLayout.setVisibility( contentVisibility );
		}
		// emptyView's view model is replaced on a model replacement, an empty-state change or a
		// full pass, but not on a loading-only change (0x4).
		if ((dirtyFlags & 0x100003L) != 0L) {
			emptyView.setViewModel( emptyModel );
		}
		// The loading root visibility and its view model are set together, both from the same
		// loadingModel local.
		if ((dirtyFlags & 0x100005L) != 0L) {
			loadingLayout.getRoot().setVisibility( loadingVisibility );
			loadingLayout.setViewModel( loadingModel );
		}
		// Each refresh-layout property has its own bit, so changing one (for example refreshing,
		// 0x20) leaves the header, footer and load-more state alone.
		if ((0x100021L & dirtyFlags) != 0L) {
			RefreshBindingAdapter.setRefreshing( refreshLayout, refreshing );
		}
		if ((dirtyFlags & 0x100041L) != 0L) {
			RefreshBindingAdapter.setHeaderView( refreshLayout, headerView );
		}
		if ((0x100081L & dirtyFlags) != 0L) {
			RefreshBindingAdapter.setFooterView( refreshLayout, footerView );
		}
		if ((0x100101L & dirtyFlags) != 0L) {
			RefreshBindingAdapter.setLoadingMore( refreshLayout, loadingMore );
		}
		if ((0x100201L & dirtyFlags) != 0L) {
			RefreshBindingAdapter.setLoadMoreEnabled( refreshLayout, loadMoreEnabled );
		}
		// The pull and push listeners are replaced only on a model replacement or a full pass.
		// With a null model, null commands are passed.
		if ((0x100001L & dirtyFlags) != 0L) {
			RefreshBindingAdapter.setOnPullRefreshListener( refreshLayout, onRefreshCommand, null, onPullEnableCommand );
			RefreshBindingAdapter.setOnPushLoadMoreListener( refreshLayout, onLoadMoreCommand, null, onPushEnableCommand );
		}
		// Each day value's text setter uses its own day bit plus 0x1 and 0x100000, matching the
		// mask that read the text above.
		if ((0x102001L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText( day3Value, day3Text );
		}
		// One count drives every day style, so all 28 background and colour setters share one mask
		// and are set in a single block.
		if ((dirtyFlags & 0x100401L) != 0L) {
			day3Value.setTextColor( day3ValueColor );
			ViewBindingAdapter.setBackground( day4Container, day4ContainerBg );
			ViewBindingAdapter.setBackground( day4Title, day4TitleBg );
			day4Title.setTextColor( day4TitleColor );
			day4Value.setTextColor( day4ValueColor );
			ViewBindingAdapter.setBackground( day5Container, day5ContainerBg );
			ViewBindingAdapter.setBackground( day5Title, day5TitleBg );
			day5Title.setTextColor( day5TitleColor );
			day5Value.setTextColor( day5ValueColor );
			ViewBindingAdapter.setBackground( day6Container, day6ContainerBg );
			ViewBindingAdapter.setBackground( day6Title, day6TitleBg );
			day6Title.setTextColor( day6TitleColor );
			day6Value.setTextColor( day6ValueColor );
			ViewBindingAdapter.setBackground( day1Container, day1ContainerBg );
			ViewBindingAdapter.setBackground( day7Container, day7ContainerBg );
			ViewBindingAdapter.setBackground( day7Title, day7TitleBg );
			day7Title.setTextColor( day7TitleColor );
			day7Value.setTextColor( day7ValueColor );
			ViewBindingAdapter.setBackground( day1Title, day1TitleBg );
			day1Title.setTextColor( day1TitleColor );
			day1Value.setTextColor( day1ValueColor );
			ViewBindingAdapter.setBackground( day2Container, day2ContainerBg );
			ViewBindingAdapter.setBackground( day2Title, day2TitleBg );
			day2Title.setTextColor( day2TitleColor );
			day2Value.setTextColor( day2ValueColor );
			ViewBindingAdapter.setBackground( day3Container, day3ContainerBg );
			ViewBindingAdapter.setBackground( day3Title, day3TitleBg );
			day3Title.setTextColor( day3TitleColor );
		}
		// Day 4 to day 7 texts follow bits 0x4000, 0x8000, 0x10000 and 0x20000 in turn.
		if ((0x104001L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText( day4Value, day4Text );
		}
		if ((0x108001L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText( day5Value, day5Text );
		}
		if ((0x110001L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText( day6Value, day6Text );
		}
		if ((0x120001L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText( day7Value, day7Text );
		}
		// Applies the icon read under the same 0x140001 mask.
		if ((0x140001L & dirtyFlags) != 0L) {
			ViewBindingAdapter.setBackground( signButton, signBackground );
		}
		// Reached only after invalidateAll. The click listener and the RecyclerView setup are
		// therefore applied once per full invalidation, not on each property change.
		if ((0x100000L & dirtyFlags) != 0L) {
			signButton.setOnClickListener( signClickListener );
			// A one-column grid layout manager, set once per full invalidation.
			BindingRecyclerViewAdapters.setLayoutManager( recyclerView, LayoutManagers.grid( 1 ) );
		}
		// Text and colour use the mask that computed them, so a null model shows sign_hint2 in
		// black.
		if ((0x180001L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText( signButton, signHint );
			signButton.setTextColor( signHintColor );
		}
		if ((0x100801L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText( day1Value, day1Text );
		}
		if ((0x101001L & dirtyFlags) != 0L) {
			TextViewBindingAdapter.setText( day2Value, day2Text );
		}
		// The item binding and the list are always passed together; both are null when the model
		// is null.
		if ((dirtyFlags & 0x100011L) != 0L) {
			BindingRecyclerViewAdapters.setAdapter( recyclerView, itemBinding, items, null, null, null );
		}
		// Included layouts run after this binding so the view models set above take effect in
		// the same pass.
		executeBindingsOn( loadingLayout );
		executeBindingsOn( emptyView );
	}

	@Override
	public boolean hasPendingBindings() {
		// Checked under the same lock that the onChange methods and executeBindings use to write
		// the flags.
		synchronized (this) {
			if (mDirtyFlags != 0 || mDirtyFlags2 != 0) {
				return true;
			}
		}
		// Pending work in an included layout counts as pending here as well, since executeBindings
		// runs those layouts too.
		if (loadingLayout.hasPendingBindings()) {
			return true;
		}
		if (emptyView.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs. 0x100000 appears in every mask in executeBindings, so
			// this one bit forces every value to be recomputed and every view to be set. On its
			// own it also gates the one-time listener and RecyclerView setup in executeBindings.
			mDirtyFlags = 0x100000L;
			mDirtyFlags2 = 0;
		}
		// The included layouts are invalidated as well, so a full invalidation rebinds them in the
		// same pass.
		loadingLayout.invalidateAll();
		emptyView.invalidateAll();
		// Schedules the pass rather than running it. During construction this queues the first
		// full binding of every view.
		requestRebind();
	}

}
