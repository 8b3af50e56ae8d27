/*
 * Exercises SysStaffRightQuery against rows reloaded before each test: function, data,
 * operator-role and menu right lookups chosen by method name, the numeric result codes for bad
 * staff or bad input, and the counting of temporary-grant uses, which completes in the background.
 * Each lookup in these tests answers its rows followed by one extra row carrying RESULT_CODE, so
 * the helpers split that last row off from the rest. Most lookups are checked in both the plain
 * form and the module form, and the module form also carries module and right names.
 */
package com.valvalio.sysmanm.decoupling.rightMgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.sysmanm.decoupling.rightMgr.util.SysmStatic;

class SysStaffRightQueryTest {

    private final SysStaffRightQuery query = new SysStaffRightQuery();

    @BeforeEach
    void rows() throws Exception {
        // Loaded before every test so each test starts from the script's rows, not from counts or
        // inserts left by another.
        TestDb.load("rightMgr-rows.sql");
    }

    /** The values of the column in the rows before the result row. */
    private static List<String> codes(IDataset ds, String column) {
        // An answer holding only the result row gives an empty list here.
        return TestDb.column(ds.subList(0, ds.size() - 1), column);
    }

    private static String result(IDataset ds) {
        return ds.getData(ds.size() - 1).getString("RESULT_CODE");
    }

    @Test
    void functionRightsComeFromDirectRoleAndLiveTemporaryGrants() throws Exception {
        IDataset wade = query.getStaffRightData("getStaffFuncRight", TestDb.data("STAFF_ID", "S1"));
        assertEquals(List.of("F1", "F2", "F3", "F4", "F5"), codes(wade, "RIGHT_CODE"));
        assertEquals("0000", result(wade));

        IDataset module = query.getModuleStaffRightData("getStaffFuncRight", TestDb.data("STAFF_ID", "S1"));
        assertEquals(List.of("F1", "F2", "F3", "F4", "F5"), codes(module, "RIGHT_CODE"));
        // F2's module has no td_s_modfile row: the outer join still gives the right.
        assertEquals(List.of("Module one", " "), codes(module, "MOD_NAME").subList(0, 2));
        // Index 1 is F2, the right with no module file row: its right name is still filled in
        // while MOD_NAME comes back as a single space.
        assertEquals("Right two", module.getData(1).getString("RIGHT_NAME"));
    }

    @Test
    void functionRightsNarrowByCodeAndSuperUserReadsTheCatalogue() throws Exception {
        assertEquals(List.of("F3"), codes(query.getStaffRightData("getStaffFuncRight",
                TestDb.data("STAFF_ID", "S1", "RIGHT_CODE", "F3")), "RIGHT_CODE"));
        // SUPERUSR also gets F6, which S1 does not hold, and this call goes through the form that
        // takes a connection name, given the central database's name.
        assertEquals(List.of("F1", "F2", "F3", "F4", "F5", "F6"), codes(query.getModuleStaffRightDataWithConnName(
                "getStaffFuncRight", TestDb.data("STAFF_ID", "SUPERUSR"), SysmStatic.DB_CEN1), "RIGHT_CODE"));
    }

    @Test
    void staffChecksAnswerTheirCodes() throws Exception {
        // Each bad staff case has its own code: an empty id gives 2002, an unknown id 2003, S2
        // 2001, and S3 through the module form 2101.
        assertEquals("2002", result(query.getStaffRightData("getStaffFuncRight", TestDb.data("STAFF_ID", ""))));
        assertEquals("2003", result(query.getStaffRightData("getStaffFuncRight", TestDb.data("STAFF_ID", "NOBODY"))));
        assertEquals("2001", result(query.getStaffRightData("getStaffFuncRight", TestDb.data("STAFF_ID", "S2"))));
        assertEquals("2101", result(query.getModuleStaffRightData("getStaffFuncRight", TestDb.data("STAFF_ID", "S3"))));
    }

    @Test
    void dataRightsOfEachType() throws Exception {
        // Pairs of a DATA_TYPE code and the one data code S1 holds of that type, covering the five
        // type codes that SysmStatic lists.
        String[][] types = {{"1", "D1"}, {"P", "100"}, {"D", "200"}, {"S", "300"}, {"K", "400"}};
        for (String[] type : types) {
            IData param = TestDb.data("STAFF_ID", "S1", "DATA_TYPE", type[0]);
            assertEquals(List.of(type[1]), codes(query.getStaffRightData("getStaffDataRight", param), "DATA_CODE"));
            IDataset module = query.getModuleStaffRightData("getStaffDataRight", param);
            assertEquals(List.of(type[1]), codes(module, "DATA_CODE"));
            assertEquals("0000", result(module));
        }
        assertEquals(List.of("100"), codes(query.getStaffRightData("getStaffDataRight",
                TestDb.data("STAFF_ID", "SUPERUSR", "DATA_TYPE", "P")), "DATA_CODE"));
    }

    @Test
    void dataRightsRefuseMissingOrUnknownTypesAndAnswerNone() throws Exception {
        // A missing DATA_TYPE and the unknown type 'X' share 2100, while S3, a known staff with no
        // product data right, gets 2201.
        assertEquals("2100", result(query.getStaffRightData("getStaffDataRight", TestDb.data("STAFF_ID", "S1"))));
        assertEquals("2100", result(query.getStaffRightData("getStaffDataRight", TestDb.data("STAFF_ID", "S1", "DATA_TYPE", "X"))));
        assertEquals("2201", result(query.getStaffRightData("getStaffDataRight", TestDb.data("STAFF_ID", "S3", "DATA_TYPE", "P"))));
    }

    @Test
    void operatorRolesAreTheValidOnesHeld() throws Exception {
        assertEquals(List.of("OP1", "OP2"), codes(query.getModuleStaffRightData("getStaffOPRole", TestDb.data("STAFF_ID", "S1")), "OP_ROLE_CODE"));
        // OP_ROLE_CODE narrows the answer to that one role, and S3 with no operator role gets
        // 2401.
        assertEquals(List.of("OP2"), codes(query.getStaffRightData("getStaffOPRole",
                TestDb.data("STAFF_ID", "S1", "OP_ROLE_CODE", "OP2")), "OP_ROLE_CODE"));
        assertEquals("2401", result(query.getStaffRightData("getStaffOPRole", TestDb.data("STAFF_ID", "S3"))));
    }

    @Test
    void menuRightsAreTheMenuEntriesOnly() throws Exception {
        // a live temporary grant of F5, which is not a menu right
        TestDb.load("rightMgr-rows.sql", "INSERT INTO tf_m_stafftempfuncright (staff_id, right_code, use_tag, start_date, end_date) VALUES ('S1', 'F5', '1', SYSDATE-1, SYSDATE+1)");
        // Even with a live temporary grant of F5, the menu list leaves F5 out, and the super
        // user's list adds F6 but still lacks F5.
        assertEquals(List.of("F1", "F2", "F3", "F4"), codes(query.getStaffRightData("getStaffMenuRight", TestDb.data("STAFF_ID", "S1")), "RIGHT_CODE"));
        assertEquals(List.of("F1", "F2", "F3", "F4", "F6"), codes(query.getModuleStaffRightData("getStaffMenuRight",
                TestDb.data("STAFF_ID", "SUPERUSR")), "RIGHT_CODE"));
        assertEquals("2101", result(query.getStaffRightData("getStaffMenuRight", TestDb.data("STAFF_ID", "S3"))));
    }

    @Test
    void methodNameMustBeGiven() throws Exception {
        // Empty and null method names both answer 1001 in the result row, but a non-empty unknown
        // name throws NoSuchMethodException instead of giving a result code.
        assertEquals("1001", result(query.getStaffRightData("", TestDb.data("STAFF_ID", "S1"))));
        assertEquals("1001", result(query.getStaffRightData(null, TestDb.data("STAFF_ID", "S1"))));
        assertThrows(NoSuchMethodException.class, () -> query.getStaffRightData("getNothing", TestDb.data("STAFF_ID", "S1")));
    }

    /** Waits for the background update to reach the count, then a little longer for any other. */
    private static void awaitUsedTimes(String table, String expected) throws Exception {
        String sql = "SELECT used_times FROM " + table + " WHERE staff_id='S1' AND use_tag='0'";
        // Polls up to 100 times at 50 ms, about five seconds, until the count matches; the extra
        // 200 ms then lets a later update that overshoots show up in the final assertion.
        for (int i = 0; i < 100 && !expected.equals(TestDb.query(sql).getData(0).getString("USED_TIMES")); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals(expected, TestDb.query(sql).getData(0).getString("USED_TIMES"));
    }

    @Test
    void temporaryGrantUseIsCountedUpToItsTimes() throws Exception {
        // FUNC_TYPE takes the count to 1 and WADE_MENU_TYPE to 2, but WADE_FUNC_TYPE leaves it at
        // 2, so the count stops at the grant's limit in the rows.
        query.updateStaffTempStaff("S1", SysmStatic.FUNC_TYPE, "F4");
        awaitUsedTimes("tf_m_stafftempfuncright", "1");
        query.updateStaffTempStaff("S1", SysmStatic.WADE_MENU_TYPE, "F4");
        awaitUsedTimes("tf_m_stafftempfuncright", "2");
        query.updateStaffTempStaff("S1", SysmStatic.WADE_FUNC_TYPE, "F4");
        awaitUsedTimes("tf_m_stafftempfuncright", "2");
        // Used up, the grant no longer gives the right.
        assertEquals(List.of("F1", "F2", "F3", "F5"),
                codes(query.getStaffRightData("getStaffFuncRight", TestDb.data("STAFF_ID", "S1")), "RIGHT_CODE"));

        IData data = TestDb.data("STAFF_ID", "S1", "DATA_TYPE", "P", "DATA_CODE", "100");
        // The data form takes one record of staff, type and code; the second call leaves the count
        // at 1, so this grant is used up after one use.
        query.updateStaffTempStaff(data);
        awaitUsedTimes("tf_m_stafftempdataright", "1");
        query.updateStaffTempStaff(data);
        awaitUsedTimes("tf_m_stafftempdataright", "1");
    }
}
