/*
 * Lets the logged-in user type feedback text and post it to the UserFeedback endpoint. onCreate
 * sets the layout and then calls initViews, which wires the submit and back controls to onClick. A
 * submit tap shows a loading indicator and calls submitFeedback, which reads the user's type, id,
 * account and password from the UserSession singleton. It then builds a signed URL and posts the
 * text as a Base64 body, handing the reply to FeedbackResponseHandler.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garradex.R;
import com.garradex.bean.UserLoginBean.Person;
import com.garradex.http.ApiUrlBuilder;
import com.garradex.storage.UserSession;
import com.garradex.util.Logger;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.Param;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText inputEdit;
    private Button submitButton;
    private ImageView backImage;

    //b客户反馈
    private void submitFeedback(String contents) {
        List<NameValuePair> headParams = new ArrayList<NameValuePair>();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // One builder, keyed with the session password and account, produces both the payload
        // query string and the signed URL.
        ApiUrlBuilder builder = new ApiUrlBuilder(UserSession.getInstance().getPassword(),UserSession.getInstance().getAccount());
        Person person = UserSession.getInstance().getPerson();

        // User type and id go only to buildSignedUrl as header parameters, never into the posted
        // payload.
        headParams.add(new BasicNameValuePair("userType", person.getType()));
        headParams.add(new BasicNameValuePair("uid", person.getId()));

        params.add(new BasicNameValuePair("content", contents));

        String payload = builder.toQueryString(params);

        List<Param> pays = new ArrayList<Param>();
        try {
            // The content parameter becomes a query string, then UTF-8 bytes, then Base64 text
            // sent under the key payload.
            pays.add(new Param("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
            Logger.debug("rrcc", ">>>>--UserFeedback--payload=" + Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // buildSignedUrl gets the same content parameters that were encoded into the body, with an
        // empty second argument.
        String requestUrl = builder.buildSignedUrl("UserFeedback", "", headParams, params);
        Logger.debug("rrcc", ">>>>--UserFeedback--url=" + requestUrl);
        OkHttpUtils.post(requestUrl, new FeedbackResponseHandler(this), pays);
    }

    /**
     * Must run after setContentView, because every lookup uses ids from the activity layout.
     */
    void initViews() {
        inputEdit = (EditText) findViewById(R.id.inputedt);
        submitButton = (Button) findViewById(R.id.tijao_btn);
        backImage = (ImageView) findViewById(R.id.backimg);

        submitButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;
            case R.id.tijao_btn:
                // Empty text is submitted as it is; the loading indicator is shown before the
                // request starts.
                String contents = inputEdit.getText().toString();
                if (contents != null) {
                    showLoading("数据加载中...");
                    submitFeedback(contents);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bfeedback);
        initViews();
    }

}
