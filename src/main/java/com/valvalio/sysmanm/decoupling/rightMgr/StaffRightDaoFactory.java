/*
 * Returns one of two DAO classes, as classes rather than instances, which SysStaffRightQuery
 * passes through to the staff right queries.
 */
package com.valvalio.sysmanm.decoupling.rightMgr;

import com.valvalio.sysmanm.decoupling.rightMgr.dao.ModuleStaffRightQueryDao;
import com.valvalio.sysmanm.decoupling.rightMgr.dao.WadeStaffRightQueryDao;

public class StaffRightDaoFactory {
	public static Class getWadeStaffRightQueryDao(){
        return WadeStaffRightQueryDao.class;
    }
	
	public static Class getModuleStaffRightQueryDao(){
        return ModuleStaffRightQueryDao.class;
    }
}
