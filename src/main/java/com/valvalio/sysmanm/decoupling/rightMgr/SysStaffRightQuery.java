/*
 * Entry point for staff right lookups and temporary right updates. A lookup takes the name of an
 * IStaffRightQuery method and picks WadeStaffRightQueryDao or ModuleStaffRightQueryDao. It then
 * calls that method by reflection on a new StaffRightQuery, and the short overloads pass a null
 * connection name. Each update runs StaffRightQuery.updateStaffTempRight on a new thread, so the
 * caller returns at once and never sees the outcome.
 */
package com.valvalio.sysmanm.decoupling.rightMgr;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.common.data.impl.DatasetList;

import java.lang.reflect.Method;

public class SysStaffRightQuery {

    public IDataset getStaffRightData(String intfName, IData param) throws Exception {
        return getStaffRightDataWithConnName(intfName, param, null);
    }

    public IDataset getModuleStaffRightData(String intfName, IData param) throws Exception {
        return getModuleStaffRightDataWithConnName(intfName, param, null);
    }

    public void updateStaffTempStaff(IData param) {
        updateStaffTempStaff(param, null);
    }

    public void updateStaffTempStaff(String staffId, String rightType, String rightCode) {
        updateStaffTempStaff(staffId, rightType, rightCode, null);
    }

    public IDataset getStaffRightDataWithConnName(String intfName, IData param, String connName) throws Exception {
        return getStaffRightByModules(intfName, param, connName, StaffRightDaoFactory.getWadeStaffRightQueryDao());
    }

    public IDataset getModuleStaffRightDataWithConnName(String intfName, IData param, String connName) throws Exception {
        return getStaffRightByModules(intfName, param, connName, StaffRightDaoFactory.getModuleStaffRightQueryDao());
    }

    /**
     * A null or empty intfName returns a single status row with code 1001.
     */
    public IDataset getStaffRightByModules(String intfName, IData param, String connName, Class daoClass) throws Exception {
        IDataset ds = null;
        IData res = new DataMap();
        Method meth = null;
        if (intfName == null || intfName.equals("")) {
            ds = new DatasetList();
            res.put("RESULT_CODE", "1001");
            res.put("RESULT_INFO", "接口标识或方法名称输入错误");
            ds.add(res);
        } else {
            IStaffRightQuery sq = new StaffRightQuery();
            // intfName must name a public method taking (IData, String, Class), such as
            // "getStaffDataRight". Any other name makes getMethod throw NoSuchMethodException to
            // the caller, and exceptions from the target come back wrapped in
            // InvocationTargetException.
            meth = sq.getClass().getMethod(intfName, new Class[] { IData.class,String.class,Class.class });
            ds = (IDataset) meth.invoke(sq, new Object[] { param,connName,daoClass });
        }
        return ds;
    }

    /**
     * The thread is neither joined nor tracked, and errors inside it are only printed.
     */
    public void updateStaffTempStaff(IData param, String connName) {
        StaffTempRightSyncRunnable tempRight = new StaffTempRightSyncRunnable(param, connName);
        Thread t = new Thread(tempRight);
        t.start();
    }

    public void updateStaffTempStaff(String staffId, String rightType, String rightCode, String connName) {
        StaffTempRightSyncRunnable tempRight = new StaffTempRightSyncRunnable(staffId, rightType, rightCode, connName);
        Thread t = new Thread(tempRight);
        t.start();
    }

    /**
     * Holds either a ready request map or three separate values. When param is null, run builds
     * the map from those values.
     */
    class StaffTempRightSyncRunnable implements Runnable {

        private IData param;
        private String connName;
        private String staffId;
        private String rightType;
        private String rightCode;

        public StaffTempRightSyncRunnable(IData param, String connName) {
            this.param = param;
            this.connName = connName;
        }

        public StaffTempRightSyncRunnable(String staffId, String rightType, String rightCode, String connName) {
            this.staffId = staffId;
            this.rightType = rightType;
            this.rightCode = rightCode;
            this.connName = connName;
            this.param = null;
        }

        public void run() {
            IStaffRightQuery sq = new StaffRightQuery();
            try {
                // The map built here uses the RIGHT_TYPE and RIGHT_CODE keys, which
                // updateStaffTempRight reads before their DATA_ fallbacks.
                if (param == null) {
                    param = new DataMap();
                    param.put("STAFF_ID", staffId);
                    param.put("RIGHT_TYPE", rightType);
                    param.put("RIGHT_CODE", rightCode);
                }
                sq.updateStaffTempRight(param, connName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
