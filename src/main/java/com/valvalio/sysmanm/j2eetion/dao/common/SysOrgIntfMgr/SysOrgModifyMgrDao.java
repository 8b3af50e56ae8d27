/*
 * Reads staff rows and reads or updates staff password rows; each method passes a fixed table name
 * and statement code, plus the caller's postData, to the inherited BizDAO helpers and returns
 * their result unchanged.
 */
package com.valvalio.sysmanm.j2eetion.dao.common.SysOrgIntfMgr;

import com.valvalio.biz.bean.BizDAO;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;

public class SysOrgModifyMgrDao extends BizDAO
{
    public SysOrgModifyMgrDao() throws Exception
    {

    }

    public IDataset queryStaffBySerialNum(IData postData) throws Exception
    {
        return queryListByCodeCode("TD_M_STAFF", "SEL_BY_NUMBER", postData);

    }

    public IDataset queryStaffByID(IData postData) throws Exception
    {
        return queryListByCodeCode("TD_M_STAFF", "SEL_ALL_BY_PK", postData);
    }

    public IDataset queryStaffPasswdByPK(IData postData) throws Exception
    {
        return queryListByCodeCode("TF_M_STAFFPASSWD", "SEL_ENCRYPT_BY_PK", postData);
    }

    /**
     * This is the only method here that writes, so it calls executeUpdateByCodeCode and returns
     * its int, where the other three return an IDataset from queryListByCodeCode.
     */
    public int updateStaffPasswd(IData postData) throws Exception
    {
        return executeUpdateByCodeCode("TF_M_STAFFPASSWD", "UPD_NEWPASSWD_BY_ENCRYPT", postData);
    }

}
