package com.garradex.model;

import com.garradex.bean.BOrderBean;
import com.garradex.view.OrderListModel;

import java.util.ArrayList;
import java.util.List;

public class UOrderModel implements OrderListModel {
    private List<BOrderBean.order>mOrderList;

    public UOrderModel() {
        this.mOrderList=new ArrayList<>();
    }

    @Override
    public List<BOrderBean.order> getOrderList() {
        return mOrderList;
    }

    @Override
    public void setOrderList(List<BOrderBean.order> orderList) {
        // Clearing first empties the list that getOrderList previously returned. After this,
        // addOrder appends to the caller's list.
        mOrderList.clear();
        this.mOrderList = orderList;
    }

    @Override
    public void addOrder(BOrderBean.order order) {
      mOrderList.add(order);
    }
}
