/*
 * Manual test harness: main fills a DataMap with staff, region, department and request fields,
 * sets the process group to sysmanm, calls start, and prints the boolean outcome together with
 * getResultInfo. run wraps getInput() with createDataInput, sends it to the QSM_ChkSysOrgInfo
 * service at a fixed local address, and prints the data in the returned output.
 */
package com.valvalio.sysmanm.j2eetion.test;

import com.valvalio.biz.process.BizProcess;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataOutput;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.service.client.ServiceFactory;

public class TestProcess extends BizProcess {

    public void run() throws Exception {
        String url = "http://127.0.0.1:7001/sysintfserv/service";
        // The fourth argument to ServiceFactory.call is passed as null, and the service address is
        // the fixed local URL above.
        IDataOutput idop = ServiceFactory.call(url, "QSM_ChkSysOrgInfo", createDataInput(getInput()), null);
        System.out.println(">>>>>>>>>>test>>>>" + idop.getData());
    }

    public static void main(String[] args) {

        IData input = new DataMap();
        input.put("STAFF_ID", "ASYSOPER");
        input.put("STAFF_NAME", "测试员");
        input.put("SERIAL_NUMBER", "13900001111");
        input.put("STAFF_EPARCHY_CODE", "0731");
        input.put("STAFF_EPARCHY_NAME", "0731");
        input.put("LOGIN_EPARCHY_CODE", "0731");
        input.put("LOGIN_EPARCHY_NAME", "0731");
        input.put("ROUTE_EPARCHY_CODE", "0731");
        input.put("DEPART_ID", "23061");
        input.put("DEPART_CODE", "xxxx");
        input.put("DEPART_NAME", "xxxx");
        input.put("CITY_CODE", "xxxx");
        input.put("CITY_NAME", "xxxx");
        input.put("PROVINCE_CODE", "xxxx");
        input.put("IN_MODE_CODE", "0");
        input.put("REMOTE_ADDR", "xxxx");
        input.put("SUBSYS_CODE", "sysmanm");
        input.put("X_GETMODE", "0");
        input.put("TRADE_EPARCHY_CODE", "0731");
        input.put("EPARCHY_CODE", "0731");
        input.put("TRADE_STAFF_ID", "ASYSOPER");
        input.put("IN_STAFF_ID", "ITFAA121");
        input.put("TRADE_DEPART_ID", "23061");
        input.put("PASSWD", "<password>");
        input.put("STAFF_PASSWD", "<password>");
        input.put("TERM_IP", "127.0.0.1");
        // RSRV_TAG5 is the only value put as an int; every other value in this map is a String.
        input.put("RSRV_TAG5", 1);
        input.put("IN_PHONE", "13900001111");
        // Repeats the SERIAL_NUMBER key set earlier, with the same value.
        input.put("SERIAL_NUMBER", "13900001111");
        input.put("ROWNUM_", "1");
        input.put("START_MAX", "0");
        input.put("RIGHT_CODE", "0731A054");
        input.put("ROLE_CODE", "0731A054");
        input.put("X_TAG", "9901");

        TestProcess process = new TestProcess();
        // setGroup runs before start and uses the same sysmanm value that SUBSYS_CODE holds in the
        // input.
        process.setGroup("sysmanm");
        boolean result = process.start(input);
        System.out.println("后台进程执行结果:[" + result + "][" + process.getResultInfo() + "]");
    }

}
