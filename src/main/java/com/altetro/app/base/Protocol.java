/*
 * Holds request settings as public static fields; init fills app_url, acctId and reqName from the
 * production or test branch chosen by typeUrl.
 */
package com.altetro.app.base;

import java.util.List;

public class Protocol {

    public static String acctId;
    public static String reqName;
    public static String saleDate;
    public static String actionId;
    public static String privateKey;
    public static String publicKey;
    public static String app_url;
    public static String signKey;

    private static boolean typeUrl = true;
    /**
     * Built once when the class loads, so with typeUrl true KEY is "sign_true_".
     */
    public static final String KEY = "sign_" + typeUrl + "_";
    public static List<String> list_city = null;
    /**
     * Until init runs, app_url, acctId and reqName stay null.
     */
    public static void init() {
        if (typeUrl) {
            app_url = "https://api.service.example/api/";
            acctId = "ACCT_ID_PLACEHOLDER";
            reqName = "ACCT_ID_PLACEHOLDER";
        } else {
            app_url = "https://test.service.example:446/api/";
            acctId = "TEST_ACCT_ID_PLACEHOLDER";
            reqName = "TEST_ACCT_ID_PLACEHOLDER";
        }
    }

}
