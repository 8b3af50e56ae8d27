/*
 * Runs the system-organisation interface end to end: a service host started once for the class,
 * the TestProcess and TestMain programs with their printed output captured, remote calls of the
 * check and modify transaction codes, and SysIntfService.callService choosing its unit from the
 * current visit's transaction code. Rows are reloaded before each test, and an operator staff with
 * its encrypted password is added on top of the shared script.
 */
package com.valvalio.sysmanm.j2eetion.bean.common.SysOrgIntfMgr;

import static com.valvalio.sysmanm.decoupling.rightMgr.TestDb.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.valvalio.biz.BizVisit;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.service.client.ServiceFactory;
import com.valvalio.service.host.ServiceHost;
import com.valvalio.sysmanm.decoupling.rightMgr.TestDb;
import com.valvalio.sysmanm.j2eetion.exceptions.SysException;
import com.valvalio.sysmanm.j2eetion.test.TestMain;
import com.valvalio.sysmanm.j2eetion.test.TestProcess;

class SysIntfServiceTest {

    private static final String URL = "http://127.0.0.1:7001/sysintfserv/service";
    private static HttpServer host;

    @BeforeAll
    static void startHost() throws Exception {
        // One host serves every test in the class and is stopped after the last one, so its port
        // is bound only once.
        host = ServiceHost.start();
    }

    @AfterAll
    static void stopHost() {
        host.stop(0);
    }

    @BeforeEach
    void rows() throws Exception {
        // The operator and its password row go in after the script, so each test sees the staff id
        // that the process check below uses.
        TestDb.load("j2eetion-rows.sql", "INSERT INTO td_m_staff (staff_id, staff_name, depart_id, dimission_tag) VALUES ('ASYSOPER', 'Operator', 'D1', '0')",
                "INSERT INTO tf_m_staffpasswd (staff_id, staff_passwd, update_time) VALUES ('ASYSOPER', f_org_encrypt('<password>', 'ENCRYPT_KEY'), SYSDATE)");
    }

    /** Runs a program's main as a user starts it, and answers what it printed. */
    private static String printedBy(Runnable program) {
        // System.out is swapped for a buffer only around the run and restored in finally, so a
        // program that throws does not leave output redirected for later tests; the autoflush
        // stream writes each print straight into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            program.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void testProcessCallsTheCheckThroughTheHost() throws Exception {
        String printed = printedBy(() -> TestProcess.main(new String[0]));
        // The printed text is passed as the failure message, so a failing assertion shows what the
        // program wrote.
        assertTrue(printed.contains("DEPART_NAME=Hall"), printed);
        assertTrue(printed.contains("[true][OK]"), printed);

        // With the operator row deleted, the same check started directly fails and its result info
        // names the missing staff id.
        TestDb.load("empty.sql", "DELETE FROM td_m_staff WHERE staff_id='ASYSOPER'");
        TestProcess process = new TestProcess();
        assertFalse(process.start(data("X_GETMODE", "0", "STAFF_ID", "ASYSOPER", "PASSWD", "<password>")));
        assertTrue(process.getResultInfo().contains("ASYSOPER"), process.getResultInfo());
    }

    @Test
    void testMainPrintsTheRightCodes() throws Exception {
        // Grants F1 to the operator so TestMain has a right row to print.
        TestDb.load("empty.sql", "INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('ASYSOPER', 'F1', '0', '1')");
        String printed = printedBy(() -> TestMain.main(new String[0]));
        assertTrue(printed.contains("STAFF_ID=ASYSOPER, RIGHT_CODE=F1"), printed);
    }

    @Test
    void bothInterfacesAnswerThroughTheHost() throws Exception {
        // Each call passes the transaction code and a supplier of the input record: mode 4 of the
        // check answers the staff's right rows, and mode 1 of the modify call answers a row
        // carrying DEPART_ID.
        IDataset checked = ServiceFactory.call(URL, "QSM_ChkSysOrgInfo", () -> data("X_GETMODE", "4", "STAFF_ID", "A1"), null).getData();
        assertEquals("F1", checked.getData(0).getString("RIGHT_CODE"));
        IDataset modified = ServiceFactory.call(URL, "QSM_ModSysOrgInfo",
                () -> data("X_GETMODE", "1", "STAFF_ID", "A1", "PASSWD", "pw1", "STAFF_PASSWD", "new1"), null).getData();
        assertEquals("D1", modified.getData(0).getString("DEPART_ID"));
    }

    @Test
    void callServiceRunsTheUnitOfTheTransCode() throws Exception {
        // callService is given no transaction code; the code comes from the current visit, so a
        // visit is set first and replaced with a fresh one in finally.
        BizVisit visit = new BizVisit();
        visit.setXTransCode("QSM_ChkSysOrgInfo");
        BizVisit.setCurrent(visit);
        try {
            IData row = new SysIntfService().callService(data("X_GETMODE", "2", "STAFF_ID", "A1")).getData(0);
            assertEquals("Alice", row.getString("STAFF_NAME"));
            SysException e = assertThrows(SysException.class,
                    () -> new SysIntfService().callService(data("X_GETMODE", "2", "STAFF_ID", "NOBODY")));
            assertTrue(e.getMessage().contains("NOBODY"), e.getMessage());

            // with debug logging on, the password check's input is not written out whole
            StringWriter log = new StringWriter();
            // Captures this class's log at DEBUG into a string with additivity off, so records go
            // only here; the finally block undoes all three changes so later tests log as before.
            WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
            Logger logger = Logger.getLogger(SysIntfService.class);
            logger.addAppender(appender);
            logger.setLevel(Level.DEBUG);
            logger.setAdditivity(false);
            try {
                new SysIntfService().callService(data("X_GETMODE", "0", "STAFF_ID", "A1", "PASSWD", "pw1"));
            } finally {
                logger.removeAppender(appender);
                logger.setLevel(null);
                logger.setAdditivity(true);
            }
            // The mode value is written to the log but the password value never appears in it.
            assertFalse(log.toString().contains("pw1"), log.toString());
            assertTrue(log.toString().contains("X_GETMODE is :0"), log.toString());
        } finally {
            BizVisit.setCurrent(new BizVisit());
        }
    }
}
