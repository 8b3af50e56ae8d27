package com.valvalio.sysmanm.j2eetion.dao.common.SysOrgIntfMgr;

import com.valvalio.biz.bean.BizDAO;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;

/**
 * Each method runs a named statement against one table through the BizDAO code-code helpers,
 * passing postData unchanged and returning the helper's result.
 */
public class SysOrgModifyMgrDao extends BizDAO
{
    public SysOrgModifyMgrDao() throws Exception
    {

    }

    public IDataset queryStaffBySerialNum(IData postData) throws Exception
    {
        IDataset outData = queryListByCodeCode("TD_M_STAFF", "SEL_BY_NUMBER", postData);
        return outData;

    }

    public IDataset queryStaffByID(IData postData) throws Exception
    {
        IDataset outData = queryListByCodeCode("TD_M_STAFF", "SEL_ALL_BY_PK", postData);
        return outData;
    }

    public IDataset queryStaffPasswdByPK(IData postData) throws Exception
    {
        IDataset outData = queryListByCodeCode("TF_M_STAFFPASSWD", "SEL_ENCRYPT_BY_PK", postData);
        return outData;
    }

    public int updateStaffPasswd(IData postData) throws Exception
    {
        // The returned count is whatever the update statement reports.
        int updCount = executeUpdateByCodeCode("TF_M_STAFFPASSWD", "UPD_NEWPASSWD_BY_ENCRYPT", postData);
        return updCount;
    }

}
