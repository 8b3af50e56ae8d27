// Stand-in for the framework's service client: posts the input to url?service=NAME (the host in
// com.valvalio.service.host) and reads back the rows, or throws the error the host answered.
package com.valvalio.service.client;

import java.net.http.HttpResponse;

import com.valvalio.common.data.IDataInput;
import com.valvalio.common.data.IDataOutput;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DatasetList;

public class ServiceFactory {

    public static IDataOutput call(String url, String service, IDataInput input, Object options) throws Exception {
        HttpResponse<String> response = Form.post(url + "?service=" + Form.encode(service), input.getData());
        if (response.statusCode() != 200) {
            throw new Exception(response.body());
        }
        IDataset rows = new DatasetList();
        for (String line : response.body().split("\n")) {
            if (!line.isEmpty()) {
                rows.add(Form.decode(line));
            }
        }
        return () -> rows;
    }
}
