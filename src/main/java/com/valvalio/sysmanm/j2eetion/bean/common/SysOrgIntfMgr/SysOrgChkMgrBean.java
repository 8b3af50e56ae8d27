/*
 * Dispatches an interface query or check by the integer X_GETMODE in the input to one of nineteen
 * methods (modes 0 to 18) on a business object built from the visit, and packs the answer into a
 * list. Some modes fill one result map and others add records to the list. Afterwards, for most
 * modes, the record count, result code and result text are written into the map. The map is then
 * merged into the list's first record, or becomes that record. Any other mode raises error 3000.
 */
package com.valvalio.sysmanm.j2eetion.bean.common.SysOrgIntfMgr;

import com.valvalio.biz.bean.BizBean;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.common.data.impl.DatasetList;
import com.valvalio.sysmanm.j2eetion.bmo.common.SysOrgIntfMgr.SysOrgChkMgrBmo;
import com.valvalio.sysmanm.j2eetion.exceptions.SysException;

public class SysOrgChkMgrBean extends BizBean {


    /**
     * Wraps IChkSysOrgInfo with a fresh list and returns that list, dropping the count.
     */
    public IDataset getChkSysOrgInfo(IData inParam) throws Exception {
        IDataset outDataset = new DatasetList();

        IChkSysOrgInfo(inParam, outDataset);

        return outDataset;
    }

    public int IChkSysOrgInfo(IData inBuf, IDataset outBufs) throws Exception {
        if (outBufs == null) {
            outBufs = new DatasetList();
        }
        // 获取系统条件
        IData outBuf = new DataMap();
        int iResult = -1;
        // A missing X_GETMODE reads as 0, so such calls run the staff password check.
        int iGetMode = inBuf.getInt("X_GETMODE", 0);
        SysOrgChkMgrBmo bmo = new SysOrgChkMgrBmo(getVisit());

        // Modes 0–2, 6–10 and 18 write a single map to outBuf; modes 3–5 and 11–17 add records to
        // outBufs.
        if (0 == iGetMode)// 0 根据工号密码进行校验
        {
            iResult = bmo.GetStaffPasswdValid(inBuf, outBuf);
        } else if (1 == iGetMode)// 1 根据工号和IP进行校验
        {
            iResult = bmo.GetStaffIpValid(inBuf, outBuf);
        } else if (2 == iGetMode)// 2 根据工号获取工号的详细资料
        {
            iResult = bmo.GetStaffInfoByStaffId(inBuf, outBuf);
        } else if (3 == iGetMode)// 3 获取指定岗位的有效工号
        {
            iResult = bmo.GetAllStaffInfoByJob(inBuf, outBufs);
        } else if (4 == iGetMode)// 4 获取制定员工的权限值集合
        {
            iResult = bmo.GetStaffRightCodeByStaff(inBuf, outBufs);
        } else if (5 == iGetMode)// 5 批量方式获取制定岗位员工的权限值集合
        {
            iResult = bmo.GetBatchStaffRightByJob(inBuf, outBufs);
        } else if (6 == iGetMode)// 6 通过员工编码获取员工资料
        {
            iResult = bmo.GetStaffInfoByNo(inBuf, outBuf);
        } else if (7 == iGetMode)// 7 获取部门对应信息
        {
            iResult = bmo.GetDepartInfo(inBuf, outBuf);
        } else if (8 == iGetMode)// 8 终端认证系统，验证员工登录权限接口
        {
            iResult = bmo.CheckStaffSysLoginAuth(inBuf, outBuf);
        } else if (9 == iGetMode)// 9 BOSS系统以员工证书作为唯一输入，BOSS系统验证员工证书
        {
            iResult = bmo.CheckStaffSysAuthCret(inBuf, outBuf);
        } else if (10 == iGetMode)// 10 员工证书管理接口
        {
            iResult = bmo.StaffAuthCertManager(inBuf, outBuf);
        } else if (11 == iGetMode)// 11 通过员工编码获取集团角色
        {
            iResult = bmo.GetStaffRoleCodeByStaff(inBuf, outBufs);
        } else if (12 == iGetMode)// 12 获取系统功能(权限)列表
        {
            iResult = bmo.GetSysRightInfo(inBuf, outBufs);
        } else if (13 == iGetMode) // 13 给定隶属部门,输入集团角色,获取隶属员工资料
        {
            iResult = bmo.GetStaffInfoByRoleCode(inBuf, outBufs);
        } else if (14 == iGetMode)// 14 获取与制定员工相关的所有数据权限
        {
            iResult = bmo.GetStaffDataRightByStaff(inBuf, outBufs);
        } else if (15 == iGetMode)// 15 获取员工特殊权限
        {
            iResult = bmo.GetStaffSpecRight(inBuf, outBufs);
        } else if (16 == iGetMode)// 16 获取部门角色信息
        {
            iResult = bmo.GetRoleInfo(inBuf, outBufs);
        } else if (17 == iGetMode)// 17 根据当前岗位获取集团一级角色
        {
            iResult = bmo.GetCurSystemRole(inBuf, outBufs);
        }
        else if (18 == iGetMode) // 18 新版本终端认证系统，验证员工登录权限接口
        {
            iResult = bmo.GetStaffInfoAuthCret(inBuf, outBuf);
        }

        else {
            String strErrMsg = "外围系统接口：传入的查询模式X_GETMODE非法！";
            // The message is prefixed with the code, so callers see "3000:" followed by the text.
            throw new SysException(3000, "3000:" + strErrMsg);
        }


        // 密码校验(0)和认证类接口(8、9、10)不在此处设置返回结果
        if (iGetMode != 8 && iGetMode != 9 && iGetMode != 10 && iGetMode != 0) {
            // A positive count is success: mode 3 returning 5 gives X_RECORDNUM 5 and X_RESULTCODE
            // 0. Zero or a negative value is failure, with X_RECORDNUM 0 and X_RESULTCODE -1,
            // except that zero passes for mode 18 below.
            if (iResult > 0) {
                outBuf.put("X_RECORDNUM", iResult);
                outBuf.put("X_RESULTCODE", 0);
                outBuf.put("X_RESULTINFO", "[系统接口]执行成功！");
            }
            // 18编号接口，返回为0时也判断为成功
            else if ((18 == iGetMode) && iResult >= 0) {
                outBuf.put("X_RECORDNUM", iResult);
                outBuf.put("X_RESULTCODE", 0);
                outBuf.put("X_RESULTINFO", "[系统接口]执行成功！");
            } else {
                outBuf.put("X_RECORDNUM", 0);
                outBuf.put("X_RESULTCODE", -1);
                outBuf.put("X_RESULTINFO", "[系统接口]执行失败");
            }
        }
        /**
         * 尚未处理传入批量数量的情况
         */
        if (outBufs != null && outBufs.size() > 0) {
            // outBuf's keys overwrite the same keys in the first record only; other records stay
            // as the business object wrote them. For single-map modes called through
            // getChkSysOrgInfo the list is still empty, so outBuf becomes the only record.
            IData outData = outBufs.getData(0);
            outData.putAll(outBuf);
            outBufs.set(0, outData);
        } else {
            outBufs.add(0, outBuf);
        }

        // Returns the raw count from the business object, not the status code set above.
        return iResult;
    } // end IChkSysOrgInfo
}
