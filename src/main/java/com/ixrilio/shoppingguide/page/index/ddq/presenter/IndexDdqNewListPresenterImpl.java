/*
 * Wires up the goods list for one round. initList puts a DdqGoodsAdapter on the view's
 * RecyclerView and builds a ListLoader that handles the loading, error, empty and pull-to-refresh
 * states. It also ties a FloatButtonHelper to the loader. The loader and the float button exist
 * only after initList, so loadGoods must be called after it; setCurrentPosition does nothing until
 * then.
 */
package com.ixrilio.shoppingguide.page.index.ddq.presenter;

import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.ixrilio.shoppingguide.page.index.ddq.adapter.DdqGoodsAdapter;
import com.ixrilio.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.ixrilio.shoppingguide.ui.list.FloatButtonHelper;
import com.ixrilio.shoppingguide.ui.list.ListLoader;

import retrofit2.Call;

/**
 * 咚咚抢一场的商品列表：加载中、出错（重新加载）、空页、下拉刷新，悬浮按钮（宿主的悬浮按钮，
 * 页码区域里有当前和总数两个文字）
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {
    private final IndexDdqNewListView view;
    private ListLoader<DdqNewDataBean> loader;
    private FloatButtonHelper floatButton;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        final DdqGoodsAdapter adapter = new DdqGoodsAdapter();
        view.getRecyclerView().setAdapter(adapter);
        loader = new ListLoader<DdqNewDataBean>(view.getRecyclerView(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), view.getEmptyBase(),
                view.getSwipeToLoadLayout()) {
            @Override
            protected Call<ApiResponse<DdqNewDataBean>> request(int page) {
                // The page number is ignored; each call asks for the whole list of the round the
                // view holds at that moment.
                return ApiClient.get().getDdqGoods(view.getRushBuyRound().getRound());
            }

            @Override
            protected int show(DdqNewDataBean data, boolean append) {
                // Replaces the adapter data whatever append says, with is_started equal to 1
                // marking a round that has begun, and returns the row count to the loader.
                adapter.setData(data.getList(), data.getIs_started() == 1);
                return adapter.getItemCount();
            }
        };
        // The current and total counters are found inside the number area of the host's float
        // button.
        floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getLayoutManager(),
                view.getFloatButton(), view.getFloatBtnNumLayout(),
                (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current),
                (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total),
                view.getFloatBtnToTopLayout());
        loader.setFloatButton(floatButton);
    }

    @Override
    public void loadGoods(int code) {
        loader.load(code);
    }

    @Override
    public void setCurrentPosition(int position) {
        // Guards against a call that comes before initList has created the float button.
        if (floatButton != null) {
            floatButton.setPosition(position);
        }
    }
}
