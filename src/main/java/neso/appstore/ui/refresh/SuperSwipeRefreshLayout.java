/*
 * Lays out three children: the content, a header container just above it and a footer container
 * just below, all shifted together by one vertical offset. onInterceptTouchEvent picks a mode once
 * a vertical move passes the touch slop where the content cannot scroll further. onTouchEvent then
 * turns half the finger's travel into that offset and reports the distance and readiness to the
 * listener. On release, readiness decides between opening the refresh or load state and going back
 * to zero. mode, initialY and releaseReady are shared by both touch methods.
 */
package neso.appstore.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh and push-to-load-more around one content view. A header view shows above the
 * content while it is pulled down from its top, a footer view below it while it is pushed up from
 * its bottom. Released past the header's (footer's) height, the layout stays open and tells its
 * listener to refresh (load more) until setRefreshing(false) (setLoadMore(false)) closes it.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    /**
     * Half the finger's travel becomes offset: a 200 px drag down shows the header by 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int MODE_NONE = 0;
    private static final int MODE_PULL = 1;
    private static final int MODE_PUSH = 2;

    /**
     * The containers are added in the constructor, so they are children 0 and 1; any view inflated
     * inside this layout comes after them, and getTarget skips both.
     */
    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private final int touchSlop;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;
    /** While dragging: positive, the header shows by this many pixels; negative, the footer does. */
    private int offset;
    private int mode = MODE_NONE;
    /**
     * Set on each move to whether the drag has reached the header's or footer's measured height;
     * it is read once, at release.
     */
    private boolean releaseReady;
    /**
     * Y of the down event; every move is measured from this point, not from the previous move.
     */
    private float initialY;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        addView(headerContainer);
        addView(footerContainer);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushListener = listener;
    }

    public void setHeaderView(View headerView) {
        setChildView(headerContainer, headerView);
    }

    public void setFooterView(View footerView) {
        setChildView(footerContainer, footerView);
    }

    /**
     * The view is first removed from any earlier parent because addView throws for a view that
     * already has one; passing null just empties the container.
     */
    private void setChildView(FrameLayout container, View child) {
        container.removeAllViews();
        if (child != null) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            container.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Setting either flag also zeroes offset, so closing snaps the content straight back; while a
     * flag is true, onLayout uses it ahead of offset.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        offset = 0;
        requestLayout();
    }

    public void setLoadMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        offset = 0;
        requestLayout();
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Returns the first child other than the two containers, or null. Only that one view is
     * measured to the inner size and moved as the content.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != footerContainer) {
                return child;
            }
        }
        return null;
    }

    /**
     * Skips the layout pass when the rounded distance has not changed from the last move.
     */
    private void moveTo(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            requestLayout();
        }
    }

    /** Chooses pulling or pushing once the finger moved past the touch slop where the content cannot scroll. */
    private int modeFor(float dy) {
        View target = getTarget();
        // No gesture starts without content, while the view is disabled, or while a refresh or
        // load is already open.
        if (target == null || !isEnabled() || refreshing || loadingMore) {
            return MODE_NONE;
        }
        // canScrollVertically(-1) being false means the content is at its top. For example, with a
        // slop of 8 px, a 10 px move down at the top with a pull listener set gives MODE_PULL.
        if (dy > touchSlop && pullListener != null && !target.canScrollVertically(-1)) {
            return MODE_PULL;
        }
        // Pushing needs an upward move beyond the slop, load-more enabled, a push listener, and
        // content that cannot scroll down any further.
        if (dy < -touchSlop && loadMoreEnabled && pushListener != null && !target.canScrollVertically(1)) {
            return MODE_PUSH;
        }
        return MODE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_NONE) {
                    mode = modeFor(ev.getY() - initialY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Returning true once a mode is chosen takes the gesture from the content, so later events
        // come to onTouchEvent; until then the content scrolls as usual.
        return mode != MODE_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                mode = MODE_NONE;
                // A down only reaches here when no child took it; returning true keeps the rest of
                // the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                if (mode == MODE_NONE) {
                    mode = modeFor(dy);
                }
                if (mode == MODE_PULL) {
                    // dy is measured from the down point, so moving back above it clamps the
                    // distance to 0. For example, dy 300 gives 150, which is ready with a 120 px
                    // header.
                    int distance = (int) Math.max(0, dy * DRAG_RATE);
                    moveTo(distance);
                    // The listener is called on every move, even when the distance is unchanged.
                    pullListener.onPullDistance(distance);
                    boolean ready = distance >= headerContainer.getMeasuredHeight();
                    releaseReady = ready;
                    pullListener.onPullEnable(ready);
                } else if (mode == MODE_PUSH) {
                    // This mirrors the pull, but the footer shows by moving the content up, so the
                    // stored offset is negative.
                    int distance = (int) Math.max(0, -dy * DRAG_RATE);
                    moveTo(-distance);
                    pushListener.onPushDistance(distance);
                    boolean ready = distance >= footerContainer.getMeasuredHeight();
                    releaseReady = ready;
                    pushListener.onPushEnable(ready);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int released = mode;
                // A cancel never starts a refresh or load, even after the drag had passed the
                // threshold.
                boolean ready = releaseReady && ev.getActionMasked() == MotionEvent.ACTION_UP;
                mode = MODE_NONE;
                // Mode and readiness are cleared before any branch runs, so no gesture state
                // outlives the release.
                releaseReady = false;
                if (released == MODE_PULL && ready) {
                    // setRefreshing zeroes offset, and onLayout then shows the whole header
                    // because it checks refreshing first.
                    setRefreshing(true);
                    pullListener.onRefresh();
                } else if (released == MODE_PUSH && ready) {
                    setLoadMore(true);
                    pushListener.onLoadMore();
                } else {
                    // Below the threshold, or after a cancel, the content jumps straight back to
                    // offset 0 with no animation.
                    moveTo(0);
                }
                return true;
        }
        // Other actions, such as an extra pointer going down, are reported as not handled.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the specs; the children are then measured
        // by hand.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View target = getTarget();
        if (target != null) {
            // The content gets exactly the inner size, with the padding removed.
            target.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The containers get the full width and an unspecified height. Their measured height is
        // therefore the natural height of the header or footer, and that height is also the
        // release threshold.
        headerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        footerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // A refresh or load in progress keeps the whole header or footer in view.
        int shown = refreshing ? headerContainer.getMeasuredHeight() : (loadingMore ? -footerContainer.getMeasuredHeight() : offset);
        View target = getTarget();
        if (target != null) {
            int left = getPaddingLeft();
            // Example with zero padding and height 1000: with shown 120, the content top is 120,
            // the header spans 0 to 120 and the footer starts at 1120, out of view.
            int top = getPaddingTop() + shown;
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        // The header and footer ignore padding and span the full width from x 0.
        headerContainer.layout(0, shown - headerContainer.getMeasuredHeight(), width, shown);
        footerContainer.layout(0, height + shown, width, height + shown + footerContainer.getMeasuredHeight());
    }

    /**
     * onPullDistance and onPullEnable arrive on every move of a pull; onRefresh arrives once,
     * right after setRefreshing(true).
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /**
     * onPushDistance and onPushEnable arrive on every move of a push; onLoadMore arrives once,
     * right after setLoadMore(true).
     */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
