/*
 * Asks a remote service over HTTP to refresh its cached rights for one staff member, either for a
 * whole privilege type or for a single right code. The target URL is read once from server_url in
 * sys.properties when the class loads, and every instance shares it. Both refresh methods build a
 * body map that carries the transaction code, then pass it to refreshWadeCache, which adds a
 * header naming the staff ID.
 */
package com.valvalio.sysmanm.decoupling.rightMgr;

import com.valvalio.service.client.request.HttpClientRequest;
import com.primeton.das.sql.impl.ibatis.common.resources.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class RefreshCacheClient {
    private static String url = null;
    static {
        try {
            Properties proper = new Properties();
            InputStream input = Resources.getResourceAsStream("sys.properties");
            proper.load(input);
            input.close();
            url = proper.getProperty("server_url");
        }
        catch (IOException e) {
            // If the properties cannot be loaded, the stack trace is printed and url stays null.
            e.printStackTrace();
        }
    }

    public void refreshStaffRightsByPrivType(String staffId, String privType) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("STAFF_ID", staffId);
        data.put("PRIV_TYPE", privType);
        data.put("X_TRANS_CODE", "SYS_updateStaffPriv_service");
        refreshWadeCache(url, "SYS_updateStaffPriv_service", data,staffId);
    }

    public void refreshStaffRightsByRightCode(String staffId, String privType, String rightCode, int privFlag) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("STAFF_ID", staffId);
        data.put("PRIV_TYPE", privType);
        data.put("PRIV_IDS", rightCode);
        // privFlag goes into the body as an Integer, while every other value is a String.
        data.put("FLAG", privFlag);
        data.put("X_TRANS_CODE", "SYS_updateStaffSinglePriv_service");
        refreshWadeCache(url, "SYS_updateStaffSinglePriv_service", data,staffId);
    }

    public void refreshWadeCache(String url, String transCode, Map data,String staffId) {
        Map head = new HashMap();
        head.put("STAFF_ID", staffId);
        head.put("PASSWORD", "");
        HttpClientRequest.request(url, transCode, head, data);
    }
}
