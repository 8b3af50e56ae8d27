/*
 * Builds a single input map of staff, password and terminal fields, passes it to
 * SysOrgChkMgrBean.getChkSysOrgInfo, and prints the returned dataset, or the stack trace if the
 * call throws.
 */
package com.valvalio.sysmanm.j2eetion.test;

import com.valvalio.biz.process.BizProcess;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.common.data.impl.DatasetList;
import com.valvalio.sysmanm.j2eetion.bean.common.SysOrgIntfMgr.SysOrgChkMgrBean;

import org.apache.log4j.Logger;

public class TestMain extends BizProcess {

    private final static Logger LOG = Logger.getLogger(TestMain.class);

    public static void main(String[] args) {

        IData inBuf = new DataMap();
        // The empty list is only a starting value; a successful call replaces it with the bean's
        // result.
        IDataset outBufs = new DatasetList();

        // This calls the bean directly instead of going through the remote service used in
        // TestProcess.
        inBuf.put("X_GETMODE", "4");
        inBuf.put("TRADE_STAFF_ID", "ASYSOPER");
        inBuf.put("PASSWD", "<password>");
        inBuf.put("TERM_IP", "127.0.0.1");
        // Unlike the other entries, this value goes in as an Integer, not a String.
        inBuf.put("RSRV_TAG5", 1);

        SysOrgChkMgrBean sysChkBean = new SysOrgChkMgrBean();

        try {
            outBufs = sysChkBean.getChkSysOrgInfo(inBuf);
            System.out.println(outBufs.toString());
        } catch (Exception e) {
            // The exception is printed and not rethrown, so main still ends normally.
            e.printStackTrace();
        }
    }
}
