/*
 * Checks that RefreshCacheClient posts its two refresh requests as form bodies to the endpoint
 * named in sys.properties. It does this by standing a JDK HttpServer up on that port, and the
 * server decodes and records each body. The test then asserts the transaction code and the head
 * and data fields of each request, in call order.
 */
package com.valvalio.sysmanm.decoupling.rightMgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.valvalio.common.data.IData;
import com.valvalio.service.client.Form;

class RefreshCacheClientTest {

    @Test
    void refreshRequestsReachTheServerOfSysProperties() throws Exception {
        // Bodies are appended in arrival order, so index 0 holds the refresh by right type and
        // index 1 the refresh by single right code.
        List<IData> received = new ArrayList<IData>();
        // server_url in sys.properties: http://127.0.0.1:7002/refresh
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 7002), 0);
        server.createContext("/refresh", exchange -> {
            received.add(Form.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            RefreshCacheClient client = new RefreshCacheClient();
            client.refreshStaffRightsByPrivType("S1", "F");
            client.refreshStaffRightsByRightCode("S1", "F", "F4", 1);
        } finally {
            // Stopping in finally frees the port for other tests even when a client call throws.
            server.stop(0);
        }
        assertEquals(2, received.size());
        IData first = received.get(0);
        assertEquals("SYS_updateStaffPriv_service", first.getString("TRANS_CODE"));
        assertEquals("S1", first.getString("head.STAFF_ID"));
        assertEquals("S1", first.getString("data.STAFF_ID"));
        assertEquals("F", first.getString("data.PRIV_TYPE"));
        IData second = received.get(1);
        assertEquals("SYS_updateStaffSinglePriv_service", second.getString("TRANS_CODE"));
        assertEquals("F4", second.getString("data.PRIV_IDS"));
        // FLAG was passed as the int 1 but arrives as the text "1", since a form field carries
        // strings only.
        assertEquals("1", second.getString("data.FLAG"));
    }
}
