package com.garradex.view;

import com.garradex.bean.BOrderBean;

import java.util.List;

/**
 * Storage contract for orders: replace the whole list, append one order, read the list.
 */
public interface OrderListModel {
    void setOrderList(List<BOrderBean.order> orders);
    void addOrder(BOrderBean.order order);
    List<BOrderBean.order> getOrderList();
}
