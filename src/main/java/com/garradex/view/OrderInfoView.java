package com.garradex.view;

import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * Order information screen contract: shows order header, lines, delivery time options and user
 * info, shows logistics times, and exposes the entered delivery time, contact, phone, address and
 * remark.
 */
public interface OrderInfoView extends BaseView{
    void showOrderInfo(UOrderDetails.OrderHeader orderHeader, List<UOrderDetails.orderBody> orderBodies,
                       List<String> deliveryTimes, UOrderDetails.UserInfo userInfo);

    void showLogistics(List<String> deliveryTimes);

    String getDeliveryTime();
    String getContact();
    String getTel();
    String getAddress();
    String getRemark();
}
