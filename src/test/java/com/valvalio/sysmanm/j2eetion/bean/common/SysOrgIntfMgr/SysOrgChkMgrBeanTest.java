/*
 * Drives SysOrgChkMgrBean.getChkSysOrgInfo through its X_GETMODE modes against rows reloaded
 * before each test: password checks, login address rules, certificate login, check, extension,
 * logout and lookup, special rights, staff and department lookups, and right and role lists. Each
 * mode reads its own input keys. Depending on mode and case, a failure comes back either as a
 * thrown SysException or as a row with a negative X_RESULTCODE. Helpers build the input record,
 * read a staff's stored password value, and run the statements a test needs before a check.
 */
package com.valvalio.sysmanm.j2eetion.bean.common.SysOrgIntfMgr;

import static com.valvalio.sysmanm.decoupling.rightMgr.TestDb.column;
import static com.valvalio.sysmanm.decoupling.rightMgr.TestDb.data;
import static com.valvalio.sysmanm.decoupling.rightMgr.TestDb.query;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.sysmanm.decoupling.rightMgr.TestDb;
import com.valvalio.sysmanm.j2eetion.exceptions.SysException;

class SysOrgChkMgrBeanTest {

    private final SysOrgChkMgrBean bean = new SysOrgChkMgrBean();

    @BeforeEach
    void rows() throws Exception {
        TestDb.load("j2eetion-rows.sql");
    }

    /**
     * Keys and values alternate in the arguments, as TestDb.data pairs them.
     */
    private IDataset check(Object... keysAndValues) throws Exception {
        return bean.getChkSysOrgInfo(data(keysAndValues));
    }

    private static String stored(String staffId) throws Exception {
        // Login in mode 8 succeeds with this stored value where the clear password is refused, so
        // the tests feed it in; the staff id is spliced into the SQL text.
        return query("SELECT staff_passwd FROM tf_m_staffpasswd WHERE staff_id='" + staffId + "'").getData(0).getString("STAFF_PASSWD");
    }

    private static String sql(String sql) throws Exception {
        // Runs the statement after the empty script, so only what the statement names changes; the
        // SQL is returned so a call reads as the statement it runs.
        TestDb.load("empty.sql", sql);
        return sql;
    }

    @Test
    void passwordCheck() throws Exception {
        // Mode 0 checks a password; on success the result code is "0", the info is empty, and the
        // department code and name are attached.
        IData ok = check("X_GETMODE", "0", "STAFF_ID", "A1", "PASSWD", "pw1").getData(0);
        assertEquals("0", ok.getString("X_RESULTCODE"));
        assertEquals("", ok.getString("X_RESULTINFO"));
        assertEquals("DC1", ok.getString("DEPART_CODE"));
        assertEquals("Hall", ok.getString("DEPART_NAME"));
        // A wrong password, staff A3, and an unknown staff all throw rather than return a failure
        // row.
        assertThrows(SysException.class, () -> check("X_GETMODE", "0", "STAFF_ID", "A1", "PASSWD", "wrong"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "0", "STAFF_ID", "A3", "PASSWD", "pw1"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "0", "STAFF_ID", "NOBODY", "PASSWD", "pw1"));
    }

    @Test
    void passwordCheckNoticesAndNewEncryption() throws Exception {
        // A2 and A4 pass the check but get a notice: A2 in X_RESULTINFO, A4 in CLIENT_INFO1.
        assertTrue(check("X_GETMODE", "0", "STAFF_ID", "A2", "PASSWD", "pw2").getData(0).getString("X_RESULTINFO").contains("[2]"));
        assertTrue(check("X_GETMODE", "0", "STAFF_ID", "A4", "PASSWD", "pw4").getData(0).getString("CLIENT_INFO1").contains("过期"));
        // After A1's password is stored under the new key, X_CNVTAG "1" makes the check pass and
        // the same password without the flag throws, so the flag picks the key used to compare.
        sql("UPDATE tf_m_staffpasswd SET staff_passwd=f_org_encrypt('pw1', 'NEW_ENCRYPT_KEY') WHERE staff_id='A1'");
        assertEquals("0", check("X_GETMODE", "0", "X_CNVTAG", "1", "STAFF_ID", "A1", "PASSWD", "pw1").getData(0).getString("X_RESULTCODE"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "0", "STAFF_ID", "A1", "PASSWD", "pw1"));
    }

    @Test
    void loginIpRanges() throws Exception {
        // A range row with tag '0' refuses an address inside it and passes one outside it.
        sql("INSERT INTO tf_m_stafftermipaddr VALUES ('A1', '10.0.1.1', '10.0.1.9', '0')");
        assertThrows(SysException.class, () -> check("X_GETMODE", "1", "STAFF_ID", "A1", "TERM_IP", "10.0.1.5"));
        assertEquals("0", check("X_GETMODE", "1", "STAFF_ID", "A1", "TERM_IP", "10.0.2.5").getData(0).getString("X_RESULTCODE"));
        // Once a tag '1' range exists, an address inside that range passes and one outside every
        // range is refused.
        sql("INSERT INTO tf_m_stafftermipaddr VALUES ('A1', '10.0.2.1', '10.0.2.9', '1')");
        assertEquals("0", check("X_GETMODE", "1", "STAFF_ID", "A1", "TERM_IP", "10.0.2.5").getData(0).getString("X_RESULTCODE"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "1", "STAFF_ID", "A1", "TERM_IP", "10.0.3.5"));
    }

    @Test
    void loginIpLimitAndOpenLogins() throws Exception {
        // With IS_IPADDR_LIMIT on, only the first address passes for A1 and the two next to it are
        // refused.
        sql("UPDATE td_s_syspara_deflist SET para_value1='1' WHERE para_code1='IS_IPADDR_LIMIT'");
        assertEquals("0", check("X_GETMODE", "1", "STAFF_ID", "A1", "TERM_IP", "10.0.0.5").getData(0).getString("X_RESULTCODE"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "1", "STAFF_ID", "A1", "TERM_IP", "10.0.0.6"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "1", "STAFF_ID", "A1", "TERM_IP", "10.0.0.7"));
        // An open login of A1 from another address makes even the passing address refused, and a
        // STAFF_LOGIN_LIMIT row for A1 with value '0' lifts that.
        sql("INSERT INTO tl_m_stafflog (log_id, staff_id, in_time, in_ip) VALUES ('L9', 'A1', SYSDATE, '10.0.0.9')");
        assertThrows(SysException.class, () -> check("X_GETMODE", "1", "STAFF_ID", "A1", "TERM_IP", "10.0.0.5"));
        sql("INSERT INTO td_s_syspara_deflist (para_attr, para_code1, para_code2, para_value1) VALUES (1000, 'STAFF_LOGIN_LIMIT', 'A1', '0')");
        assertEquals("0", check("X_GETMODE", "1", "STAFF_ID", "A1", "TERM_IP", "10.0.0.5").getData(0).getString("X_RESULTCODE"));
    }

    private IData login(String staffId, String password) throws Exception {
        // Mode 8 logs in with the given password value and records IN_IP on the login.
        return check("X_GETMODE", "8", "STAFF_ID", staffId, "PASSWD", password, "IN_IP", "10.0.0.5").getData(0);
    }

    @Test
    void loginIssuesACertificate() throws Exception {
        // another staff's login window does not narrow this one's
        sql("INSERT INTO tf_m_staffdatetime VALUES ('A2', '1', SYSDATE+1, SYSDATE+365, TO_DATE('000000', 'hh24miss'), TO_DATE('235959', 'hh24miss'))");
        // The login answers a 24-character certificate whose row ties it to the staff and to a
        // staff log row holding the login address, and a second login gets a different
        // certificate.
        IData ok = login("A1", stored("A1"));
        assertEquals("0", ok.getString("X_RESULTCODE"));
        String cert = ok.getString("AUTH_CERT");
        assertEquals(24, cert.length());
        IData row = query("SELECT staff_id, log_id, out_time FROM tl_m_staff_cert WHERE auth_cert='" + cert + "'").getData(0);
        assertEquals("A1", row.getString("STAFF_ID"));
        assertEquals("10.0.0.5", query("SELECT in_ip FROM tl_m_stafflog WHERE log_id='" + row.getString("LOG_ID") + "'").getData(0).getString("IN_IP"));
        assertNotEquals(cert, login("A1", stored("A1")).getString("AUTH_CERT"));
    }

    @Test
    void loginRefusals() throws Exception {
        // The clear password gets -8 in mode 8, while the stored value passes.
        assertEquals("-8", login("A1", "pw1").getString("X_RESULTCODE"));
        // A STAFF_UNLOG_FLAG row for A1 with use_tag '2' makes login answer -1.
        sql("INSERT INTO tl_m_rightlog (opered_staff_id, right_code, right_attr, right_type, use_tag) VALUES ('A1', 'STAFF_UNLOG_FLAG', 'S', '7000', '2')");
        assertEquals("-1", login("A1", stored("A1")).getString("X_RESULTCODE"));
        // Moving A2's login window to start tomorrow makes the login fail with the window notice;
        // A4 gets -1, and none of these refusals wrote a certificate row.
        sql("UPDATE tf_m_staffdatetime SET start_date=SYSDATE+1 WHERE staff_id='A2'");
        assertTrue(login("A2", stored("A2")).getString("X_RESULTINFO").contains("限制"));
        assertEquals("-1", login("A4", stored("A4")).getString("X_RESULTCODE"));
        assertEquals(0, query("SELECT * FROM tl_m_staff_cert").size());
    }

    @Test
    void expiringAndInitialPasswordsStillGetACertificate() throws Exception {
        // An expiring password still logs in with code "0" and a certificate, keeping its "[2]"
        // notice.
        IData expiring = login("A2", stored("A2"));
        assertEquals("0", expiring.getString("X_RESULTCODE"));
        assertTrue(expiring.getString("X_RESULTINFO").contains("[2]"));
        assertEquals(24, expiring.getString("AUTH_CERT").length());
        // A STAFF_INIT_PASSWD_MODFILE row with value '1' makes A1's login carry the
        // initial-password notice, and a certificate is still issued.
        sql("INSERT INTO td_s_syspara_deflist (eparchy_code, para_attr, para_code1, para_code2, para_value1) VALUES ('ZZZZ', 1000, 'STAFF_INIT_PASSWD_MODFILE', '0', '1')");
        IData initial = login("A1", stored("A1"));
        assertTrue(initial.getString("X_RESULTINFO").contains("初始化密码"));
        assertEquals(24, initial.getString("AUTH_CERT").length());
    }

    @Test
    void certificateCheckExtendAndLogOut() throws Exception {
        String cert = login("A1", stored("A1")).getString("AUTH_CERT");
        // Mode 9 resolves a live certificate to the staff's id, department, city and eparchy
        // codes.
        IData ok = check("X_GETMODE", "9", "AUTH_CERT", cert).getData(0);
        assertEquals(List.of("A1", "D1", "0731A", "0731"), List.of(ok.getString("STAFF_ID"), ok.getString("DEPART_ID"),
                ok.getString("CITY_CODE"), ok.getString("EPARCHY_CODE")));

        // Mode 10 with X_TAG 0 extends: the end date moves by exactly 20 minutes, RSRV_NUM1
        // becomes "1", and tl_m_certlog gets the certificate. Dates read back as text with a space
        // between day and time, and swapping in 'T' gives the ISO form LocalDateTime.parse takes.
        String before = query("SELECT end_date FROM tl_m_staff_cert").getData(0).getString("END_DATE");
        assertEquals("0", check("X_GETMODE", "10", "X_TAG", "0", "AUTH_CERT", cert).getData(0).getString("X_RESULTCODE"));
        IData after = query("SELECT end_date, rsrv_num1 FROM tl_m_staff_cert").getData(0);
        assertEquals(Duration.ofMinutes(20), Duration.between(LocalDateTime.parse(before.replace(' ', 'T')),
                LocalDateTime.parse(after.getString("END_DATE").replace(' ', 'T'))));
        assertEquals("1", after.getString("RSRV_NUM1"));
        assertEquals(List.of(cert), column(query("SELECT auth_cert FROM tl_m_certlog"), "AUTH_CERT"));

        // X_TAG 1 logs out: the staff log gets an out time, mode 9 then answers -1, and both a
        // later extension and X_TAG 2 throw.
        check("X_GETMODE", "10", "X_TAG", "1", "AUTH_CERT", cert);
        assertEquals(1, query("SELECT * FROM tl_m_stafflog WHERE out_time IS NOT NULL").size());
        assertEquals("-1", check("X_GETMODE", "9", "AUTH_CERT", cert).getData(0).getString("X_RESULTCODE"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "10", "X_TAG", "0", "AUTH_CERT", cert));
        assertThrows(SysException.class, () -> check("X_GETMODE", "10", "X_TAG", "2", "AUTH_CERT", cert));
    }

    @Test
    void certificateLookup() throws Exception {
        String cert = login("A1", stored("A1")).getString("AUTH_CERT");
        // Mode 18 picks by X_TAG: 0 answers the staff id, 1 the data right codes as one list in a
        // single row, 2 the menu codes with X_RECORDNUM 3, and 3 both lists joined, 6 + 3 = 9,
        // with RIGHT_TYPE "1" for data and "2" for menu entries.
        assertEquals("A1", check("X_GETMODE", "18", "X_TAG", "0", "AUTH_CERT", cert).getData(0).getString("STAFF_ID"));
        IData data = check("X_GETMODE", "18", "X_TAG", "1", "AUTH_CERT", cert).getData(0);
        assertEquals(List.of("AREA1", "ASM_9901_A", "ASM_9902_A", "ASM_9903_A", "ASM_9904_A", "ASM_9905_A"), data.get("RIGHT_CODE"));
        IData menu = check("X_GETMODE", "18", "X_TAG", "2", "AUTH_CERT", cert).getData(0);
        assertEquals(List.of("F1", "F2", "FP"), menu.get("RIGHT_CODE"));
        assertEquals("3", menu.getString("X_RECORDNUM"));
        IData both = check("X_GETMODE", "18", "X_TAG", "3", "AUTH_CERT", cert).getData(0);
        assertEquals("9", both.getString("X_RECORDNUM"));
        assertEquals(List.of("AREA1", "ASM_9901_A", "ASM_9902_A", "ASM_9903_A", "ASM_9904_A", "ASM_9905_A", "F1", "F2", "FP"), both.get("RIGHT_CODE"));
        assertEquals(List.of("1", "1", "1", "1", "1", "1", "2", "2", "2"), both.get("RIGHT_TYPE"));
        // A2's tag 3 list holds only F2 and FP, and an unknown certificate throws.
        String menuOnly = login("A2", stored("A2")).getString("AUTH_CERT");
        assertEquals(List.of("F2", "FP"), check("X_GETMODE", "18", "X_TAG", "3", "AUTH_CERT", menuOnly).getData(0).get("RIGHT_CODE"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "18", "X_TAG", "0", "AUTH_CERT", "NOCERT"));
    }

    @Test
    void specialRights() throws Exception {
        // Marks 9901 to 9905 each answer one right row with DATA_CODE "ASM_" + mark + "_A",
        // followed by a row holding X_RECORDNUM "1".
        for (int mark = 9901; mark <= 9905; mark++) {
            IDataset rows = check("X_GETMODE", "15", "X_TAG", mark, "STAFF_ID", "A1");
            assertEquals(2, rows.size());
            assertEquals("ASM_" + mark + "_A", rows.getData(0).getString("DATA_CODE"));
            assertEquals("Alice", rows.getData(0).getString("STAFF_NAME"));
            assertEquals("Bob", rows.getData(0).getString("X_ACCREDIT_STAFF_ID"));
            assertEquals("1", rows.getData(1).getString("X_RECORDNUM"));
        }
        IData right = check("X_GETMODE", "15", "X_TAG", 9901, "STAFF_ID", "A1").getData(0);
        // RSVALUE2 and END_DATE come back as text; A2 with no such right gets a count of "0"
        // instead of an error, while mark 9906 or an empty staff id throws.
        assertEquals("2.5", right.getString("RSVALUE2"));
        assertEquals("2026-01-31 00:00:00", check("X_GETMODE", "15", "X_TAG", 9904, "STAFF_ID", "A1").getData(0).getString("END_DATE"));
        assertEquals("0", check("X_GETMODE", "15", "X_TAG", 9901, "STAFF_ID", "A2").getData(0).getString("X_RECORDNUM"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "15", "X_TAG", 9906, "STAFF_ID", "A1"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "15", "X_TAG", 9901, "STAFF_ID", ""));
    }

    @Test
    void staffAndDepartmentLookups() throws Exception {
        // Mode 2 answers one staff's detail and throws for an unknown id, while mode 3 lists staff
        // by eparchy and answers a -1 row, not an exception, for an eparchy with none.
        IData staff = check("X_GETMODE", "2", "STAFF_ID", "A1").getData(0);
        assertEquals(List.of("13900000001", "DC1", "Alice"), List.of(staff.getString("SERIAL_NUMBER"), staff.getString("DEPART_CODE"), staff.getString("STAFF_NAME")));
        assertThrows(SysException.class, () -> check("X_GETMODE", "2", "STAFF_ID", "NOBODY"));
        assertEquals(List.of("A1", "A2"), column(check("X_GETMODE", "3", "TRADE_EPARCHY_CODE", "0731"), "STAFF_ID"));
        assertEquals("-1", check("X_GETMODE", "3", "TRADE_EPARCHY_CODE", "0999").getData(0).getString("X_RESULTCODE"));

        // Mode 6 finds a staff by phone, mode 7 a department by id, and mode 12 a staff by serial
        // number; an unknown value throws in each.
        IData byPhone = check("X_GETMODE", "6", "IN_PHONE", "13900000002").getData(0);
        assertEquals(List.of("A2", "0731", "0731A", "Street 1"), List.of(byPhone.getString("TRADE_STAFF_ID"),
                byPhone.getString("TRADE_EPARCHY_CODE"), byPhone.getString("TRADE_CITY_CODE"), byPhone.getString("ADDRESS")));
        assertThrows(SysException.class, () -> check("X_GETMODE", "6", "IN_PHONE", "1"));
        assertEquals("Hall", check("X_GETMODE", "7", "TRADE_DEPART_ID", "D1").getData(0).getString("DEPART_NAME"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "7", "TRADE_DEPART_ID", "D9"));
        IData bySerial = check("X_GETMODE", "12", "SERIAL_NUMBER", "13900000001").getData(0);
        assertEquals("A1", bySerial.getString("TRADE_STAFF_ID"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "12", "SERIAL_NUMBER", "1"));

        // After A1's job_code changes, mode 3 for eparchy 0731 answers only A2 with X_RECORDNUM
        // "1", and mode 5 also reports one record.
        sql("UPDATE td_m_staff SET job_code='0731ZZZZ' WHERE staff_id='A1'");
        IData secondJobOnly = check("X_GETMODE", "3", "TRADE_EPARCHY_CODE", "0731").getData(0);
        assertEquals(List.of("A2", "1", "0"), List.of(secondJobOnly.getString("STAFF_ID"),
                secondJobOnly.getString("X_RECORDNUM"), secondJobOnly.getString("X_RESULTCODE")));
        assertEquals("1", check("X_GETMODE", "5", "TRADE_EPARCHY_CODE", "0731").getData(0).getString("X_RECORDNUM"));
    }

    @Test
    void rightAndRoleLists() throws Exception {
        // Mode 4 lists a staff's rights, mode 5 pairs each staff of an eparchy with their rights,
        // and mode 11 lists a staff's roles; staff A3 in mode 4 and an unknown staff in mode 11
        // throw.
        assertEquals(List.of("F1", "F2"), column(check("X_GETMODE", "4", "STAFF_ID", "A1"), "RIGHT_CODE"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "4", "STAFF_ID", "A3"));
        IDataset byJob = check("X_GETMODE", "5", "TRADE_EPARCHY_CODE", "0731");
        assertEquals(List.of("A1:F1", "A1:F2", "A2:F2"), byJob.stream().map(r -> r.getString("STAFF_ID") + ":" + r.getString("RIGHT_CODE")).toList());
        assertEquals(List.of("0731R001"), column(check("X_GETMODE", "11", "STAFF_ID", "A2"), "ROLE_CODE"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "11", "STAFF_ID", "NOBODY"));

        // Mode 13 pages the holders of a role: START_MAX 1 with ROWNUM_ 1 gives the second holder,
        // A2, and a name fragment with start 0 narrows the list to A1; a missing RIGHT_CODE or
        // ROWNUM_ 0 throws.
        assertEquals(List.of("A2"), column(check("X_GETMODE", "13", "RIGHT_CODE", "0731R001", "START_MAX", "1", "ROWNUM_", "1"), "STAFF_ID"));
        assertEquals(List.of("A1"), column(check("X_GETMODE", "13", "RIGHT_CODE", "0731R001", "START_MAX", "0", "ROWNUM_", "5", "STAFF_NAME", "Ali"), "STAFF_ID"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "13", "START_MAX", "0", "ROWNUM_", "5"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "13", "RIGHT_CODE", "0731R001", "START_MAX", "0", "ROWNUM_", "0"));

        // Mode 14 answers A1's six data rights, mode 16 a role's holders, and mode 17 an eparchy's
        // roles; a role with no holders and an unknown role both throw in mode 16, while mode 17
        // answers -1 for an eparchy with none.
        assertEquals(6, check("X_GETMODE", "14", "STAFF_ID", "A1").size());
        assertThrows(SysException.class, () -> check("X_GETMODE", "14", "STAFF_ID", "A3"));
        assertEquals(List.of("A1", "A2"), column(check("X_GETMODE", "16", "ROLE_CODE", "0731R001"), "STAFF_ID"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "16", "ROLE_CODE", "0731R002"));
        assertThrows(SysException.class, () -> check("X_GETMODE", "16", "ROLE_CODE", "R1"));
        assertEquals(List.of("0731R001"), column(check("X_GETMODE", "17", "EPARCHY_CODE", "0731"), "ROLE_CODE"));
        assertEquals("-1", check("X_GETMODE", "17", "EPARCHY_CODE", "0999").getData(0).getString("X_RESULTCODE"));

        // flagged rights, and a role's right hidden by the staff's own row
        sql("UPDATE tf_m_stafffuncright SET rsvalue1='1' WHERE right_code='F1'");
        // RSVALUE1 '1' on F1 hides it, and A1's own F2 row with right_tag '0' then hides the F2
        // the role gives, leaving no rights and a -1 answer; mode 5 then lists only A2, and
        // flagging A2's rows empties A2's list too.
        assertEquals(List.of("F2"), column(check("X_GETMODE", "4", "STAFF_ID", "A1"), "RIGHT_CODE"));
        sql("INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('A1', 'F2', '0', '0')");
        assertEquals("-1", check("X_GETMODE", "4", "STAFF_ID", "A1").getData(0).getString("X_RESULTCODE"));
        assertEquals(List.of("A2"), column(check("X_GETMODE", "5", "TRADE_EPARCHY_CODE", "0731"), "STAFF_ID"));
        sql("UPDATE tf_m_stafffuncright SET rsvalue1='1' WHERE staff_id='A2'");
        assertEquals("-1", check("X_GETMODE", "4", "STAFF_ID", "A2").getData(0).getString("X_RESULTCODE"));

        sql("UPDATE tf_m_staffdataright SET rsvalue1='1' WHERE data_code='AREA1'");
        // Flagging AREA1 drops A1's data rights from six to five.
        assertEquals(5, check("X_GETMODE", "14", "STAFF_ID", "A1").size());
        sql("INSERT INTO tf_m_staffdataright (staff_id, data_code, data_type, right_attr, right_tag) VALUES ('A2', '0731R001', '0', '1', '1'), ('A2', 'ASM_9901_A', '1', '0', '0')");
        sql("INSERT INTO tf_m_roledataright (role_code, data_code, data_type, rsvalue1) VALUES ('0731R001', 'AREA1', '0', NULL), ('0731R001', 'ASM_9901_A', '1', NULL), ('0731R001', 'ASM_9902_A', '1', '1')");
        // Of the role's three data rights, the flagged ASM_9902_A is dropped and A2's own tag '0'
        // row hides ASM_9901_A, leaving only AREA1.
        assertEquals(List.of("AREA1"), column(check("X_GETMODE", "14", "STAFF_ID", "A2"), "DATA_CODE"));
    }

    @Test
    void unknownModeIsRefused() {
        // A mode the bean does not handle throws SysException with code 3000.
        SysException e = assertThrows(SysException.class, () -> check("X_GETMODE", "19"));
        assertEquals(3000, e.getCode());
    }
}
