/*
 * Declares the staff right lookups and the temporary right update. Each lookup takes a request
 * map, a connection name and a DAO class, and SysStaffRightQuery calls them by method name through
 * reflection.
 */
package com.valvalio.sysmanm.decoupling.rightMgr;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;

public interface IStaffRightQuery {
	
	public IDataset getStaffFuncRight(IData param,String connName,Class daoClass) throws Exception;

	public IDataset getStaffDataRight(IData param,String connName,Class daoClass) throws Exception;
	
	public IDataset getStaffOPRole(IData param,String connName,Class daoClass) throws Exception;
	
	public IDataset getStaffMenuRight(IData param,String connName,Class daoClass) throws Exception;
	
	public void updateStaffTempRight(IData param,String connName) throws Exception;

}
