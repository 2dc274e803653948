/*
 * Shows a fixed list of customers. Each row holds the company name, a status label, the channel
 * name, and a detail icon that gets a CustomerClickListener. The list is supplied only through the
 * constructor and is kept by reference, with no setter to replace it.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.BCustomerBean.Customer;
import com.garradex.util.ViewFinder;

import java.util.List;

public class CustomerAdapter extends BaseAdapter {
    Context context;
    private List<Customer> customers;

    public CustomerAdapter(Context context, List<Customer> customers) {
        this.context = context;
        this.customers = customers;
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_bcustomer_item, null);
        }
        TextView customer_name = ViewFinder.findViewCached(convertView, R.id.customer_name);
        TextView customer_status = ViewFinder.findViewCached(convertView, R.id.customer_status);
        TextView customer_channel = ViewFinder.findViewCached(convertView, R.id.customer_channel);
        ImageView customer_detail = ViewFinder.findViewCached(convertView, R.id.customer_detail);

        //加载view
        Customer customer = customers.get(position);
        // A null entry leaves the recycled row exactly as it was last drawn, including its detail
        // listener. Likewise, a null company or channel keeps the previous text.
        if (customer != null) {
            if (customer.getCompany() != null) {
                customer_name.setText(customer.getCompany());
            }
            // getIs_del() must not be null, because equals is called on it. A value of "0" gets
            // the first label on color_0D, and any other value gets the second label on color_EA.
            if (customer.getIs_del().equals("0")) {
                customer_status.setText("开启");
                customer_status.setBackgroundResource(R.color.color_0D);
            } else {
                customer_status.setText("停用");
                customer_status.setBackgroundResource(R.color.color_EA);
            }
            if (customer.getChannelname() != null) {
                customer_channel.setText(customer.getChannelname());
            }


            //查看
            customer_detail.setOnClickListener(new CustomerClickListener(this, customer));
        }
        return convertView;
    }

}
