package com.ixrilio.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.RushBuyRoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 场次指示器：ViewPager上方的一行场次（时间和状态），点击场次切换页面，翻页时选中对应场次
 */
public class RecyclerIndicatorView extends RecyclerView {
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    private final RoundAdapter adapter = new RoundAdapter();
    private ViewPager viewPager;
    private int selected;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    /**
     * 显示场次，并与ViewPager（每场一页）互相联动
     */
    public void setRounds(List<RushBuyRoundBean> roundList, ViewPager pager) {
        rounds.clear();
        rounds.addAll(roundList);
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        adapter.notifyDataSetChanged();
        scrollToPosition(position);
    }

    private class RoundAdapter extends RecyclerView.Adapter<RoundHolder> {

        @Override
        public RoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RoundHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_round_indicator, parent, false));
        }

        @Override
        public void onBindViewHolder(RoundHolder holder, final int position) {
            RushBuyRoundBean round = rounds.get(position);
            holder.time.setText(round.getRound_show());
            int[] states = {R.string.round_state_over, R.string.round_state_running, R.string.round_state_coming};
            holder.state.setText(states[round.getStatus()]);
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }

    private static class RoundHolder extends ViewHolder {
        final TextView time;
        final TextView state;

        RoundHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_round_time);
            state = (TextView) itemView.findViewById(R.id.tv_round_state);
        }
    }
}
