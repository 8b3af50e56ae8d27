// Stand-in for the framework's HttpClientRequest: posts a request to the url as a form:
// TRANS_CODE, then each head entry as head.KEY and each data entry as data.KEY (see Form).
package com.valvalio.service.client.request;

import java.util.LinkedHashMap;
import java.util.Map;

import com.valvalio.service.client.Form;

public class HttpClientRequest {

    /** Answers the response body. */
    public static String request(String url, String transCode, Map head, Map data) {
        Map<String, Object> form = new LinkedHashMap<String, Object>();
        form.put("TRANS_CODE", transCode);
        head.forEach((k, v) -> form.put("head." + k, v));
        data.forEach((k, v) -> form.put("data." + k, v));
        try {
            return Form.post(url, form).body();
        } catch (Exception e) {
            throw new RuntimeException("request to " + url + " failed", e);
        }
    }
}
