// Part of the stand-ins for the framework's service client and host: a record travels as one
// form-encoded line (KEY=VALUE&...), rows as one such line each.
package com.valvalio.service.client;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.impl.DataMap;

public class Form {

    /** Entries with no value are left out. */
    public static String encode(Map<?, ?> record) {
        StringBuilder line = new StringBuilder();
        for (Map.Entry<?, ?> e : record.entrySet()) {
            if (e.getValue() != null) {
                line.append(line.length() == 0 ? "" : "&").append(encode(String.valueOf(e.getKey())))
                        .append('=').append(encode(String.valueOf(e.getValue())));
            }
        }
        return line.toString();
    }

    public static IData decode(String line) {
        IData record = new DataMap();
        for (String pair : line.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                record.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return record;
    }

    /** Posts the record to the url as a form, and answers the response. */
    public static HttpResponse<String> post(String url, Map<?, ?> record) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(encode(record))).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
