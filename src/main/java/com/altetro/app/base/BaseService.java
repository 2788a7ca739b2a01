/*
 * Sends signed JSON requests to the app's server and checks the signature on each reply before
 * handing it on. loadUrl first asks BaseActivity.requestSign whether a sign key is being fetched;
 * if so, it reports the timeout message instead of sending. Otherwise loadData builds an envelope
 * of apiKey, acctId, key and data, signs it and posts it. doRequest sends every request through
 * one shared AsyncHttpClient and routes each reply through checkSign to the success or error
 * listener, skipping a null listener.
 */
package com.altetro.app.base;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.altetro.app.util.JsonUtil;
import com.altetro.app.util.MD5Util;
import com.altetro.app.util.RSAUtil;
import com.altetro.app.util.StringUtil;
import com.altetro.app.util.Util;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

public class BaseService {
    /**
     * Created lazily on first use and shared by every BaseService instance.
     */
    private static AsyncHttpClient asyncHttpClient;
    /**
     * Per instance, and overwritten by each request before posting.
     */
    private ByteArrayEntity entity;

    private static AsyncHttpClient getAsyncHttpClient() {
        if (asyncHttpClient == null) {
            asyncHttpClient = new AsyncHttpClient();
        }
        return asyncHttpClient;
    }

    /**
     * 测试请求车票信息接口
     */
    public void testGetSaleDate() {
        //请求地址
        String url = Protocol.app_url + "queryBusListAction";
        // Builds the same envelope as loadData with fixed trip values and no listeners, so its
        // reply is only printed.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apiKey", "queryBusListAction");
        jsonObject.put("acctId", Protocol.acctId);
        jsonObject.put("key", Protocol.signKey);

        //更新data
        JSONObject dataJson = new JSONObject();
        dataJson.put("reqName", Protocol.reqName);
        dataJson.put("startCity", "上海");
        dataJson.put("arriveReionName", "杭州");
        dataJson.put("takeDate", "2018-02-11");
        jsonObject.put("data", dataJson);

        //签名
        String md5 = MD5Util.encode(StringUtil.sortStringArray(JsonUtil
                .doJsonTOarray(jsonObject)));
        String sign = RSAUtil.sign(md5, Protocol.privateKey);
        jsonObject.put("sign", sign);

        String body = jsonObject.toString();
        doRequest(url, body, null, null);
    }

    /**
     * 请求URL
     */
    public void loadUrl(String apiName, JSONObject dataJson, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        // True means no key was loaded and a sign request was just started, so this call fails at
        // once with the timeout message. errorListener is called directly here, so it must not be
        // null, unlike the null-checked path in doRequest.
        if (BaseActivity.requestSign()) {
            //请求sign
            errorListener.error(ERROR_INFO);
        } else {
            loadData(apiName, dataJson, successListenr, errorListener);
        }
    }

    /**
     * 请求数据
     */
    public void loadData(String apiName, JSONObject dataJson, Listener.SuccessListenr successListenr, Listener.ErrorListener errorListener) {
        //请求地址
        String url = Protocol.app_url + apiName;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apiKey", apiName);
        jsonObject.put("acctId", Protocol.acctId);
        jsonObject.put("key", Protocol.signKey);

        //更新data
        jsonObject.put("data", dataJson);

        //签名
        String md5 = MD5Util.encode(StringUtil.sortStringArray(JsonUtil
                .doJsonTOarray(jsonObject)));
        // The signature covers every field put so far. The object is flattened to a string array,
        // sorted and MD5-hashed, and the hash is signed with the private key. The sign field is
        // added only afterwards.
        String sign = RSAUtil.sign(md5, Protocol.privateKey);
        jsonObject.put("sign", sign);

        String body = jsonObject.toString();
        doRequest(url, body, successListenr, errorListener);
    }

    private static String ERROR_INFO = "网络超时，请稍候重试";

    private void doRequest(String url, String body, final Listener.SuccessListenr successListenr, final Listener.ErrorListener errorListener) {
        try {
            Util.print("请求url :" + url);
            Util.print("请求参数 : " + body);
            asyncHttpClient = getAsyncHttpClient();
            // getBytes with a charset name can throw, which is why the outer catch reports 解析失败
            // through the error listener.
            entity = new ByteArrayEntity(body.getBytes("utf-8"));
            // The current shared activity is passed as the request context, and the body is posted
            // as application/json.
            asyncHttpClient.post(BaseActivity.myActivity, url, entity, "application/json", new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String json) {
                    // json数据处理
                    Util.print("返回json : " + json);
                    // Replies that fail the signature check get the same message as network
                    // failures; so does a body that is not JSON, which has no signature.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JSONObject.parseObject(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //验证
                    if (!checkSign(jsonObject)) {
                        error(errorListener, ERROR_INFO);
                    } else {
                        success(successListenr, jsonObject);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    Util.print(ERROR_INFO);
                    error(errorListener, ERROR_INFO);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Util.print("解析失败");
            error(errorListener, "解析失败");
        }

    }

    private void success(Listener.SuccessListenr listenr, JSONObject jason) {
        if (listenr != null) {
            listenr.success(jason);
        }
    }

    private void error(Listener.ErrorListener listener, String msg) {
        if (listener != null) {
            listener.error(msg);
        }
    }

    /**
     * 验证是否接口安全
     */
    private boolean checkSign(JSONObject jsonReq) {
        // Starts true and is cleared on a blank sign, a failed check or any exception. That
        // includes a null reply object from an unparseable body, whose getString call throws.
        boolean flag = true;//默认
        try {
            String reSign = jsonReq.getString("sign");
            if (StringUtil.isBlank(reSign)) {
                flag = false;
            } else {

                // 对返回的json 按照参数名称进行排序并形成字符串
                String md5Str = StringUtil.sortStringArray(JsonUtil
                        .doJsonTOarray(jsonReq));

                // 将返回的json字符串进行MD5加密
                md5Str = MD5Util.encode(md5Str);

                // The reply is sorted and hashed the same way outgoing requests are, then checked
                // against its returned sign with the public key.
                boolean v = RSAUtil.doCheck(md5Str, reSign, Protocol.publicKey,
                        "UTF-8");
                if (!v) {
                    flag = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }
}
