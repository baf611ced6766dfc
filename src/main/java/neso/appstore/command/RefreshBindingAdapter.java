/*
 * Static helpers that pass values straight to a SuperSwipeRefreshLayout and wrap ReplyCommands
 * into its pull and push listeners. Each listener callback checks its command for null, so a
 * caller can supply only the commands it needs. A command that fails rethrows as a
 * RuntimeException from inside the layout's callback.
 */
package neso.appstore.command;

import android.view.View;

import neso.appstore.ui.refresh.SuperSwipeRefreshLayout;

/** Binds a SuperSwipeRefreshLayout's state and listeners to a view model's values and commands. */
public class RefreshBindingAdapter {

    /**
     * A plain pass-through: the layout's own method decides what a repeated or unchanged value
     * does.
     */
    public static void setRefreshing(SuperSwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }

    public static void setHeaderView(SuperSwipeRefreshLayout layout, View headerView) {
        layout.setHeaderView(headerView);
    }

    public static void setFooterView(SuperSwipeRefreshLayout layout, View footerView) {
        layout.setFooterView(footerView);
    }

    /**
     * The value is named loadingMore here but is passed to the layout's setLoadMore.
     */
    public static void setLoadingMore(SuperSwipeRefreshLayout layout, boolean loadingMore) {
        layout.setLoadMore(loadingMore);
    }

    public static void setLoadMoreEnabled(SuperSwipeRefreshLayout layout, boolean enabled) {
        layout.setLoadMoreEnabled(enabled);
    }

    /** Pulling down runs onRefresh on release; the other commands get the distance and the release state. */
    public static void setOnPullRefreshListener(SuperSwipeRefreshLayout layout, final ReplyCommand onRefresh,
            final ReplyCommand<Integer> onPullDistance, final ReplyCommand<Boolean> onPullEnable) {
        // The commands are captured when this runs; if the view model later replaces a command
        // object, the listener keeps the old one until this adapter runs again.
        layout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefresh != null) {
                    onRefresh.execute();
                }
            }

            @Override
            public void onPullDistance(int distance) {
                if (onPullDistance != null) {
                    // The int is boxed to Integer for ReplyCommand<Integer>; a command built from
                    // an Action ignores this call.
                    onPullDistance.execute(distance);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                if (onPullEnable != null) {
                    onPullEnable.execute(enable);
                }
            }
        });
    }

    /** Pushing up runs onLoadMore on release; the other commands get the distance and the release state. */
    public static void setOnPushLoadMoreListener(SuperSwipeRefreshLayout layout, final ReplyCommand onLoadMore,
            final ReplyCommand<Integer> onPushDistance, final ReplyCommand<Boolean> onPushEnable) {
        // Same shape as the pull listener; onLoadMore calls the no-argument execute, so that
        // command must be built from an Action to do anything.
        layout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (onLoadMore != null) {
                    onLoadMore.execute();
                }
            }

            @Override
            public void onPushDistance(int distance) {
                if (onPushDistance != null) {
                    onPushDistance.execute(distance);
                }
            }

            @Override
            public void onPushEnable(boolean enable) {
                if (onPushEnable != null) {
                    onPushEnable.execute(enable);
                }
            }
        });
    }
}
