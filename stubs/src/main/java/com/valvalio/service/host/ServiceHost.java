// Stand-in for the application server that hosts the service: listens on 127.0.0.1:7001 at
// /sysintfserv/service, runs the service named by ?service=NAME (registered as "service.NAME" in
// services.properties) on the form-encoded input, with a visit whose trans code is NAME, and
// answers the rows (200) or the error's message (500).
package com.valvalio.service.host;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valvalio.biz.BizVisit;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.jlcu.Engine;
import com.valvalio.service.client.Form;

public class ServiceHost {

    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 7001), 0);
        server.createContext("/sysintfserv/service", ServiceHost::serve);
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange) {
        int status = 200;
        StringBuilder body = new StringBuilder();
        try {
            String query = exchange.getRequestURI().getRawQuery();
            String service = Form.decode(query == null ? "" : query).getString("service");
            IData input = Form.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            BizVisit visit = new BizVisit();
            visit.setXTransCode(service);
            BizVisit.setCurrent(visit);
            for (IData row : (IDataset) Engine.run("service." + service, input)) {
                body.append(Form.encode(row)).append('\n');
            }
        } catch (Exception e) {
            status = 500;
            body.append(e.getMessage());
        }
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("serving http://127.0.0.1:7001/sysintfserv/service");
    }
}
