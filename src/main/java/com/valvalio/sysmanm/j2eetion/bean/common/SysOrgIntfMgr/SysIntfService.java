/*
 * Service entry for the staff and organisation interfaces, with three public calls. callService
 * runs the logic unit tied to the visit's transaction code through a freshly created engine and
 * turns any result code other than "0" into a SysException. callSysIntfService and
 * callOrgModIntfService hand the input to the check bean or the modify bean, each created through
 * BeanManager on every call. All three log only X_GETMODE from the input at debug level, and log
 * the full result after the call.
 */
package com.valvalio.sysmanm.j2eetion.bean.common.SysOrgIntfMgr;

import com.valvalio.biz.service.BizService;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.jlcu.Engine;
import com.valvalio.jlcu.EngineFactory;
import com.valvalio.service.bean.BeanManager;
import com.valvalio.sysmanm.j2eetion.exceptions.SysException;

import org.apache.log4j.Logger;

public class SysIntfService extends BizService {

    /**
     * The logger is looked up by an explicit name string, so renaming or moving the class does not
     * change the log category.
     */
    private static Logger Log = Logger
            .getLogger("com.valvalio.sysmanm.j2eetion.bean.common.SysOrgIntfMgr.SysIntfService");

    /**
     * 按交易编码执行对应的逻辑单元
     *
     * @param inParam
     * @return IDataset
     * @throws Exception
     */
    public IDataset callService(IData inParam) throws Exception {

        // 增加接口调用公用控制
        String xTransCode = this.getVisit().getXTransCode();

        // 测试用哑函数
        IData dataInfo = new DataMap();
        dataInfo.put("SysIntfService", "test OK!");

        if (Log.isDebugEnabled()) {
            Log.debug(">>>>>>>>>>>>begin call SysIntfService,the JLCU_NAME is : "
                    + xTransCode);
            // 入参中含有密码，不整体输出
            Log.debug(">>>>>>>>>>>>the X_GETMODE is :" + inParam.getString("X_GETMODE", ""));
        }

        Engine en = EngineFactory.createEngine();

        // This writes into the caller's own map before executeLCU, because the engine receives
        // input only through this one-element array. Any X_TRANS_CODE already in inParam is
        // overwritten.
        inParam.put("X_TRANS_CODE", xTransCode);

        // 执行具体的逻辑单元
        IDataset result = (IDataset) en.executeLCU(new Object[]{inParam});

        // Status is read from this service after the run, not from result. Any code but "0", null
        // included, raises a SysException carrying the result info, so result is returned only on
        // success.
        String reCode = this.getResultCode();
        String resultInf = this.getResultInfo();

        if (!"0".equals(reCode)) {
            Log.debug(">>>>>>>>>>call SysIntfService.." + xTransCode
                    + " is  failed...the result is :" + resultInf);
            throw new SysException(resultInf);
        }

        if (Log.isDebugEnabled()) {
            Log.debug(">>>>>>>>>>call SysIntfService.." + xTransCode
                    + " is  finished...the result is :" + result.toString());
        }

        return result;

    }

    /**
     * 调用统一数据接口系统校核功能
     *
     * @param inParam
     * @return IDataset
     * @throws Exception
     */
    public IDataset callSysIntfService(IData inParam) throws Exception {
        // A new check bean is created per call; it reads X_GETMODE from inParam to choose the
        // query and throws for an unknown mode.
        SysOrgChkMgrBean bean = (SysOrgChkMgrBean) BeanManager
                .createBean(SysOrgChkMgrBean.class);

        if (Log.isDebugEnabled()) {
            Log.debug(">>>>>>>>>begin callSysIntfService...");
            // 入参中含有密码，不整体输出
            Log.debug(">>>>>>>>>the X_GETMODE is : " + inParam.getString("X_GETMODE", ""));
        }

        IDataset outDataset = bean.getChkSysOrgInfo(inParam);


        if (Log.isDebugEnabled()) {
            Log.debug(">>>>>>>>>callSysIntfService is finished...");
            Log.debug(">>>>>>>>>the outDataset is : " + outDataset.toString());
        }

        return outDataset;
    }

    /**
     * 调用统一数据接口系统修改功能
     *
     * @param inParam
     * @return IDataset
     * @throws Exception
     */
    public IDataset callOrgModIntfService(IData inParam) throws Exception {
        // A new modify bean is created per call. It accepts only X_GETMODE 1 (password change) and
        // 2 (reset); a missing mode reads as 0 and reaches its error branch.
        SysOrgModifyMgrBean bean = (SysOrgModifyMgrBean) BeanManager
                .createBean(SysOrgModifyMgrBean.class);
        if (Log.isDebugEnabled()) {
            Log.debug(">>>>>>>>>begin callOrgModIntfService...");
            // 入参中含有密码，不整体输出
            Log.debug(">>>>>>>>>the X_GETMODE is : " + inParam.getString("X_GETMODE", ""));
        }

        IDataset outDataset = bean.modifySysOrgInfo(inParam);

        if (Log.isDebugEnabled()) {
            Log.debug(">>>>>>>>>callOrgModIntfService is finished...");
            Log.debug(">>>>>>>>>the outDataset is : " + outDataset.toString());
        }

        return outDataset;
    }

}
