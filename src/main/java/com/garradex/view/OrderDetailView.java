package com.garradex.view;

import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * Order detail screen contract: shows the order header with its body lines and reacts to a
 * completed cancellation.
 */
public interface OrderDetailView extends BaseView{
    void showOrderDetails(UOrderDetails.OrderHeader orderHeader
            , List<UOrderDetails.orderBody> orderBodies);

    void onOrderCancelled();
}
