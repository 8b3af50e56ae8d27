/*
 * Tests SysOrgModifyMgrBean.modifySysOrgInfo, which picks its work by X_GETMODE. Mode 1 changes a
 * password only when the old one matches. Mode 2 resets a password by IN_STAFF_ID, and only for
 * some staff. Other modes are refused. Each new password is proven through SysOrgChkMgrBean's
 * mode-0 check.
 */
package com.valvalio.sysmanm.j2eetion.bean.common.SysOrgIntfMgr;

import static com.valvalio.sysmanm.decoupling.rightMgr.TestDb.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.valvalio.common.data.IDataset;
import com.valvalio.sysmanm.decoupling.rightMgr.TestDb;
import com.valvalio.sysmanm.j2eetion.exceptions.SysException;

class SysOrgModifyMgrBeanTest {

    private final SysOrgModifyMgrBean bean = new SysOrgModifyMgrBean();

    @BeforeEach
    void rows() throws Exception {
        TestDb.load("j2eetion-rows.sql");
    }

    private IDataset modify(Object... keysAndValues) throws Exception {
        return bean.modifySysOrgInfo(data(keysAndValues));
    }

    private static void assertPasswordChecks(String staffId, String password) throws Exception {
        IDataset rows = new SysOrgChkMgrBean().getChkSysOrgInfo(data("X_GETMODE", "0", "STAFF_ID", staffId, "PASSWD", password));
        assertEquals("0", rows.getData(0).getString("X_RESULTCODE"));
    }

    @Test
    void changePasswordNeedsTheOldOne() throws Exception {
        // A wrong old password and a missing new one (no STAFF_PASSWD) are both refused before
        // anything changes.
        assertThrows(SysException.class, () -> modify("X_GETMODE", "1", "STAFF_ID", "A1", "PASSWD", "wrong", "STAFF_PASSWD", "new1"));
        assertThrows(SysException.class, () -> modify("X_GETMODE", "1", "STAFF_ID", "A1", "PASSWD", "pw1"));
        // The answer's first row carries the staff's DEPART_ID.
        assertEquals("D1", modify("X_GETMODE", "1", "STAFF_ID", "A1", "PASSWD", "pw1", "STAFF_PASSWD", "new1").getData(0).getString("DEPART_ID"));
        assertPasswordChecks("A1", "new1");
        assertThrows(SysException.class, () -> assertPasswordChecks("A1", "pw1"));
        modify("X_GETMODE", "1", "SERIAL_NUMBER", "13900000002", "PASSWD", "pw2", "STAFF_PASSWD", "new2");
        assertPasswordChecks("A2", "new2");
    }

    @Test
    void resetPasswordOnlyForSelfServiceJobs() throws Exception {
        // Mode 2 needs no old password; A4 may be reset, while A1, A3 and a call without
        // IN_STAFF_ID are refused.
        assertEquals("D1", modify("X_GETMODE", "2", "IN_STAFF_ID", "A4", "STAFF_PASSWD", "new4").getData(0).getString("DEPART_ID"));
        assertPasswordChecks("A4", "new4");
        assertThrows(SysException.class, () -> modify("X_GETMODE", "2", "IN_STAFF_ID", "A1", "STAFF_PASSWD", "new1"));
        assertThrows(SysException.class, () -> modify("X_GETMODE", "2", "IN_STAFF_ID", "A3", "STAFF_PASSWD", "new3"));
        assertThrows(SysException.class, () -> modify("X_GETMODE", "2", "STAFF_PASSWD", "new1"));
    }

    @Test
    void unknownModeIsRefused() {
        // The refusal's code, 3000, is checked, not only its type.
        assertEquals(3000, assertThrows(SysException.class, () -> modify("X_GETMODE", "3")).getCode());
    }
}
