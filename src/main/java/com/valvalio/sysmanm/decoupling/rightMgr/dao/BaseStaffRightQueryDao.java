/*
 * Builds and runs the SQL for staff lookups and for temporary function and data grants. Grant
 * reads and count updates all filter on use_tag '0' and bind their parameters by name from the
 * IData passed in. The keys STAFF_ID, RIGHT_CODE, DATA_TYPE and DATA_CODE must therefore be
 * present wherever a statement needs them.
 */
package com.valvalio.sysmanm.decoupling.rightMgr.dao;

import com.valvalio.biz.bean.BizDAO;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.database.util.SQLParser;

/**
 * 基础平台数据库操作(定制)
 */
public class BaseStaffRightQueryDao extends BizDAO{
    
    /**
     * 查询员工基本信息
     * @param staff_id
     * @return
     * @throws Exception
     */
    public IDataset queryStaff(String staff_id) throws Exception {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT dimission_tag FROM td_m_staff t WHERE t.staff_id=?");
        // The staff id is bound to the single ? placeholder, so this query needs no named keys.
        return queryList(sql.toString(), new Object[] { staff_id });
    }

    /**
     * 
     * getStaffTempFuncRight:查询员工临时获取的功能. <br/>
     * 功能点的临时授权<br/>
     * 逻辑查询临时的权限，如果是有效的就给出<br/>
     * @parameter data:STAFF_ID工号 RIGHT_CODE功能编码
     * @return
     */
    public IData getStaffTempFuncRight(IData data) throws Exception {
        SQLParser sqlParser = new SQLParser(data);

        sqlParser.addSQL("SELECT * FROM tf_m_stafftempfuncright");
        sqlParser.addSQL(" WHERE staff_id=:STAFF_ID");
        sqlParser.addSQL("   AND right_code=:RIGHT_CODE ");
        sqlParser.addSQL("   AND use_tag='0'");

        IDataset rtDataset = queryList(sqlParser);
        // Only the first row is returned, and the query has no ORDER BY, so when several active
        // grants match, the database decides which one is used; null means no row matched.
        return (null != rtDataset && rtDataset.size() > 0) ? rtDataset.getData(0) : null;
    }

    /**
     * 
     * getStaffTempDataRight:查询员工临时获取的数据权限. <br/>
     * 逻辑查询临时的权限，如果是有效的就给出<br/>
     * @parameter data:STAFF_ID工号 DATA_TYPE数据类型,
     *            DATA_CODE数据编码
     * @return
     */
    public IData getStaffTempDataRight(IData data) throws Exception {
        SQLParser sqlParser = new SQLParser(data);

        sqlParser.addSQL("SELECT * FROM tf_m_stafftempdataright");
        sqlParser.addSQL(" WHERE staff_id=:STAFF_ID");
        sqlParser.addSQL("   AND data_code=:DATA_CODE ");
        sqlParser.addSQL("   AND data_type=:DATA_TYPE ");
        sqlParser.addSQL("   AND use_tag='0'");

        IDataset rtDataset = queryList(sqlParser);
        // This uses the same rule as the function grant: the first matching row, or null when none
        // matches.
        return (null != rtDataset && rtDataset.size() > 0) ? rtDataset.getData(0) : null;
    }

    /**
     * 
     * updateStaffTempFuncRight:更新员工功能点的临时授权使用次数. <br/>
     * 根据临时功能权限表的STAFF_ID,RIGHT_CODE更新
     * @parameter data
     */
    public void updateStaffTempFuncRight(IData data) throws Exception {
        SQLParser sqlParser = new SQLParser(data);

        sqlParser.addSQL("UPDATE tf_m_stafftempfuncright ");
        sqlParser.addSQL("   SET used_times=used_times+1 ");
        sqlParser.addSQL(" WHERE staff_id=:STAFF_ID ");
        sqlParser.addSQL("   AND right_code=:RIGHT_CODE ");
        sqlParser.addSQL("   AND use_tag='0' ");
        // used_times<times turns the increment into a no-op once the limit is reached; for
        // example, used_times 3 with times 3 matches no row. The increment is computed in SQL from
        // the stored value, not from a count read earlier.
        sqlParser.addSQL("   AND used_times<times ");

        executeUpdate(sqlParser.getSQL(), data);
    }

    /**
     * 
     * updateStaffTempDataRight:更新员工数据权限的临时授权使用次数. <br/>
     * 根据临时数据权限表的STAFF_ID,DATA_CODE,DATA_TYPE更新
     * @parameter data
     */
    public void updateStaffTempDataRight(IData data) throws Exception {
        SQLParser sqlParser = new SQLParser(data);

        sqlParser.addSQL("UPDATE tf_m_stafftempdataright ");
        sqlParser.addSQL("   SET used_times=used_times+1 ");
        sqlParser.addSQL(" WHERE staff_id=:STAFF_ID ");
        sqlParser.addSQL("   AND data_code=:DATA_CODE ");
        sqlParser.addSQL("   AND data_type=:DATA_TYPE ");
        sqlParser.addSQL("   AND use_tag='0' ");
        // This matches on DATA_CODE and DATA_TYPE as well as the staff, and keeps the same limit
        // rule as the function-grant update.
        sqlParser.addSQL("   AND used_times<times ");

        executeUpdate(sqlParser.getSQL(), data);
    }

}
