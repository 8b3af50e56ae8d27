/*
 * Reads and writes staff, department, password-policy, login-certificate and right records used
 * when a staff member logs in and is authorized, all through the inherited queryList,
 * queryListByCodeCode and executeUpdate helpers. Many getters find a system parameter by following
 * staff to department to the department's rsvalue2, which is matched as EPARCHY_CODE (often
 * together with the 'ZZZZ' row), and return a fixed default when no row matches. A login
 * certificate is opened by createStaffAuthCert, found while valid by getStaffByAuthCert,
 * lengthened by postAuthCert with the minutes from getAuthCertStep, and closed by
 * logOutStaffAuthCert. The right queries merge a staff member's direct grants with grants
 * inherited through roles, and the class declares no fields of its own.
 */
package com.valvalio.sysmanm.j2eetion.dao.common.SysOrgIntfMgr;

import java.security.SecureRandom;

import com.valvalio.biz.bean.BizDAO;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;

/**
 * Each call issues its statements against the database; nothing is cached between calls, so
 * repeated lookups see current rows.
 */
public class SysOrgChkMgrDao extends BizDAO {
    public SysOrgChkMgrDao() throws Exception 
    {
        super();
    }
    
    /**
     * Runs the statement registered under TD_M_STAFF with code SEL_BY_NUMBER, passing inParam
     * through as its bind map; the SQL and the keys it reads belong to that registered statement,
     * as for every queryListByCodeCode wrapper below.
     */
    public IDataset queryStaffBySerialNum(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_STAFF", "SEL_BY_NUMBER", inParam);
    }
    
    public IDataset queryStaffBySN(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_STAFF", "SEL_BY_SN", inParam);
    }
    
    /**
     * SEL_ALL_BY_PK here and SEL_BY_PK in queryValidStaffByID are different registered statements
     * on the same table, so the two methods can return different rows for the same key.
     */
    public IDataset queryStaffByID(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_STAFF", "SEL_ALL_BY_PK", inParam);
    }
    
    public IDataset queryValidStaffByID(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_STAFF", "SEL_BY_PK", inParam);
    }
    
    public IDataset queryStaffByJob(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_STAFF", "SEL_ALLSTAFFINFO_BY_JOB", inParam);
    }
    
    public IDataset queryStaffByRoleCode(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_STAFF", "SEL_INFO_BY_ROLECODE", inParam);
    }

    /**
     * Department lookups follow the same pattern as the staff wrappers: the table and code pick
     * the statement and inParam supplies its binds.
     */
    public IDataset queryDepartByADDR(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_DEPART", "SEL_BY_PK_ADDR", inParam);
    }

    public IDataset queryDepartByID(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_DEPART", "SEL_BY_PK", inParam);
    }

    public IDataset queryDepartAllByID(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_DEPART", "SEL_ALL_BY_PK", inParam);
    }

    /**
     * Two password statements on TF_M_STAFFPASSWD, chosen by code; the map passed in decides which
     * staff row is read.
     */
    public IDataset queryStaffNewPasswdByPK(IData inParam) throws Exception {
        return queryListByCodeCode("TF_M_STAFFPASSWD", "SEL_NEW_ENCRYPT_BY_PK", inParam);
    }

    public IDataset queryStaffPasswdByPK(IData inParam) throws Exception {
        return queryListByCodeCode("TF_M_STAFFPASSWD", "SEL_ENCRYPT_BY_PK", inParam);
    }

    public IDataset queryStaffTermIpAddByStaff(IData inParam) throws Exception {
        return queryListByCodeCode("TF_M_STAFFTERMIPADDR", "SEL_BY_STAFF", inParam);
    }

    /**
     * The next four wrappers all read TF_M_STAFFFUNCRIGHT and differ only in the registered code,
     * so the same inParam map can give different result shapes depending on the method called.
     */
    public IDataset queryStaffFuncRight(IData inParam) throws Exception {
        return queryListByCodeCode("TF_M_STAFFFUNCRIGHT", "SEL_INT_BY_STAFF", inParam);
    }

    public IDataset queryStaffFuncRole(IData inParam) throws Exception {
        return queryListByCodeCode("TF_M_STAFFFUNCRIGHT", "SEL_ROLECODE_BY_STAFF", inParam);
    }
    
    public IDataset queryStaffFuncByJob(IData inParam) throws Exception {
        return queryListByCodeCode("TF_M_STAFFFUNCRIGHT", "SEL_RIGHT_BY_STAFFJOB", inParam);
    }
    
    public IDataset queryStaffFuncRoleByRoleCode(IData inParam) throws Exception {
        return queryListByCodeCode("TF_M_STAFFFUNCRIGHT", "SEL_BY_ROLECODE", inParam);
    }
    
    /**
     * Data rights for a staff member through the registered SEL_INT_BY_STAFF statement;
     * getStaffSysRightInfo below builds a comparable list with inline SQL.
     */
    public IDataset queryStaffDataRight(IData inParam) throws Exception {
        return queryListByCodeCode("TF_M_STAFFDATARIGHT", "SEL_INT_BY_STAFF", inParam);
    }
    
    /**
     * Lock entries from TL_M_RIGHTLOG, the same table isStaffInitPasswd reads for its
     * password-count entries.
     */
    public IDataset queryStaffLockLog(IData inParam) throws Exception {
        return queryListByCodeCode("TL_M_RIGHTLOG", "SEL_BY_LOCK", inParam);
    }
    
    public IDataset queryRoleByPart(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_ROLE", "SEL_BY_PART", inParam);
    }
    
    public IDataset queryRoleByEparchy(IData inParam) throws Exception {
        return queryListByCodeCode("TD_M_ROLE", "SEL_BY_EPARCHYCODE", inParam);
    }
    
    /**
     * Certificate rows by certificate value through a registered statement; getStaffByAuthCert
     * below does a similar lookup inline and also checks validity dates and out_time.
     */
    public IDataset queryStaffCertByAuthCert(IData inParam) throws Exception {
        return queryListByCodeCode("TL_M_STAFF_CERT", "SEL_BY_AUTHCERT", inParam);
    }
    
    /**
     * Returns the password-term row for the staff member's region, with PARA_VALUE9, PARA_VALUE10
     * and PARA_VALUE11 renamed PASSWD_TERM, PASSWD_NOTIFY and PASSWD_LENGTH, or null when nothing
     * matches.
     */
    public IData getStaffLoginPasswdTerm(String staff_id) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("select EPARCHY_CODE, PARA_VALUE9 PASSWD_TERM, PARA_VALUE10 PASSWD_NOTIFY, PARA_VALUE11 PASSWD_LENGTH");
        sql.append(" from TD_S_SYSPARA_DEFLIST");
        sql.append(" WHERE PARA_ATTR = '1000'");
        sql.append(" AND PARA_CODE1 = 'STAFF_PASSWD_OLDDAY_COUNT'");
        sql.append(" AND PARA_CODE2 = '0'");
        // The nested scalar subqueries map staff_id to depart_id and then to the department's
        // rsvalue2; if the staff member or department is missing, the comparison has no value and
        // no row matches. Only the regional row is accepted here, with no 'ZZZZ' alternative.
        sql.append(" AND EPARCHY_CODE= (SELECT rsvalue2 FROM td_m_depart ");
        sql.append("                     WHERE depart_id=(SELECT depart_id FROM  td_m_staff WHERE staff_id =?))");

        IDataset dataset = queryList(sql.toString(), new Object[] { staff_id });

        // The first row is taken if several come back; an empty or null result gives null, which
        // callers must check.
        return (dataset != null && dataset.size() > 0) ? dataset.getData(0) : null;
    }
    
    /**
     * Builds its own bind map holding only STAFF_ID, so callers pass the plain id; returns the
     * first row or null.
     */
    public IData queryStaffPasswdParam(String staffId) throws Exception {
        IData data = new DataMap();
        data.put("STAFF_ID", staffId);
        IDataset ds = queryListByCodeCode("TF_M_STAFFPASSWD", "SEL_PWDCHGDAY_BY_STAFFID", data);
        return (ds != null && ds.size() > 0) ? ds.getData(0) : null;
    }
    
    /**
     * Returns PARA_VALUE1 of STAFF_INIT_PASSWD_MODFILE; NVL turns a null column into '0' and the
     * method also returns '0' when no row exists, so callers never receive null from a row or an
     * empty result.
     */
    public String getIsStaffPasswdInitMod(String staff_id) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT NVL(PARA_VALUE1, '0') PARA_VALUE1 FROM td_s_syspara_deflist ");
        sql.append(" WHERE (EPARCHY_CODE= (SELECT rsvalue2 FROM td_m_depart ");
        // The OR admits both the staff member's regional row and the 'ZZZZ' row; there is no ORDER
        // BY, so when both exist the first row the database returns decides the result.
        sql.append("                       WHERE depart_id=(SELECT depart_id FROM  td_m_staff WHERE staff_id =?)) OR EPARCHY_CODE='ZZZZ')");
        sql.append(" AND PARA_ATTR = '1000'");
        sql.append(" AND PARA_CODE1 = 'STAFF_INIT_PASSWD_MODFILE'");
        sql.append(" AND PARA_CODE2 = '0'");

        IDataset dataset = queryList(sql.toString(), new Object[] { staff_id });

        if (dataset != null && dataset.size() > 0) {
            IData data = dataset.get(0);

            return (String) data.get("PARA_VALUE1");
        }

        return "0";
    }
    
    /**
     * Returns false when the staff member's stored password equals rsrv_str1 of their latest
     * STAFF_PASSWD_COUNT log entry, and true otherwise, including when there is no such log entry
     * or no password row, since the join then yields nothing.
     */
    public boolean isStaffInitPasswd(String staffId) throws Exception {

        // The inner subquery takes the highest times among the staff member's STAFF_PASSWD_COUNT
        // rows, so only the latest entry is compared; with entries at times 1, 2 and 3 only the
        // times-3 row is joined. With no entries NVL gives 0, which matches no row.
        String sql = "SELECT  b.opered_staff_id,b.rsrv_str1,c.staff_passwd,b.times "
                + "FROM   tl_m_rightlog b,tf_m_staffpasswd c "
                + "WHERE  b.right_code='STAFF_PASSWD_COUNT' AND    b.right_attr='S'  AND    b.right_type='6000' AND    b.opered_staff_id=?  "
                + "AND    b.times=(SELECT nvl(max(a.times),0) TIMES                 FROM tl_m_rightlog a "
                + "                WHERE a.right_code='STAFF_PASSWD_COUNT'                 AND a.right_attr='S' "
                + " AND a.right_type='6000'                 AND a.opered_staff_id=?) "
                + "AND c.staff_id=?  AND c.staff_passwd=b.rsrv_str1";

        // The same id fills all three placeholders: the outer log filter, the max(times) subquery
        // and the password row.
        IDataset dataset = queryList(sql, new Object[] { staffId, staffId, staffId });

        if (dataset != null && dataset.size() > 0) {
            return false;
        }

        return true;
    }
    
    /**
     * Returns PARA_VALUE1 of IS_STAFF_PASSWD_EXPLOCK, with NVL mapping a null column to '1';
     * unlike getIsStaffPasswdInitMod it returns null when no regional or 'ZZZZ' row exists, so
     * callers must handle null.
     */
    public String getIsStaffPasswdExplock(String staffId) throws Exception {

        String sql = "select NVL(PARA_VALUE1, '1') para_value1 from td_s_syspara_deflist where "
                + "(EPARCHY_CODE= (SELECT rsvalue2 FROM td_m_depart                       WHERE depart_id=(SELECT depart_id FROM  td_m_staff WHERE staff_id =?)) OR EPARCHY_CODE='ZZZZ') and "
                + " para_attr='1000' and para_code1='IS_STAFF_PASSWD_EXPLOCK' and para_code2='0'";

        IDataset dataset = queryList(sql, new Object[] { staffId });

        if (dataset != null && dataset.size() > 0) {
            IData data = dataset.get(0);

            return (String) data.get("PARA_VALUE1");
        }
        return null;
    }
    
    /**
     * Returns PARA_NAME, not a PARA_VALUE column, of STAFF_DEFAULT_PASSWD, or null when nothing
     * matches; PARA_NAME has no NVL, so a matching row can still yield null.
     */
    public String getStaffDefaultPasswd(String staffId) throws Exception {

        String sql = "select para_name from td_s_syspara_deflist where "
                + "(EPARCHY_CODE= (SELECT rsvalue2 FROM td_m_depart                       WHERE depart_id=(SELECT depart_id FROM  td_m_staff WHERE staff_id =?)) OR EPARCHY_CODE='ZZZZ') and "
                + " para_attr='1000' and para_code1='STAFF_DEFAULT_PASSWD' and para_code2='0'";

        IDataset dataset = queryList(sql, new Object[] { staffId });

        if (dataset != null && dataset.size() > 0) {
            IData data = dataset.get(0);

            return (String) data.get("PARA_NAME");
        }
        return null;
    }
    
    /**
     * Returns PARA_VALUE1, PARA_VALUE2 and PARA_VALUE4 of STAFF_PASSWD_SOX under attribute 2000
     * rather than the 1000 used by the other password parameters, from the regional or 'ZZZZ' row,
     * or null if none matches.
     */
    public IData getStaffPasswdSBS(String staff_id) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT PARA_VALUE1,PARA_VALUE2,PARA_VALUE4  FROM td_s_syspara_deflist ");
        sql.append(" WHERE (EPARCHY_CODE= (SELECT rsvalue2 FROM td_m_depart ");
        sql.append("                       WHERE depart_id=(SELECT depart_id FROM  td_m_staff WHERE staff_id =?)) OR EPARCHY_CODE='ZZZZ')");
        sql.append(" AND PARA_ATTR=2000");
        sql.append(" AND PARA_CODE1='STAFF_PASSWD_SOX'");
        sql.append(" AND PARA_CODE2='0'");

        IDataset dataset = queryList(sql.toString(), new Object[] { staff_id });

        return (dataset != null && dataset.size() > 0) ? dataset.getData(0) : null;
    }
    
    public IDataset queryStaffLoginStaffIdLimit(IData inParam) throws Exception {
        return queryListByCodeCode("TD_S_SYSPARA_DEFLIST", "SEL_LIMIT_BY_STAFF", inParam);
    }
    
    /**
     * Returns PARA_VALUE1 of the first SEL_IP_LIMIT_BY_STAFF row, or '1' when there is no row; a
     * column value from a row is returned as is.
     */
    public String queryIsIPAddrLimit(IData inParam) throws Exception {
        IDataset dataset = queryListByCodeCode("TD_S_SYSPARA_DEFLIST", "SEL_IP_LIMIT_BY_STAFF", inParam);

        if (dataset != null && dataset.size() > 0) {
            IData data1 = dataset.get(0);

            return (String) data1.get("PARA_VALUE1");
        }
        return "1";
    }
    
    /**
     * First row of the login-address lookup, or null when the registered statement finds nothing.
     */
    public IData queryStaffLoginIpaddr(IData inParam) throws Exception {
        IDataset dataset = queryListByCodeCode("TF_M_TERMIPADDR", "SEL_STAFF_LOGIN_IP_ADDR", inParam);
        return (dataset != null && dataset.size() > 0) ? dataset.getData(0) : null;
    }
    
    public IDataset queryStaffTermIpAddrs(IData inParam) throws Exception {
        return queryListByCodeCode("TF_M_STAFFTERMIPADDR", "SEL_STAFF_TERM_IP_ADDRS", inParam);
    }
    
    /**
     * Lists the staff member's log rows that are still open (OUT_TIME null) and whose recorded
     * login address differs from ip_addr, which shows whether the staff member has an open login
     * from another address.
     */
    public IDataset getStaffInTimeStafflog(String staff_id, String ip_addr) throws Exception {

        StringBuffer sql = new StringBuffer();
        // The hint asks Oracle to use index IDX_TL_M_STAFFLOG_INTIME on alias a; it affects only
        // the plan, not which rows come back.
        sql.append("SELECT /*+INDEX(a IDX_TL_M_STAFFLOG_INTIME)*/ STAFF_ID, IN_IP ");
        sql.append(" FROM tl_m_stafflog a ");
        sql.append(" WHERE staff_id =? ");
        // Only the part of IN_IP before the first '|' is compared: for 'A|B' INSTR gives 2 and
        // SUBSTR(IN_IP,1,1) yields 'A'; with no '|' INSTR is 0, DECODE picks LENGTH(TRIM(IN_IP))
        // and the whole value is compared.
        sql.append(" AND SUBSTR(IN_IP, 1, DECODE(INSTR(IN_IP,'|'), 0, LENGTH(TRIM(IN_IP)), INSTR(IN_IP,'|')-1)) !=? ");
        sql.append(" AND OUT_TIME  IS NULL ");


        return queryList(sql.toString(), new Object[] { staff_id, ip_addr });
    }
    
    /**
     * Returns one row holding the database time and the staff member's allowed login window across
     * all TF_M_STAFFDATETIME rows with SYS_TAG '0' or '1': the latest start date and start time
     * and the earliest end date and end time, which is the overlap of all the windows.
     */
    public IData getStaffLoginDate(String staff_id) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("select TO_CHAR(sysdate, 'yyyymmddhh24miss') SYSDT,");
        // These are aggregates with no GROUP BY, so a row comes back even when the staff member
        // has no rows; NVL then supplies the literal start and end dates and the full day from
        // 000000 to 235959.
        sql.append("TO_CHAR(NVL(max(START_DATE), TO_DATE('19900101', 'yyyymmdd')), 'yyyymmddhh24miss') STARTDT,");
        sql.append("TO_CHAR(NVL(min(END_DATE), TO_DATE('20201231', 'yyyymmdd')), 'yyyymmddhh24miss') ENDDT,");
        // Times are formatted hh24miss, giving fixed-width strings such as '083000' for half past
        // eight, which sort the same as text and as times.
        sql.append("TO_CHAR(NVL(max(START_TIME), TO_DATE('000000', 'hh24miss')), 'hh24miss') STARTTM,");
        sql.append("TO_CHAR(NVL(min(END_TIME), TO_DATE('235959', 'hh24miss')), 'hh24miss') ENDTM");
        sql.append(" from TF_M_STAFFDATETIME");
        sql.append(" where STAFF_ID = ? and (SYS_TAG = '0' or SYS_TAG ='1')");

        IDataset dataset = queryList(sql.toString(), new Object[] { staff_id });

        // Because of the aggregate, the single row is normally present; null is returned only if
        // queryList yields nothing.
        return (dataset != null && dataset.size() > 0) ? dataset.getData(0) : null;
    }
    
    public String getRamAuthValue() throws Exception {

        // 4-digit random auth value in 0001..9999
        SecureRandom random = new SecureRandom();

        // nextInt(9999) yields 0..9998 and the +1 shifts it up; %04d pads with zeros, so a draw of
        // 41 becomes "0042".
        return String.format("%04d", random.nextInt(9999) + 1);
    }
    
    /**
     * Fetches one identifier from the database function f_sys_getseqid with the fixed arguments
     * 'ZZZZ' and 'SEQ_LOG_ID'; selecting from dual gives one row, and null is returned only if
     * none comes back.
     */
    public String getRamId() throws Exception {

        String sql = "select f_sys_getseqid('ZZZZ','SEQ_LOG_ID') RAM_ID from dual";
        IDataset dataset = queryList(sql, new Object[] {});
        return (dataset != null && dataset.size() > 0) ? dataset.getData(0).getString("RAM_ID") : null;
    }
    
    /**
     * Opens a login session by writing one TL_M_STAFFLOG row and one TL_M_STAFF_CERT row. The data
     * map must carry LOG_ID, STAFF_ID, SUBSYS_CODE, IN_IP, REMARK and AUTH_CERT.
     */
    public void createStaffAuthCert(IData data) throws Exception {
        String logId = data.getString("LOG_ID");
        String staffId = data.getString("STAFF_ID");
        String subsysCode = data.getString("SUBSYS_CODE");
        String inIp = data.getString("IN_IP");
        String remark = data.getString("REMARK");
        String authCert = data.getString("AUTH_CERT");
        // The session log row is written first, with IN_TIME from the database clock;
        // logOutStaffAuthCert later closes the same LOG_ID.
        String sql1 = "INSERT INTO TL_M_STAFFLOG(LOG_ID,STAFF_ID,IN_TIME,SUBSYS_CODE,IN_IP,REMARK) VALUES(?,?,sysdate,?,?,?) ";
        executeUpdate(sql1, new Object[] { logId, staffId, subsysCode, inIp, remark });

        // The certificate is valid from now for one day (END_DATE is SYSDATE+1), and
        // FIRST_STOP_TIME is now plus the range in minutes, since ?/(24*60) turns minutes into a
        // fraction of a day: the default 30 gives 30/1440 of a day. OUT_TIME starts null, which
        // getStaffByAuthCert requires.
        String sql = "INSERT INTO TL_M_STAFF_CERT(AUTH_CERT, STAFF_ID, START_DATE, END_DATE,"
                + "FIRST_STOP_TIME, OUT_TIME, LOG_ID,  REMARK,"
                + "UPDATE_TIME, UPDATE_STAFF_ID, UPDATE_DEPART_ID, RSRV_TAG1, RSRV_TAG2,  RSRV_TAG3,"
                + "RSRV_NUM1, RSRV_NUM2, RSRV_NUM3, RSRV_DATE1, RSRV_DATE2, RSRV_DATE3, "
                + " RSRV_STR1, RSRV_STR2, RSRV_STR3, RSRV_STR4, RSRV_STR5) "
                + " VALUES(?,?, SYSDATE, SYSDATE+1, SYSDATE+?/(24*60), NULL, ?, ?, "
                + " SYSDATE, ?,'',?, '','','0', '0','0','','','','','','','','') ";

        // Starts from '30' and takes the configured range only when it is non-blank after
        // trimming, so a null or blank result keeps the default.
        String strAuthCertRange = "30";
        String authRange = getAuthCertRange(staffId);

        if (authRange != null && authRange.trim().length() > 0) {
            strAuthCertRange = authRange.trim();
        }

        // Binds follow placeholder order: certificate, staff, range minutes (a string the database
        // converts in the arithmetic), log id, a fixed remark literal, the staff member again as
        // updater, and '1' for RSRV_TAG1.
        executeUpdate(sql, new Object[] { authCert, staffId, strAuthCertRange, logId, "[客服登录生成]", staffId, "1" });
    }
    
    /**
     * Returns the LOGIN_AUTH_CERT_RANGE minutes under attribute 9300 for the staff member's region
     * or 'ZZZZ'; NVL and the fallback both give '30', so the result is not null.
     */
    public String getAuthCertRange(String staff_id) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT NVL(PARA_VALUE1, '30') PARA_VALUE1 FROM td_s_syspara_deflist ");
        sql.append(" WHERE (EPARCHY_CODE= (SELECT rsvalue2 FROM td_m_depart ");
        sql.append("                       WHERE depart_id=(SELECT depart_id FROM  td_m_staff WHERE staff_id =?)) OR EPARCHY_CODE='ZZZZ')");
        sql.append(" AND para_attr=9300 ");
        sql.append(" AND para_code1='BOSS_CSS_PARA_CFG' AND para_code2='LOGIN_AUTH_CERT_RANGE' ");

        IDataset dataset = queryList(sql.toString(), new Object[] { staff_id });

        if (dataset != null && dataset.size() > 0) {
            IData data = dataset.getData(0);

            return (String) data.get("PARA_VALUE1");
        }
        return "30";
    }
    
    /**
     * Returns STAFF_ID and LOG_ID for a certificate that is current now: started, not past
     * END_DATE and not logged out; otherwise null. postAuthCert moving END_DATE and
     * logOutStaffAuthCert setting out_time both change what this finds.
     */
    public IData getStaffByAuthCert(String strAuthCert) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT STAFF_ID,LOG_ID FROM tl_m_staff_cert ");
        sql.append(" WHERE auth_cert=? AND start_date<=SYSDATE ");
        sql.append("   AND end_date>=SYSDATE AND out_time IS NULL ");

        IDataset dataset = queryList(sql.toString(), new Object[] { strAuthCert });

        return (dataset != null && dataset.size() > 0) ? dataset.getData(0) : null;
    }
    
    /**
     * Returns the full staff row only when dimission_tag is '0' and now lies between START_DATE
     * and END_DATE, a null bound counting as open; null when the staff member is missing or fails
     * any condition.
     */
    public IData getValidStaffById(String staffId) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT * FROM td_m_staff ");
        sql.append(" WHERE staff_id=? AND dimission_tag='0' ");
        sql.append(" and (START_DATE is null or sysdate>=START_DATE)");
        sql.append(" and (END_DATE is null or sysdate<=END_DATE)");

        IDataset dataset = queryList(sql.toString(), new Object[] { staffId });

        return (dataset != null && dataset.size() > 0) ? dataset.getData(0) : null;
    }
    
    /**
     * Same rule for departments: validflag '0' and now inside the start and end dates, null bounds
     * counting as open; null otherwise.
     */
    public IData getValidDepartById(String departId) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT * FROM td_m_depart ");
        sql.append(" WHERE depart_id=? AND validflag='0' ");
        sql.append(" and (START_DATE is null or sysdate>=START_DATE)");
        sql.append(" and (END_DATE is null or sysdate<=END_DATE)");

        IDataset dataset = queryList(sql.toString(), new Object[] { departId });

        return (dataset != null && dataset.size() > 0) ? dataset.getData(0) : null;
    }

    /**
     * Returns the LOGIN_AUTH_CERT_STEP minutes from the 'ZZZZ' row only, with no regional lookup,
     * defaulting to '20' when no row or a null row comes back; postAuthCert takes the step as an
     * int, so a caller converts this string first.
     */
    public String getAuthCertStep() throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT NVL(PARA_VALUE1, '20') PARA_VALUE1 FROM td_s_syspara_deflist ");
        sql.append(" WHERE  EPARCHY_CODE='ZZZZ' ");
        sql.append(" AND para_attr=9300 ");
        sql.append(" AND para_code1='BOSS_CSS_PARA_CFG' AND para_code2='LOGIN_AUTH_CERT_STEP' ");

        IDataset dataset = queryList(sql.toString(), new Object[] {});

        if (dataset != null && dataset.size() > 0) {
            IData data = dataset.getData(0);

            if (data == null) {
                return "20";
            }
            return (String) data.get("PARA_VALUE1");
        }
        return "20";
    }
    
    /**
     * Pushes END_DATE of every row with this certificate forward by iAuthCertStep minutes
     * (step/(60*24) of a day), overwrites remark and counts the extension in rsrv_num1, treating
     * null as 0: step 20 moves END_DATE 20 minutes later and rsrv_num1 goes from null to 1.
     */
    public void postAuthCert(String strAuthCert, int iAuthCertStep) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("UPDATE tl_m_staff_cert ");
        sql.append("   SET END_DATE=END_DATE+?/(60*24), ");
        sql.append("       update_time=sysdate, ");
        sql.append("       remark=?, ");
        sql.append("       rsrv_num1=DECODE(rsrv_num1,NULL,0,rsrv_num1)+1 ");
        sql.append(" WHERE auth_cert=? ");

        executeUpdate(sql.toString(), new Object[] { iAuthCertStep, "", strAuthCert });
    }
    
    /**
     * Writes one extension row to tl_m_certlog keyed by strOperId with a fixed remark literal;
     * strBossStaffId fills both staff_id and update_staff_id. The map keys are the camel-case
     * names strOperId, strAuthCert and strBossStaffId, not the upper-case keys used elsewhere.
     */
    public void createCertLog(IData data) throws Exception {

        StringBuffer sql = new StringBuffer();

        String strOperId = data.getString("strOperId");
        String strAuthCert = data.getString("strAuthCert");
        String strBossStaffId = data.getString("strBossStaffId");

        sql.append(" INSERT INTO tl_m_certlog(log_id, auth_cert, staff_id, ");
        sql.append(" remark, update_time,update_staff_id, update_depart_id) ");
        sql.append(" VALUES(?, ?, ?,'[延期]', SYSDATE,?, '') ");

        executeUpdate(sql.toString(), new Object[] { strOperId, strAuthCert, strBossStaffId, strBossStaffId });

    }
    
    /**
     * Closes a session in two updates: out_time on the certificate, which stops getStaffByAuthCert
     * from returning it, then out_time on the log row opened by createStaffAuthCert. The two ids
     * are separate parameters, so the caller must pass the LOG_ID belonging to this certificate,
     * as getStaffByAuthCert returns it.
     */
    public void logOutStaffAuthCert(String strAuthCert, String str_LogId) throws Exception {

        StringBuffer sql = new StringBuffer();

        sql.append("UPDATE tl_m_staff_cert ");
        sql.append("   SET out_time=SYSDATE, remark='[注销]' ");
        sql.append(" WHERE auth_cert=? ");

        executeUpdate(sql.toString(), new Object[] { strAuthCert });

        StringBuffer sql1 = new StringBuffer();

        sql1.append("UPDATE tl_m_stafflog ");
        sql1.append("   SET out_time=SYSDATE, remark='[注销]' ");
        sql1.append(" WHERE log_id=? ");

        executeUpdate(sql1.toString(), new Object[] { str_LogId });

    }
    
    /**
     * Lists a staff member's active data rights (right_tag '1') of types '0', '1' and '9' not
     * flagged rsvalue1 '1', with display labels from DECODE and staff names from
     * f_sys_getcodename.
     */
    public IDataset getStaffSysRightInfo(String strStaffId) throws Exception {

        StringBuffer sql = new StringBuffer();

        sql.append("SELECT s.staff_id STAFFID, ");
        sql.append("NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),' ')STAFFNAME, ");
        sql.append("NVL(s.data_code,' ') DATACODE,NVL(d.data_name,' ') DATANAME, ");
        sql.append("NVL(s.data_type,' ') DATATYPE, ");
        sql.append("DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','9','网别权限',' ') B_DATATYPE, ");
        sql.append("NVL(s.right_tag,' ') RIGHTTAG, ");
        sql.append("DECODE(s.right_tag,'0','无效','1','有效',' ') B_RIGHTTAG, ");
        sql.append("NVL(s.right_class,' ') RIGHTCLASS, ");
        sql.append("NVL(s.oper_special,' ') OPERSPECIAL, ");
        sql.append("NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2, ");
        sql.append("NVL(TO_CHAR(s.accredit_time,'yyyy/mm/dd hh24:mi:ss'),' ') ACCREDITTIME, ");
        sql.append("NVL(f_sys_getcodename('staff_id',rtrim(s.accredit_staff_id),'',''),' ') ACCREDITSTAFFNAME, ");
        sql.append("NVL(s.remark,' ') REMARK,d.class_code CLASSCODE ");

        sql.append("FROM tf_m_staffdataright s,td_m_dataright d ");
        // First branch: rights granted directly (right_attr '0'), where the staff row's data_code
        // is itself the right.
        sql.append("WHERE s.right_attr='0' ");
        sql.append("AND s.right_tag='1' ");
        sql.append("AND s.data_code=d.data_code ");
        sql.append("AND (s.data_type='0' OR s.data_type='1' OR s.data_type='9') ");
        sql.append("AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        sql.append("AND s.data_type=d.data_type ");
        sql.append("AND s.staff_id=? ");
        sql.append("UNION ");
        // Second branch: rows with right_attr '1' hold a role code in data_code; the role's rights
        // come from tf_m_roledataright, while tag, type and grant time still come from the staff
        // row.
        sql.append("SELECT s.staff_id STAFFID, ");
        sql.append("NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),' ') STAFFNAME, ");
        sql.append("NVL(r.data_code,' ') DATACODE,NVL(d.data_name,' ') DATANAME, ");
        sql.append("NVL(s.data_type,' ') DATATYPE, ");
        sql.append("DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','9','网别权限',' ') B_DATATYPE, ");
        sql.append("NVL(s.right_tag,' ') RIGHTTAG, ");
        sql.append("DECODE(s.right_tag,'0','无效','1','有效',' ') B_RIGHTTAG, ");
        sql.append("NVL(r.right_class,' ') RIGHTCLASS, ");
        sql.append("NVL(r.oper_special,' ') OPERSPECIAL, ");
        sql.append("NVL(r.rsvalue1,' ') RSVALUE1,NVL(r.rsvalue2,' ') RSVALUE2, ");
        sql.append("NVL(TO_CHAR(s.accredit_time,'yyyy/mm/dd hh24:mi:ss'),' ') ACCREDITTIME, ");
        sql.append("NVL(f_sys_getcodename('staff_id',RTRIM(s.accredit_staff_id),'',''),' ') ACCREDITSTAFFNAME, ");
        sql.append("NVL(s.remark,' ') REMARK,d.class_code CLASSCODE ");

        sql.append("FROM tf_m_staffdataright s,td_m_dataright d,tf_m_roledataright r ");
        sql.append("WHERE s.right_attr='1' ");
        sql.append("AND s.right_tag='1' ");
        sql.append("AND s.data_code=r.role_code ");
        sql.append("AND r.data_code=d.data_code ");
        sql.append("AND s.data_type=d.data_type ");
        sql.append("AND (d.data_type='0' OR d.data_type='1' OR d.data_type='9') ");
        sql.append("AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
        sql.append("AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        // A role right is dropped when the staff member already has any tf_m_staffdataright row
        // with the same data_code and data_type, whatever its tag, so a direct row, even an
        // inactive one, takes precedence over the role.
        sql.append("AND NOT EXISTS(SELECT 1 FROM tf_m_staffdataright ");
        sql.append("WHERE staff_id=s.staff_id ");
        sql.append("AND data_code=r.data_code ");
        sql.append("AND data_type=r.data_type) ");
        sql.append("AND s.staff_id=? ");

        // ORDER BY applies to the whole UNION and names the output alias; UNION also removes
        // identical rows that both branches produce.
        sql.append("ORDER BY DATACODE ");

        // Two binds, one per branch, both the same staff id.
        return queryList(sql.toString(), new Object[] { strStaffId, strStaffId });

    }
    
    /**
     * Lists the function rights a staff member can use, as right code, right name, module name and
     * module type, from four branches: direct grants, role grants, temporary grants and public
     * rights.
     */
    public IDataset getStaffMenuRightInfo(String strStaffId) throws Exception {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/ f.right_code RIGHTCODE, ");
        sql.append("f.right_name RIGHT_NAME,m.mod_name MODNAME,m.mod_type MODTYPE ");

        sql.append("FROM tf_m_stafffuncright s,td_m_funcright f,td_s_modfile m ");
        // Direct branch: active staff rows with right_attr '0' joined to the right definition and
        // its module.
        sql.append("WHERE s.right_attr='0' ");
        sql.append("AND s.right_tag='1' ");
        sql.append("AND f.right_attr='0' ");
        sql.append("AND m.mod_code=f.mod_code ");
        sql.append("AND s.right_code=f.right_code ");
        sql.append("AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        sql.append("AND s.staff_id=? ");
        sql.append("UNION ");
        sql.append("SELECT \t/*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/ NVL(f.right_code,' ') RIGHTCODE, ");
        sql.append("f.right_name RIGHT_NAME,m.mod_name MODNAME,m.mod_type MODTYPE ");

        sql.append("FROM tf_m_stafffuncright s,td_m_funcright f,tf_m_rolefuncright r,td_s_modfile m ");
        // Role branch: s.right_code holds a role code, expanded to individual rights through
        // tf_m_rolefuncright.
        sql.append("WHERE s.right_attr='1' ");
        sql.append("AND s.right_tag='1' ");
        sql.append("AND s.right_code=r.role_code ");
        sql.append("AND r.right_code=f.right_code ");
        sql.append("AND m.mod_code=f.mod_code ");
        sql.append("AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
        sql.append("AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        // A role right is removed when the staff member has an own row for it that is inactive
        // (right_tag '0') or flagged rsvalue1 '1', so a staff-level row can switch off one right
        // of a role; an active own row does not exclude it, and UNION collapses the duplicate.
        sql.append("AND NOT EXISTS(SELECT 1 ");
        sql.append("FROM tf_m_stafffuncright ");
        sql.append("WHERE staff_id=s.staff_id ");
        sql.append("AND right_code=r.right_code ");
        sql.append("AND (right_tag='0' OR rsvalue1 = '1' )) ");
        sql.append("AND s.staff_id=? ");

        /** 临时赋权功能权限 **/
        sql.append("UNION ");
        // Temporary grants apply by time (use_tag '1' and now within start_date..end_date) or by
        // count (use_tag '0' and used_times below times): times 3 with used_times 2 still shows,
        // used_times 3 does not. The RIGHTNAME alias does not change output names, which the first
        // branch fixes as RIGHT_NAME.
        sql.append("SELECT NVL(s.right_code,' ') RIGHTCODE, ");
        sql.append("f.right_name RIGHTNAME, ");
        sql.append("NVL(m.mod_name,' ') MODNAME,NVL(m.mod_type,' ') MODTYPE ");
        sql.append("FROM tf_m_stafftempfuncright s,td_m_funcright f,td_s_modfile m ");
        sql.append("WHERE s.staff_id=? ");
        sql.append(" AND s.right_code=f.right_code ");
        sql.append(" AND f.mod_code=m.mod_code ");
        sql.append(" AND ((s.use_tag='1' AND SYSDATE>=s.start_date AND SYSDATE<=s.end_date) ");
        sql.append("      OR (s.use_tag='0' AND s.used_times<s.times)) ");
        sql.append(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        /** 临时赋权功能权限 **/

        sql.append("UNION ");
        // Public branch: every right with class_code 'PUB' and right_attr '0' is returned for any
        // staff member and takes no bind.
        sql.append("SELECT f.right_code RIGHTCODE,f.right_name RIGHT_NAME,m.mod_name MODNAME,m.mod_type MODTYPE ");
        sql.append("FROM td_m_funcright f,td_s_modfile m ");
        sql.append("WHERE f.right_attr='0' ");
        sql.append("AND f.class_code='PUB' ");
        sql.append("AND f.mod_code=m.mod_code ");

        // Three binds, one for each staff-filtered branch in order.
        return queryList(sql.toString(), new Object[] { strStaffId, strStaffId, strStaffId });
    }
    
    /**
     * Same union of direct and role-inherited data rights as getStaffSysRightInfo, limited to
     * types '0' and '1' and to data codes matching 'ASM_9901_%', with RSVALUE2 computed from
     * help_index and a fixed END_DATE.
     */
    public IDataset getStaffDataRight_9901(String strStaffId) throws Exception {
        StringBuffer sql = new StringBuffer();

        sql.append(" SELECT STAFF_ID, STAFF_NAME, DATA_CODE, DATA_NAME, ");
        sql.append("        DATA_TYPE, X_DATATYPE, RIGHT_TAG, X_RIGHTTAG, ");
        sql.append("        RIGHT_CLASS, OPER_SPECIAL, RSVALUE1, RSVALUE2, ");
        sql.append("        ACCREDIT_TIME, X_ACCREDIT_STAFF_ID, REMARK, CLASS_CODE, ");
        sql.append("        END_DATE ");
        sql.append(" FROM ( ");

        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(s.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(s.right_class,'') RIGHT_CLASS,  ");
        sql.append("		      NVL(s.oper_special,'') OPER_SPECIAL, ");
        // RSVALUE2 is help_index divided by 100 as text, a missing help_index counting as 0: '250'
        // gives '2.5'.
        sql.append("		      NVL(s.rsvalue1,'') RSVALUE1, TO_CHAR(NVL(d.help_index,'0')/100) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',rtrim(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        // Every row gets the same fixed END_DATE literal, so unlike getStaffDataRight_9904 no
        // expiry is derived from the grant.
        sql.append("		      '2050-01-01 00:00:00' END_DATE  ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d ");
        sql.append("		      WHERE s.right_attr='0' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=d.data_code ");
        sql.append("		        AND (s.data_type='0' OR s.data_type='1') ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (s.rsvalue1 IS NULL OR s.rsvalue1 !='1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9901_%' ");
        sql.append("     UNION ");
        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(r.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(r.right_class,'') RIGHT_CLASS, ");
        sql.append("		      NVL(r.oper_special,'') OPER_SPECIAL, ");
        sql.append("		      NVL(r.rsvalue1,'') RSVALUE1,TO_CHAR(NVL(d.help_index,'0')/100) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        sql.append("		      '2050-01-01 00:00:00' END_DATE ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d,tf_m_roledataright r ");
        sql.append("		      WHERE s.right_attr='1' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=r.role_code ");
        sql.append("		        AND r.data_code=d.data_code ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND (d.data_type='0' OR d.data_type='1') ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
        sql.append("             AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9901_%' ) ");
        // Sorting converts RSVALUE2 back to a number, so '12.5' comes before '2.5' in descending
        // order, where a text sort would put '2.5' first.
        sql.append("   ORDER BY TO_NUMBER(RSVALUE2) DESC ");

        // Two binds, one for each inner branch.
        return queryList(sql.toString(), new Object[] { strStaffId, strStaffId });
    }
    
    /**
     * Same query as getStaffDataRight_9901 except that data codes must match 'ASM_9902_%'.
     */
    public IDataset getStaffDataRight_9902(String strStaffId) throws Exception {
        StringBuffer sql = new StringBuffer();

        sql.append(" SELECT STAFF_ID, STAFF_NAME, DATA_CODE, DATA_NAME, ");
        sql.append("        DATA_TYPE, X_DATATYPE, RIGHT_TAG, X_RIGHTTAG, ");
        sql.append("        RIGHT_CLASS, OPER_SPECIAL, RSVALUE1, RSVALUE2, ");
        sql.append("        ACCREDIT_TIME, X_ACCREDIT_STAFF_ID, REMARK, CLASS_CODE, ");
        sql.append("        END_DATE ");
        sql.append(" FROM ( ");

        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(s.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(s.right_class,'') RIGHT_CLASS,  ");
        sql.append("		      NVL(s.oper_special,'') OPER_SPECIAL, ");
        sql.append("		      NVL(s.rsvalue1,'') RSVALUE1, TO_CHAR(NVL(d.help_index,'0')/100) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',rtrim(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        sql.append("		      '2050-01-01 00:00:00' END_DATE  ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d ");
        sql.append("		      WHERE s.right_attr='0' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=d.data_code ");
        sql.append("		        AND (s.data_type='0' OR s.data_type='1') ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (s.rsvalue1 IS NULL OR s.rsvalue1 !='1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9902_%' ");
        sql.append("     UNION ");
        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(r.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(r.right_class,'') RIGHT_CLASS, ");
        sql.append("		      NVL(r.oper_special,'') OPER_SPECIAL, ");
        sql.append("		      NVL(r.rsvalue1,'') RSVALUE1,TO_CHAR(NVL(d.help_index,'0')/100) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        sql.append("		      '2050-01-01 00:00:00' END_DATE ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d,tf_m_roledataright r ");
        sql.append("		      WHERE s.right_attr='1' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=r.role_code ");
        sql.append("		        AND r.data_code=d.data_code ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND (d.data_type='0' OR d.data_type='1') ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
        sql.append("             AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9902_%' ) ");
        sql.append("   ORDER BY TO_NUMBER(RSVALUE2) DESC ");

        return queryList(sql.toString(), new Object[] { strStaffId, strStaffId });
    }
    
    /**
     * Same query as getStaffDataRight_9901 except that data codes must match 'ASM_9903_%'.
     */
    public IDataset getStaffDataRight_9903(String strStaffId) throws Exception {
        StringBuffer sql = new StringBuffer();

        sql.append(" SELECT STAFF_ID, STAFF_NAME, DATA_CODE, DATA_NAME, ");
        sql.append("        DATA_TYPE, X_DATATYPE, RIGHT_TAG, X_RIGHTTAG, ");
        sql.append("        RIGHT_CLASS, OPER_SPECIAL, RSVALUE1, RSVALUE2, ");
        sql.append("        ACCREDIT_TIME, X_ACCREDIT_STAFF_ID, REMARK, CLASS_CODE, ");
        sql.append("        END_DATE ");
        sql.append(" FROM ( ");

        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(s.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(s.right_class,'') RIGHT_CLASS,  ");
        sql.append("		      NVL(s.oper_special,'') OPER_SPECIAL, ");
        sql.append("		      NVL(s.rsvalue1,'') RSVALUE1, TO_CHAR(NVL(d.help_index,'0')/100) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',rtrim(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        sql.append("		      '2050-01-01 00:00:00' END_DATE  ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d ");
        sql.append("		      WHERE s.right_attr='0' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=d.data_code ");
        sql.append("		        AND (s.data_type='0' OR s.data_type='1') ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (s.rsvalue1 IS NULL OR s.rsvalue1 !='1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9903_%' ");
        sql.append("     UNION ");
        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(r.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(r.right_class,'') RIGHT_CLASS, ");
        sql.append("		      NVL(r.oper_special,'') OPER_SPECIAL, ");
        sql.append("		      NVL(r.rsvalue1,'') RSVALUE1,TO_CHAR(NVL(d.help_index,'0')/100) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        sql.append("		      '2050-01-01 00:00:00' END_DATE ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d,tf_m_roledataright r ");
        sql.append("		      WHERE s.right_attr='1' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=r.role_code ");
        sql.append("		        AND r.data_code=d.data_code ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND (d.data_type='0' OR d.data_type='1') ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
        sql.append("             AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9903_%' ) ");
        sql.append("   ORDER BY TO_NUMBER(RSVALUE2) DESC ");

        return queryList(sql.toString(), new Object[] { strStaffId, strStaffId });
    }
    
    /**
     * Differs from the other getStaffDataRight_990x queries: RSVALUE2 is help_index unscaled,
     * END_DATE is derived from the grant time and help_index, and rows are ordered by that
     * END_DATE.
     */
    public IDataset getStaffDataRight_9904(String strStaffId) throws Exception {
        StringBuffer sql = new StringBuffer();

        sql.append(" SELECT STAFF_ID, STAFF_NAME, DATA_CODE, DATA_NAME, ");
        sql.append("        DATA_TYPE, X_DATATYPE, RIGHT_TAG, X_RIGHTTAG, ");
        sql.append("        RIGHT_CLASS, OPER_SPECIAL, RSVALUE1, RSVALUE2, ");
        sql.append("        ACCREDIT_TIME, X_ACCREDIT_STAFF_ID, REMARK, CLASS_CODE, ");
        sql.append("        END_DATE ");
        sql.append(" FROM ( ");

        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(s.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(s.right_class,'') RIGHT_CLASS,  ");
        sql.append("		      NVL(s.oper_special,'') OPER_SPECIAL, ");
        sql.append("		      NVL(s.rsvalue1,'') RSVALUE1, TO_CHAR(NVL(d.help_index,'0')) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',rtrim(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        // Adding a number to an Oracle date adds days, so help_index '7' puts END_DATE seven days
        // after accredit_time; a null accredit_time gives a null END_DATE.
        sql.append("		      NVL(TO_CHAR(s.accredit_time+TO_NUMBER(NVL(d.help_index,'0')),'yyyy-mm-dd hh24:mi:ss'),'') END_DATE  ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d ");
        sql.append("		      WHERE s.right_attr='0' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=d.data_code ");
        sql.append("		        AND (s.data_type='0' OR s.data_type='1') ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (s.rsvalue1 IS NULL OR s.rsvalue1 !='1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9904_%' ");
        sql.append("     UNION ");
        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(r.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(r.right_class,'') RIGHT_CLASS, ");
        sql.append("		      NVL(r.oper_special,'') OPER_SPECIAL, ");
        sql.append("		      NVL(r.rsvalue1,'') RSVALUE1,TO_CHAR(NVL(d.help_index,'0')) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time+TO_NUMBER(NVL(d.help_index,'0')),'yyyy-mm-dd hh24:mi:ss'),'') END_DATE ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d,tf_m_roledataright r ");
        sql.append("		      WHERE s.right_attr='1' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=r.role_code ");
        sql.append("		        AND r.data_code=d.data_code ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND (d.data_type='0' OR d.data_type='1') ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
        sql.append("             AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9904_%' ) ");
        // END_DATE is sorted as text, which follows time order because the yyyy-mm-dd hh24:mi:ss
        // format is fixed-width and most significant first; in Oracle a descending sort puts nulls
        // first.
        sql.append("   ORDER BY END_DATE DESC ");

        return queryList(sql.toString(), new Object[] { strStaffId, strStaffId });
    }
    
    /**
     * Same query as getStaffDataRight_9901 except that data codes must match 'ASM_9905_%'.
     */
    public IDataset getStaffDataRight_9905(String strStaffId) throws Exception {
        StringBuffer sql = new StringBuffer();

        sql.append(" SELECT STAFF_ID, STAFF_NAME, DATA_CODE, DATA_NAME, ");
        sql.append("        DATA_TYPE, X_DATATYPE, RIGHT_TAG, X_RIGHTTAG, ");
        sql.append("        RIGHT_CLASS, OPER_SPECIAL, RSVALUE1, RSVALUE2, ");
        sql.append("        ACCREDIT_TIME, X_ACCREDIT_STAFF_ID, REMARK, CLASS_CODE, ");
        sql.append("        END_DATE ");
        sql.append(" FROM ( ");

        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(s.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(s.right_class,'') RIGHT_CLASS,  ");
        sql.append("		      NVL(s.oper_special,'') OPER_SPECIAL, ");
        sql.append("		      NVL(s.rsvalue1,'') RSVALUE1, TO_CHAR(NVL(d.help_index,'0')/100) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',rtrim(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        sql.append("		      '2050-01-01 00:00:00' END_DATE  ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d ");
        sql.append("		      WHERE s.right_attr='0' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=d.data_code ");
        sql.append("		        AND (s.data_type='0' OR s.data_type='1') ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (s.rsvalue1 IS NULL OR s.rsvalue1 !='1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9905_%' ");
        sql.append("     UNION ");
        sql.append("	      SELECT s.staff_id STAFF_ID, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.staff_id),'',''),'') STAFF_NAME, ");
        sql.append("		      NVL(r.data_code,'') DATA_CODE,NVL(d.data_name,'') DATA_NAME, ");
        sql.append("		      NVL(s.data_type,'') DATA_TYPE, ");
        sql.append("		      DECODE(s.data_type,'0','资源权限','1','数据特权','2','产品权限','3','资费权限','4','服务权限','') X_DATATYPE, ");
        sql.append("		      NVL(s.right_tag,'') RIGHT_TAG, ");
        sql.append("		      DECODE(s.right_tag,'0','无效','1','有效','') X_RIGHTTAG, ");
        sql.append("		      NVL(r.right_class,'') RIGHT_CLASS, ");
        sql.append("		      NVL(r.oper_special,'') OPER_SPECIAL, ");
        sql.append("		      NVL(r.rsvalue1,'') RSVALUE1,TO_CHAR(NVL(d.help_index,'0')/100) RSVALUE2, ");
        sql.append("		      NVL(TO_CHAR(s.accredit_time,'yyyy-mm-dd hh24:mi:ss'),'') ACCREDIT_TIME, ");
        sql.append("		      NVL(f_sys_getcodename('staff_id',RTRIM(s.accredit_staff_id),'',''),'') X_ACCREDIT_STAFF_ID, ");
        sql.append("		      NVL(s.remark,'') REMARK,d.class_code CLASS_CODE, ");
        sql.append("		      '2050-01-01 00:00:00' END_DATE ");
        sql.append("		      FROM tf_m_staffdataright s,td_m_dataright d,tf_m_roledataright r ");
        sql.append("		      WHERE s.right_attr='1' ");
        sql.append("		        AND s.right_tag='1' ");
        sql.append("		        AND s.data_code=r.role_code ");
        sql.append("		        AND r.data_code=d.data_code ");
        sql.append("		        AND s.data_type=d.data_type ");
        sql.append("		        AND (d.data_type='0' OR d.data_type='1') ");
        sql.append("		        AND s.staff_id=? ");
        sql.append("		        AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
        sql.append("             AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
        sql.append("		        AND d.data_code LIKE 'ASM_9905_%' ) ");
        sql.append("   ORDER BY TO_NUMBER(RSVALUE2) DESC ");

        return queryList(sql.toString(), new Object[] { strStaffId, strStaffId });
    }
    
    /**
     * Returns the staff row with dates as formatted text and cust_id as a string; the one value in
     * the bind array is STAFF_ID read from the map.
     */
    public IDataset getStaffAllByKey(IData data) throws Exception {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT staff_id,depart_id,staff_name,job_code,manager_info,sex,email,user_pid, ");
        sql.append(" serial_number,to_char(cust_id) cust_id,dimission_tag,to_char(birthday,'yyyy-mm-dd hh24:mi:ss') birthday, ");
        sql.append(" staff_group_id,cust_hobyy,manager_staff_id,receive_type_code,login_flag,cust_manager_flag,");
        sql.append(" city_code,eparchy_code,remark,rsvalue1,rsvalue2,to_char(update_time,'yyyy-mm-dd hh24:mi:ss') update_time,");
        sql.append(" update_staff_id,update_depart_id " + "  FROM td_m_staff WHERE staff_id=:VSTAFF_ID ");

        String staff_id = data.getString("STAFF_ID");

        return queryList(sql.toString(), new Object[] { staff_id });
    }
    
    /**
     * Returns the stored password row plus a PASSWD column computed by f_org_encrypt from the
     * supplied PASSWD and the 'ENCRYPT_KEY' argument, so stored and computed values come back
     * together. The bind array follows placeholder order in the text: password first, then staff
     * id.
     */
    public IDataset getStaffPasswdByPK(IData data) throws Exception {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT staff_id,staff_passwd,to_char(update_time,'yyyy-mm-dd hh24:mi:ss') update_time,");
        sql.append(" update_staff_id,update_depart_id, f_org_encrypt(:VPASSWD,'ENCRYPT_KEY')  PASSWD  ");
        sql.append(" FROM tf_m_staffpasswd WHERE staff_id=:VSTAFF_ID  ");

        String staff_id = data.getString("STAFF_ID");
        String passwd = data.getString("PASSWD");

        return queryList(sql.toString(), new Object[] { passwd, staff_id });
    }
    
    /**
     * Returns the department row with its dates as formatted text; the one bind value is DEPART_ID
     * read from the map.
     */
    public IDataset getDepartAllByID(IData data) throws Exception {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT depart_id,depart_code,depart_name,depart_kind_code,depart_frame,validflag,");
        sql.append(" area_code,parent_depart_id,manager_id,order_no,user_depart_code, ");
        sql.append(" to_char(start_date,'yyyy-mm-dd hh24:mi:ss') start_date,to_char(end_date,'yyyy-mm-dd hh24:mi:ss') end_date, ");
        sql.append(" depart_level,remark,rsvalue1,rsvalue2,rsvalue3,rsvalue4,to_char(update_time,'yyyy-mm-dd hh24:mi:ss') update_time,");
        sql.append(" update_staff_id,update_depart_id " + "  FROM td_m_depart WHERE depart_id=:VDEPART_ID");

        String depart_id = data.getString("DEPART_ID");

        return queryList(sql.toString(), new Object[] { depart_id });
    }
    
    /**
     * Lists rights granted directly (right_attr '0', active, rsvalue1 '0' or '2') with their
     * names, unioned with rights of roles the staff member holds, where the second branch reports
     * the role name in place of a right name.
     */
    public IDataset getStaffFuncRight(IData data) throws Exception {
        StringBuffer sql = new StringBuffer();

        sql.append("select a.right_code,b.right_name from TF_M_STAFFFUNCRIGHT a,td_m_funcright b where a.right_attr='0' ");
        sql.append(" and a.staff_id=:VSTAFF_ID and a.right_tag='1' and a.rsvalue1 in ('0','2') and a.right_code=b.right_code  ");
        sql.append(" union select c.right_code,d.role_name from TF_M_ROLEFUNCRIGHT c,td_m_role d where c.role_code in  ");
        sql.append(" (select right_code from TF_M_STAFFFUNCRIGHT where right_attr='1' and  staff_id=:VSTAFF_ID ");
        sql.append(" and right_tag='1')and rsvalue1 in ('0','2') and c.role_code=d.role_code");

        String staff_id = data.getString("STAFF_ID");

        // Both occurrences of :VSTAFF_ID receive the same id, one per branch.
        return queryList(sql.toString(), new Object[] { staff_id, staff_id });
    }
}
