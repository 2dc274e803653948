/*
 * Shows one customer's details and lets the user disable or enable that customer. onCreate reads
 * the "account" extra, and each onResume sends a GET for that account built with the session's
 * credentials and person fields. CustomerDetailCallback passes the reply to onDetailLoaded, which
 * parses it with Gson, keeps the first entry in customerDetail and fills the views. The two
 * buttons send a PUT that sets is_del for customerDetail's id.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.R;
import com.garradex.bean.BCustomerDetailBean;
import com.garradex.bean.UserLoginBean;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.storage.UserSession;
import com.garradex.util.Logger;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.Param;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BCustomerDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView customerNameText;
    private TextView statusText;
    private TextView channelText;
    private TextView provinceText;
    private TextView accountText;
    private TextView telText;
    private TextView areaText;
    private TextView remarkText;
    private ImageView backImage;
    private Button disableButton;//禁用按钮
    private Button updateButton;//启用按钮
    private TextView customerCodeText;//客户编码

    /**
     * 接收Intent传来的account字段
     */
    String account;
    /**
     * 客户信息内容
     */
    BCustomerDetailBean.CustomerDetail customerDetail;

    /**
     * Identity fields travel in params, while is_del goes in btocDatas. btocDatas is both passed
     * to buildEncodedUrl and turned into a query string that is Base64-encoded and sent in the
     * body as "payload".
     */
    private void updateCustomerStatus(String customerId, String customerName,
                                       String isDel, String provinceid, String channelid, String areaid, String remark,
                                       String contact, String tel) {

        List<com.garradex.util.Param> paramsList = new ArrayList<com.garradex.util.Param>();
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        ArrayList<BasicNameValuePair> btocDatas = new ArrayList<BasicNameValuePair>();
        ApiUrlBuilder urlBuilder = new ApiUrlBuilder(UserSession.getInstance()
                .getPassword(), UserSession.getInstance().getAccount());
        UserLoginBean.Person person = UserSession.getInstance().getPerson();
        params.add(new BasicNameValuePair("userType", person.getType()));
        params.add(new BasicNameValuePair("uid", person.getId()));
        params.add(new BasicNameValuePair("customerid", customerId));
        params.add(new BasicNameValuePair("enterpriseId", person
                .getEnterpriseId()));

        btocDatas.add(new BasicNameValuePair("is_del", isDel));
        String datas = urlBuilder.toQueryString(btocDatas);
        String payload;
        try {
            // Base64.DEFAULT adds line breaks and a trailing newline to the encoded text.
            payload = Base64.encodeToString(datas.getBytes("UTF-8"),
                    Base64.DEFAULT);
            paramsList.add(new Param("payload", payload));
            Logger.debug("rrcc",
                    ">>>>--updateE_Customer--payload="
                            + Base64.encodeToString(datas.getBytes("UTF-8"),
                            Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            // If encoding failed, paramsList would stay empty and the PUT would still be sent,
            // with no payload.
            e.printStackTrace();
        }
        String url = urlBuilder.buildEncodedUrl(
                "E_Customer", "", params, btocDatas);
        Logger.debug("rrcc", ">>>>--updateE_Customer--url=" + url);
        // CustomerStatusCallback receives this activity, so it can act on the screen when the
        // reply arrives.
        OkHttpUtils.put(url, new CustomerStatusCallback(this), paramsList);
    }
    private BCustomerDetailBean parseDetail(String json){
        return new Gson().fromJson(json,BCustomerDetailBean.class);
    }
    void showDetail(BCustomerDetailBean.CustomerDetail customerDetail){
        customerNameText.setText(customerDetail.getCompany());
        // Only the exact string "0" shows the open state; any other value shows the stopped state
        // with the other background color.
        if(customerDetail.getIs_del().equals("0")){
            statusText.setText("开启");
            statusText.setBackgroundResource(R.color.color_0D);
        }else{
            statusText.setText("停用");
            statusText.setBackgroundResource(R.color.color_EA);
        }
        channelText.setText(customerDetail.getChannelname());
        provinceText.setText(customerDetail.getProvincename());
        accountText.setText(customerDetail.getContact());
        telText.setText(customerDetail.getTel());
        areaText.setText(customerDetail.getAddress());
        remarkText.setText(customerDetail.getRemark());
        customerCodeText.setText(customerDetail.getCustomer_code());
    }
    void loadCustomer(String account){
        showLoading("数据加载中...");
        UserLoginBean.Person person = UserSession.getInstance().getPerson();
        ApiUrlBuilder urlBuilder = new ApiUrlBuilder(UserSession.getInstance()
                .getPassword(), UserSession.getInstance().getAccount());
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("uid", person.getId()));
        params.add(new BasicNameValuePair("account", account));
        params.add(new BasicNameValuePair("userType", person.getType()));
        params.add(new BasicNameValuePair("enterpriseId", person
                .getEnterpriseId()));
        // The "account" query value is the extra from onCreate, and is null if the starting Intent
        // did not supply one.
        String url = urlBuilder.buildGetUrl(
                "E_Customer", "", params);
        OkHttpUtils.get(url, new CustomerDetailCallback(this));
    }
    void onDetailLoaded(String json){
        BCustomerDetailBean customerDetailBean = parseDetail(json);
        // Only the first CallInfo entry is kept; storing it in customerDetail is what allows the
        // status buttons to act.
        customerDetail = customerDetailBean.CallInfo.get(0);
        showDetail(customerDetail);
    }
    void initViews(){
        customerNameText = (TextView) findViewById(R.id.customer_name);
        statusText = (TextView) findViewById(R.id.customer_status);
        channelText = (TextView) findViewById(R.id.channelname);
        provinceText = (TextView) findViewById(R.id.provincename);
        accountText = (TextView) findViewById(R.id.account);
        telText = (TextView) findViewById(R.id.tel);
        areaText = (TextView) findViewById(R.id.areaname);
        remarkText = (TextView) findViewById(R.id.remark);
        disableButton = (Button) findViewById(R.id.disable_btn);
        updateButton = (Button) findViewById(R.id.update_btn);
        customerCodeText = (TextView) findViewById(R.id.customer_code);

        disableButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        backImage = (ImageView) findViewById(R.id.back_img);
        // Every button and the back image share this activity as their listener, and onClick tells
        // them apart by id.
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Disable sends is_del "1" and enable sends "0". Both need customerDetail, which is
            // set only after the first successful load; before that a tap does nothing.
            case R.id.disable_btn:
                if (customerDetail != null)
                    updateCustomerStatus(customerDetail.getId(),"","1","","","","","","");
                break;
            case R.id.update_btn:
                if (customerDetail != null)
                    updateCustomerStatus(customerDetail.getId(),"","0","","","","","","");
                break;
            case R.id.back_img:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcustomer_detail);

        initViews();
        // Read after initViews but before onResume, which is the first place it is used.
        account=getIntent().getStringExtra("account");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The customer is reloaded on every resume, so coming back to this screen shows the
        // current status after a change.
        loadCustomer(account);
    }

}
