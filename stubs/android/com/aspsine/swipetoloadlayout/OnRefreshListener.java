package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the swipe-to-load library's refresh listener (no registry serves that library).
 */
public interface OnRefreshListener {
    void onRefresh();
}
