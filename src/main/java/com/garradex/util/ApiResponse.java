/*
 * Parses a JSON reply into a success flag, error code, message and call info, filling a default
 * for any field the object lacks. Malformed JSON is only printed, which leaves the earlier values
 * in place (initially 0 or null).
 */
package com.garradex.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private int success ;
    private int errorCode ;
    private String errorMsg;
    private String callInfo;

    public int getSuccess(){
        return success;
    }

    public void parse(String jsonString) {
        try{
            JSONObject jsonObject = new JSONObject(jsonString);
            // A non-numeric Success or ErrorCode value throws NumberFormatException, which this
            // catch does not handle.
            success = jsonObject.has("Success") ? Integer.valueOf(jsonObject.get("Success").toString()) : 0;
            errorCode = jsonObject.has("ErrorCode") ? Integer.valueOf(jsonObject.get("ErrorCode").toString()): 0;
            errorMsg  = jsonObject.has("ErrorMsg")  ? jsonObject.get("ErrorMsg").toString() : "数据加载失败.";
            callInfo  = jsonObject.has("CallInfo")  ? jsonObject.get("CallInfo").toString() : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCallInfo(){
        // An empty JSON array counts as no call info.
        if("[]".equals(callInfo))
            callInfo = "";
        return callInfo;
    }
}
