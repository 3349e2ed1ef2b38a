/*
 * Shows the user's bills in a paged swipe list, loading 10 per request from the API. Tapping a row
 * opens AddBillActivity to edit that bill, and a right-side swipe button settles one. configViews
 * sets up the list and loads page 1. The load-more listener, onResume and a successful settle call
 * getBillList again, and its callback updates pageIndex, billList, the empty view and the
 * load-more state. startLoadMore records that the running request came from load-more. Setting the
 * static needRefresh to true makes the next onResume reload page 1.
 */
package com.calteto.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteto.app.R;
import com.calteto.app.adapter.BillAdapter;
import com.calteto.app.base.BaseFragment;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.BillData;
import com.calteto.app.bean.BillItem;
import com.calteto.app.common.Api;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.ui.AddBillActivity;
import com.calteto.app.util.RxSchedulers;
import com.calteto.app.widget.EmptyView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单分支
 */

public class BillFragment extends BaseFragment {

    @BindView(R.id.swipe_recycler)
    SwipeMenuRecyclerView swipe_recycler;//账单列表

    @BindView(R.id.add_bill)
    ImageView add_bill;//添加账单

    @BindView(R.id.empty_view)
    EmptyView empty_view;


    /**
     * Page that the next load-more asks for. It is set to 1 before each full reload and moves
     * forward only when a response reports more pages.
     */
    private int pageIndex = 1;
    private BillAdapter billAdapter;
    /**
     * List handed to billAdapter and indexed by adapter position in the click and settle handlers.
     * After configViews it is only cleared and appended, never reassigned.
     */
    private List<BillItem> billList;
    /**
     * True while a request started by load-more is running. Both callbacks reset it.
     */
    private boolean startLoadMore;

    /**
     * Static, so all instances share it. When it is true, the next onResume reloads page 1 and
     * clears it.
     */
    public static boolean needRefresh = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bill;
    }

    @Override
    public void configViews() {
        swipe_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before the adapter and the first request, since both use it.
        billList = new ArrayList<>();


        swipe_recycler.useDefaultLoadMore();
        // Reaching the end fetches pageIndex, which the last response with more pages already
        // moved to the following page.
        swipe_recycler.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                startLoadMore = true;
                getBillList(pageIndex);
            }
        });

        swipe_recycler.setSwipeMenuCreator(swipeMenuCreator);
        swipe_recycler.setSwipeMenuItemClickListener(mMenuItemClickListener);
        swipe_recycler.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The bounds check skips positions outside billList, so get cannot throw here.
                if (position < billList.size()) {
                    //编辑账单
                    startActivity(new Intent(getActivity(), AddBillActivity.class).
                            putExtra("data", billList.get(position)));
                }
            }
        });
        billAdapter = new BillAdapter(getActivity(), billList);
        swipe_recycler.setAdapter(billAdapter);
        // Paging starts over from page 1 each time configViews runs.
        pageIndex = 1;
        getBillList(pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after the reload stops later resumes from reloading until it is set to
        // true again.
        if (needRefresh) {
            pageIndex = 1;
            getBillList(pageIndex);
            needRefresh = false;
        }

    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // The button is as wide as the dp70 dimension in pixels and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp70);

            // 各种文字和图标属性设置。
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.bg_collection_cancel)
                    .setText("结清")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。

        }
    };


    // 侧滑菜单按钮的点击事件。
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            // The menu is closed first. The only button sits on the right, so only right-side
            // clicks settle a bill.
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();//Item的position。
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                deleteBill(adapterPosition);
            }
        }
    };


    /**
     * Opens AddBillActivity with no "data" extra, unlike a row click, which passes the tapped
     * BillItem.
     */
    @OnClick(R.id.add_bill)
    public void addBill() {
        startActivity(new Intent(getActivity(), AddBillActivity.class));
    }

    /**
     * 结账
     *
     * @param index
     */
    private void deleteBill(final int index) {
        // A position past the list is ignored. The bill id is sent as a string.
        if (index < billList.size()) {
            Api.getApiService().deleteBill(billList.get(index).getId() + "")
                    .compose(RxSchedulers.<BaseBean<Void>>ioSwitchMain())
                    .subscribe(new BaseObserve<Void>(getActivity()) {
                        @Override
                        protected void handleSuccess(BaseBean<Void> data) {
                            super.handleSuccess(data);
                            // A successful settle reloads from page 1 instead of removing one row,
                            // so billList is cleared and refilled from the server. A refused
                            // settle leaves the screen unchanged.
                            if (data.isSuccess()) {
                                pageIndex = 1;
                                getBillList(pageIndex);
                            }
                        }
                    }.showLoading());
        }
    }

    /**
     * 获取账单数据
     */
    private void getBillList(final int pageIndex) {
        // Pages hold 10 items. The parameter shadows the field: the response code goes by the page
        // it asked for, and reaches the field through BillFragment.this.
        Api.getApiService().getBillList(pageIndex, 10)
                .compose(RxSchedulers.<BaseBean<BillData>>ioSwitchMain())
                .subscribe(new BaseObserve<BillData>(getActivity()) {
                    @Override
                    protected void handleSuccess(BaseBean<BillData> data) {
                        super.handleSuccess(data);
                        // A refusal carries no list: it ends like a failed call.
                        if (!data.isSuccess()) {
                            handleError(data);
                            return;
                        }
                        // Three nested getData calls reach the item list. The middle level also
                        // carries isHasNext.
                        List<BillItem> billItems = data.getData().getData().getData();
                        // The list is cleared and the empty view updated only for page 1. Later
                        // pages only append.
                        if (pageIndex == 1) {
                            billList.clear();
                            if (billItems.isEmpty()) {
                                empty_view.setVisibility(View.VISIBLE);
                                empty_view.setEmptyText("您还没有账单，赶快添加吧");
                            } else {
                                empty_view.setVisibility(View.GONE);
                            }
                        }

                        if (!billItems.isEmpty()) {
                            billList.addAll(billItems);
                        }
                        // This runs on every success, because page 1 may have cleared the list
                        // even when no items came back.
                        billAdapter.notifyDataSetChanged();
                        if (data.getData().getData().isHasNext()) {
                            // Set only when more pages exist. For example, page 1 with more data
                            // sets pageIndex to 2 for the next load-more.
                            BillFragment.this.pageIndex = pageIndex + 1;
                            // The second argument tells the list whether more pages remain, so
                            // load-more is offered again only while isHasNext holds.
                            swipe_recycler.loadMoreFinish(false, true);
                        } else {
                            swipe_recycler.loadMoreFinish(false, false);
                        }
                        // The load-more mark is cleared once its page has arrived.
                        if (startLoadMore) {
                            startLoadMore = false;
                        }
                    }

                    @Override
                    protected void handleError(BaseBean<BillData> data) {
                        super.handleError(data);
                        // A failed load-more is ended too, so reaching the end tries again.
                        if (startLoadMore) {
                            startLoadMore = false;
                            swipe_recycler.loadMoreFinish(false, true);
                        }
                    }
                });
    }
}
