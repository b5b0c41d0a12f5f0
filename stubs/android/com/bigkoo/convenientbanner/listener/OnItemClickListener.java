package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the banner library's item-click listener (no registry serves that library).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
