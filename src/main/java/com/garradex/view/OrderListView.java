package com.garradex.view;

import com.garradex.bean.BOrderBean;

import java.util.List;

/**
 * Order list screen contract: shows orders, a message or an empty-orders state.
 */
public interface OrderListView extends BaseView{
    void showOrders(List<BOrderBean.order> orders);

    void showMessage(String msg);

    void showEmptyOrders();
}
