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
        // The model keeps its own copy, so neither the list that getOrderList returned before nor
        // the caller's list is emptied or appended to.
        this.mOrderList = new ArrayList<>(orderList);
    }

    @Override
    public void addOrder(BOrderBean.order order) {
      mOrderList.add(order);
    }
}
