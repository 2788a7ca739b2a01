/*
 * Checks the chain that signs a request. JsonUtil.doJsonTOarray turns a body into key=value
 * strings, StringUtil.sortStringArray joins them sorted with &, and MD5Util.encode hashes the
 * result. RSAUtil signs that hash with the stub server's private key and checks it with its public
 * key. The fixed body holds a null, a sign field and nested objects with unsorted keys.
 */
package com.altetro.app.rules;

import com.alibaba.fastjson.JSONObject;
import com.altetro.app.util.JsonUtil;
import com.altetro.app.util.MD5Util;
import com.altetro.app.util.RSAUtil;
import com.altetro.app.util.StringUtil;
import com.altetro.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The canonical form of a body, and its SHA1withRSA signature and check. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    private static JSONObject body() {
        return JSONObject.parseObject("{\"key\":\"k1\",\"acctId\":null,\"sign\":\"old\",\"apiKey\":\"loginAction\","
                + "\"data\":{\"reqName\":\"r\",\"zone\":{\"zz\":\"2\",\"aa\":\"1\"},\"list\":[{\"yy\":1,\"xx\":2}]}}");
    }

    private static String canonical(JSONObject json) {
        return MD5Util.encode(StringUtil.sortStringArray(JsonUtil.doJsonTOarray(json)));
    }

    @Test
    public void canonicalFormLeavesOutSignAndNullsAndSortsKeys() {
        assertEquals(new HashSet<>(Arrays.asList("apiKey=loginAction", "key=k1",
                "data={\"list\":[{\"xx\":2,\"yy\":1}],\"reqName\":\"r\",\"zone\":{\"aa\":\"1\",\"zz\":\"2\"}}")),
                new HashSet<>(Arrays.asList(JsonUtil.doJsonTOarray(body()))));
        assertEquals("a=1&b=2&c=3", StringUtil.sortStringArray(new String[]{"c=3", "a=1", "b=2"}));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.encode("abc"));
    }

    @Test
    public void signedBodyVerifiesUntilAFieldChanges() {
        JSONObject json = body();
        String sign = RSAUtil.sign(canonical(json), StubServer.privateKey());
        json.put("sign", sign);
        // Putting the signature into the body still verifies, because sign is left out of the
        // canonical form.
        assertTrue(RSAUtil.doCheck(canonical(json), sign, StubServer.publicKey(), "UTF-8"));

        json.put("key", "k2");
        assertFalse(RSAUtil.doCheck(canonical(json), sign, StubServer.publicKey(), "UTF-8"));

        // A fresh body with one nested value changed also fails, so nested data is covered by the
        // signature.
        json = body();
        json.getJSONObject("data").getJSONObject("zone").put("aa", "9");
        assertFalse(RSAUtil.doCheck(canonical(json), sign, StubServer.publicKey(), "UTF-8"));
    }
}
