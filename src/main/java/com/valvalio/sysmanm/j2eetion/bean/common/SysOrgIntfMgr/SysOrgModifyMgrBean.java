/*
 * Dispatches a staff password change (X_GETMODE 1) or reset (2) to a business object built from
 * the visit, appends the single result map to the list and returns the business object's count.
 * Any other mode, including a missing one read as 0, raises error 3000. Unlike the check bean, no
 * status fields are added to the map.
 */
package com.valvalio.sysmanm.j2eetion.bean.common.SysOrgIntfMgr;

import com.valvalio.biz.bean.BizBean;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.common.data.impl.DatasetList;
import com.valvalio.sysmanm.j2eetion.bmo.common.SysOrgIntfMgr.SysOrgModifyMgrBmo;
import com.valvalio.sysmanm.j2eetion.exceptions.SysException;

public class SysOrgModifyMgrBean extends BizBean {

    /**
     * Returns a new list holding the one result map; the count is dropped.
     */
    public IDataset modifySysOrgInfo(IData inParam) throws Exception {
        IDataset outDataset = new DatasetList();

        IModifySysOrgInfo(inParam, outDataset);

        return outDataset;
    }

    public int IModifySysOrgInfo(IData inBuf, IDataset outBufs) throws Exception {

        if (null == outBufs) {
            outBufs = new DatasetList();
        }

        // 获取系统修改条件
        IData outBuf = new DataMap();
        int iResult = -1;
        int iGetMode = inBuf.getInt("X_GETMODE", 0);

        SysOrgModifyMgrBmo bmo = new SysOrgModifyMgrBmo(getVisit());

        if (1 == iGetMode)// 1 工号密码修改
        {
            iResult = bmo.ModifyStaffPasswd(inBuf, outBuf);
        } else if (2 == iGetMode)// 2 工号密码重置
        {
            iResult = bmo.RetStaffPasswd(inBuf, outBuf);
        } else {
            String strErrMsg = "外围系统接口：传入的查询模式X_GETMODE非法！";
            throw new SysException(3000, "3000:" + strErrMsg);
        }

        /**
         * 尚未处理传入批量数量的情况
         */

        outBufs.add(outBuf);

        return iResult;
    }
}
