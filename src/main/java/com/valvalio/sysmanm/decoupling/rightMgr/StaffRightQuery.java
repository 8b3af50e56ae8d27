/*
 * Answers staff right queries and records temporary rights, leaving all data access to
 * StaffRightQueryBean. Each query first checks the staff ID with isRightStaff, then runs the bean
 * query with the given connection name and DAO class. Every dataset returned ends with a status
 * map holding RESULT_CODE and RESULT_INFO. On failure that map is the only row; on success it
 * follows the rows found and carries code 0000.
 */
package com.valvalio.sysmanm.decoupling.rightMgr;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.common.data.impl.DatasetList;
import com.valvalio.sysmanm.decoupling.rightMgr.bean.StaffRightQueryBean;
import com.valvalio.sysmanm.decoupling.rightMgr.util.SysmStatic;

public class StaffRightQuery implements IStaffRightQuery {
	public IDataset getStaffFuncRight(IData param,String connName,Class daoClass) throws Exception{
		StaffRightQueryBean bean = new StaffRightQueryBean();
		IData result = new DataMap();
		// A failed staff check has already written its code into result, so the method returns
		// that map as the only row.
		if (!isRightStaff(bean,param,result,connName)){
			return setReturnInfo(result);
		}
		IDataset ds = bean.queryStaffFuncRight(param,connName,daoClass);
		if (ds.size() == 0){
			setResultInfo(result,"2101","不包含该员工的功能权限数据");
			return setReturnInfo(result);
		}
		
		setResultInfo(result,"0000","交互成功");
		// The status map goes after the right rows, so callers read it from the last position.
		ds.add(result);
		return ds;
	}

	public IDataset getStaffDataRight(IData param,String connName,Class daoClass) throws Exception{
		StaffRightQueryBean bean = new StaffRightQueryBean();
		IData result = new DataMap();
		if (!isRightStaff(bean,param,result,connName)){
			return setReturnInfo(result);
		}
		// Data rights also need a valid DATA_TYPE. The staff check runs first, so a staff error
		// (2001 to 2003) is reported ahead of a type error (2100).
		if (!isValidDataType(param,result)){		    
			return setReturnInfo(result);
		}
		IDataset ds = bean.queryStaffDataRight(param,connName,daoClass);
		if (ds.size() == 0){
			setResultInfo(result,"2201","不包含该员工的数据权限数据");
			return setReturnInfo(result);
		}
		setResultInfo(result,"0000","交互成功");
		ds.add(result);
		return ds;
	}

	public IDataset getStaffOPRole(IData param,String connName,Class daoClass) throws Exception{
		StaffRightQueryBean bean = new StaffRightQueryBean();
		IData result = new DataMap();
		if (!isRightStaff(bean,param,result,connName)){
			return setReturnInfo(result);
		}
		IDataset ds = bean.queryStaffOPRole(param,connName,daoClass);
		if (ds.size() == 0){
			setResultInfo(result,"2401","不包含该员工的OP角色权限数据");
			return setReturnInfo(result);
		}
		setResultInfo(result,"0000","交互成功");
		ds.add(result);
		return ds;
	}

	public IDataset getStaffMenuRight(IData param,String connName,Class daoClass) throws Exception{
		StaffRightQueryBean bean = new StaffRightQueryBean();
		IData result = new DataMap();
		if (!isRightStaff(bean,param,result,connName)){
			return setReturnInfo(result);
		}
		IDataset ds = bean.queryStaffMenuRight(param,connName,daoClass);
		if (ds.size() == 0){
			setResultInfo(result,"2101","不包含该员工的OP角色权限数据");
			return setReturnInfo(result);
		}
		setResultInfo(result,"0000","交互成功");
		ds.add(result);
		return ds;
	}
	
	/**
	 * Accepts only the five data types from SysmStatic. A null or empty value and an unknown value
	 * both give code 2100 and differ only in the message.
	 */
	public boolean isValidDataType(IData param ,IData result){
		String dataType = param.getString("DATA_TYPE");
		if (dataType == null || dataType.equals("")){
			setResultInfo(result,"2100","员工数据权限输入类型不能为空！");
			return false;
		}
		if (SysmStatic.DOMAIN_TYPE.equals(dataType) || SysmStatic.PROD_TYPE.equals(dataType) || SysmStatic.DIST_TYPE.equals(dataType) || SysmStatic.SERV_TYPE.equals(dataType) || SysmStatic.PACK_TYPE.equals(dataType)){
			return true;
		}
		setResultInfo(result,"2100","员工数据权限输入类型错误！");
		return false;
	}

	public void setResultInfo(IData results ,String resultCode ,String resultInfo){
		results.put("RESULT_CODE",resultCode);
		results.put("RESULT_INFO",resultInfo);
	}
	
	/**
	 * Checks in order: a missing or empty STAFF_ID gives 2002, no rows from queryStaff gives 2003,
	 * and DIMISSION_TAG equal to "1" gives 2001. It writes result only on failure.
	 */
	public boolean isRightStaff(StaffRightQueryBean bean ,IData param,IData result,String connName) throws Exception{
		String staffId = param.getString("STAFF_ID");
		if (staffId == null || "".equals(staffId)){
			setResultInfo(result,"2002","员工ID不能为空");
			return false;
		}
		IDataset	ds = bean.queryStaff(staffId,connName);
		if (ds == null || ds.size() ==0 ){
			setResultInfo(result,"2003","该员工ID:" + staffId + "不存在");
			return false;
		}
		// Only the first row is checked, and any other value, null included, counts as still
		// employed.
		if ("1".equals(ds.getData(0).getString("DIMISSION_TAG"))){
			setResultInfo(result,"2001",( "员工:" + staffId) + "已离职" );
			return false;
		}
		return true;
	}
	
	public IDataset setReturnInfo (IData result){
		IDataset ds = new DatasetList();
		ds.add(result);
		return ds;
	}

	/**
	 * Routes one temporary right by its type. Function and menu types go to
	 * updateStaffTempFuncRight with RIGHT_CODE. The five data types go to updateStaffTempDataRight
	 * with DATA_CODE and DATA_TYPE. Any other type, null included, does nothing.
	 */
	public void updateStaffTempRight(IData data,String connName) throws Exception {
		IData inparams = new DataMap();
		String staffId  = data.getString("STAFF_ID");
		// DATA_TYPE and DATA_CODE are passed as the defaults for RIGHT_TYPE and RIGHT_CODE.
		String rightType  = data.getString("RIGHT_TYPE",data.getString("DATA_TYPE"));
		String rightCode  = data.getString("RIGHT_CODE",data.getString("DATA_CODE"));
		StaffRightQueryBean bean = new StaffRightQueryBean();
		if (SysmStatic.FUNC_TYPE.equals(rightType) || SysmStatic.WADE_FUNC_TYPE.equals(rightType) || SysmStatic.WADE_MENU_TYPE.equals(rightType)){
			inparams.put("STAFF_ID",staffId);
			inparams.put("RIGHT_CODE",rightCode);
			bean.updateStaffTempFuncRight(inparams,connName);
		}else if(SysmStatic.DOMAIN_TYPE.equals(rightType) || SysmStatic.PROD_TYPE.equals(rightType) || SysmStatic.DIST_TYPE.equals(rightType) || SysmStatic.SERV_TYPE.equals(rightType) || SysmStatic.PACK_TYPE.equals(rightType))	{
			inparams.put("STAFF_ID",staffId);
			inparams.put("DATA_CODE",rightCode);
			inparams.put("DATA_TYPE",rightType);
			bean.updateStaffTempDataRight(inparams,connName);
		}
	}
}
