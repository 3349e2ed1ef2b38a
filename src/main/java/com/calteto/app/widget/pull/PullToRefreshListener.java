/*
 * Two callbacks, one to refresh content and one to load more.
 */
package com.calteto.app.widget.pull;

public interface PullToRefreshListener {
	void onRefresh();

	void onLoadMore();
}
