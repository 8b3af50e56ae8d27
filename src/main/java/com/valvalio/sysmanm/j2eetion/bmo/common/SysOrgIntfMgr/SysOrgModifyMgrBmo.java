/*
 * Changes or resets a staff member's password through one DAO opened in the constructor. Both
 * methods reject unknown staff and any staff whose DIMISSION_TAG is not "0". Both write the new
 * password with the operator's TRADE_STAFF_ID and TRADE_DEPART_ID as updater, and return the
 * staff's depart, city and eparchy codes in outBuf. The change needs the old password and may find
 * the staff by serial number. The reset needs only IN_STAFF_ID and a new password, but works only
 * for staff whose job code carries one of two accepted markers. Each returns the row count of the
 * staff-by-id lookup, and failures throw SysException.
 */
package com.valvalio.sysmanm.j2eetion.bmo.common.SysOrgIntfMgr;

import com.valvalio.biz.BizVisit;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.database.dao.DAOManager;
import com.valvalio.sysmanm.j2eetion.bmo.AbstractSysBmo;
import com.valvalio.sysmanm.j2eetion.dao.common.SysOrgIntfMgr.SysOrgModifyMgrDao;
import com.valvalio.sysmanm.j2eetion.exceptions.SysException;

public class SysOrgModifyMgrBmo extends AbstractSysBmo{

		private SysOrgModifyMgrDao dao;

		public SysOrgModifyMgrBmo(BizVisit visit) throws Exception {

				// The DAO is created for the "sys" connection and serves every method of this
				// object.
				dao = (SysOrgModifyMgrDao) DAOManager.createDAO(SysOrgModifyMgrDao.class,"sys");
		}
		/*员工密码修改    ModifyStaffPasswd*/
		public int ModifyStaffPasswd(IData inBuf, IData outBuf) throws Exception {
				String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE", "");
				String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
				String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
				String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
				String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE", strTradeEparchyCode);
				String strNo = inBuf.getString("SERIAL_NUMBER", "");
				int iResult = -1;
				String strStaffId = "";
				// Without SERIAL_NUMBER the target comes from STAFF_ID, or from TRADE_STAFF_ID if
				// that is absent, so a caller naming neither changes the operator's own password.
				if ("".equals(strNo)	|| strNo == null) {
						strStaffId = inBuf.getString("STAFF_ID", strTradeStaffId);
				} else {
						IData map = new DataMap();
						map.put("SERIAL_NUMBER", strNo);
						// Serial number lookup. When several rows match, the first row's STAFF_ID
						// is used, and the count is replaced later by the staff-by-id lookup.
						IDataset objStaff = dao.queryStaffBySerialNum(map);
						if (objStaff == null || objStaff.size() <= 0) {
								String strErrMsg = "在系统中没有此号码["	+ strNo + "]的记录，请确认！";
								throw new SysException(strErrMsg);
						}
						iResult = objStaff.size();
						strStaffId = objStaff.getData(0)
										.getString("STAFF_ID");

				}
				String strOldPasswd = inBuf.getString("PASSWD", "");
				String strNewPasswd = inBuf.getString("STAFF_PASSWD", "");
				// Both passwords are checked before the staff record is read.
				if ("".equals(strOldPasswd) || strOldPasswd == null) {
						throw new SysException("输入的原密码为空！");
				} else if ("".equals(strNewPasswd) || strNewPasswd == null) {
						throw new SysException("输入的新密码为空！");
				} else {
						IData map1 = new DataMap();
						map1.put("STAFF_ID", strStaffId);
						IDataset staffBuf = dao.queryStaffByID(map1);
						String strLinkMphone = "";
						String strDepartId = "";
						String strDepartCode = "";
						String strCityCode = "";
						String strEparchyCode = "";
						if (staffBuf == null || staffBuf.size() <= 0) {
								String strErrMsg = "在系统中没有此工号["	+ strStaffId + "]的记录，请确认！";
								throw new SysException(strErrMsg);
						}
						iResult = staffBuf.size();
						IData staff = staffBuf.getData(0);
						// Any value but "0", a missing tag included, blocks the change.
						String strDimissionTag = staff.getString("DIMISSION_TAG");
						if (!"0".equals(strDimissionTag)) {
								String strErrMsg = "此工号["	+ strStaffId	+ "]员工处于非正常工作状态（如已离职），请确认！";
								throw new SysException(strErrMsg);
						}
						strDepartId = staff.getString("DEPART_ID", "");
						strCityCode = staff.getString("CITY_CODE", "");
						strEparchyCode = staff.getString("EPARCHY_CODE", "");
						IData map2 = new DataMap();
						map2.put("STAFF_ID", strStaffId);
						map2.put("PASSWD", strOldPasswd);
						// Looks up the password row by staff id together with the supplied old
						// password; finding no row is reported as a staff member without a
						// password.
						IDataset staffPasswdBuf = dao.queryStaffPasswdByPK(map2);
						if (staffPasswdBuf == null || staffPasswdBuf.size() <= 0) {
								String strErrMsg = "此工号["	+ strStaffId+ "]员工还没有设置密码，请确认！";
								throw new SysException(strErrMsg);
						}

						IData staffPasswd = staffPasswdBuf.getData(0);
						String strTabOldPasswd = staffPasswd.getString("STAFF_PASSWD", "");
						String strTabNewPasswd = staffPasswd.getString("PASSWD", "");
						// The update runs only when the row's STAFF_PASSWD and PASSWD values
						// match. Otherwise the old password is reported as wrong and nothing is
						// written.
						if (strTabOldPasswd.equals(strTabNewPasswd)) {
								IData map3 = new DataMap();
								map3.put("STAFF_ID", strStaffId);
								map3.put("PASSWD",strNewPasswd);
								// The updater fields record the operator from the TRADE_ keys, not
								// the staff member whose password changes.
								map3.put("UPDATE_STAFF_ID", strTradeStaffId);
								map3.put("UPDATE_DEPART_ID", strTradeDepartId);
								dao.updateStaffPasswd(map3);

						} else {
								String strErrMsg = "传入的原密码不正确！请确认原密码是否输入正确输入";
								throw new SysException(strErrMsg);
						}
						// These codes come from the staff record, not from the TRADE_ input.
						outBuf.put("DEPART_ID", strDepartId);
						outBuf.put("CITY_CODE", strCityCode);
						outBuf.put("EPARCHY_CODE", strEparchyCode);

				}
				// On success this is the row count of the staff-by-id lookup, at least 1.
				return iResult;
		}


		public int RetStaffPasswd(IData inBuf, IData outBuf) throws Exception {
				String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE", "");
				String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
				String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
				String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
				String strStaffId = inBuf.getString("IN_STAFF_ID", "");
				String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE", strTradeEparchyCode);
				String strNo = inBuf.getString("SERIAL_NUMBER", "");
				int iResult = -1;

				// Unlike ModifyStaffPasswd, there is no serial number or operator fallback, and no
				// old password is asked for.
				if ("".equals(strStaffId)) {
						String strErrMsg = "在工号密码重置接口中获取参数IN_STAFF_ID为空，请确认参数IN_STAFF_ID是否正确传值！";
						throw new SysException(strErrMsg);
				}

				String strNewPasswd = inBuf.getString("STAFF_PASSWD", "");
				if ("".equals(strNewPasswd)) {
						throw new SysException("输入的新密码不能为空！");
				}

				IData map1 = new DataMap();
				map1.put("STAFF_ID", strStaffId);
				IDataset staffBuf = dao.queryStaffByID(map1);
				String strLinkMphone = "";
				String strDepartId = "";
				String strDepartCode = "";
				String strCityCode = "";
				String strEparchyCode = "";
				if (staffBuf == null || staffBuf.size() <= 0) {
						String strErrMsg = "在系统中没有此工号["	+ strStaffId	+ "]的记录，请确认！";
						throw new SysException(strErrMsg);
				}
				iResult = staffBuf.size();
				IData staff = staffBuf.getData(0);

				// Here a missing tag reads as "", which also fails the "0" check.
				String strDimissionTag = staff.getString("DIMISSION_TAG", "");
				if (!"0".equals(strDimissionTag)) {
						String strErrMsg = "此工号["	+ strStaffId	+ "]员工处于非正常工作状态（如已离职），请确认！";
						throw new SysException(strErrMsg);
				}

				String strJobCode = staff.getString("JOB_CODE", "");
				String strJob = "";
				// An empty job code is rejected with the same message as a wrong marker.
				if ("".equals(strJobCode)) {
						String strErrMsg = "此工号["	+ strStaffId+ "]不是自助终端类或邮政自助缴费类工号，不能进行工号密码重置！";
						throw new SysException(strErrMsg);
				}

				// The marker is characters 4 to 7 of the job code. "XXXXZZZDYY" yields "ZZZD" and
				// passes, "XXXXABCD" yields "ABCD" and fails, and a code shorter than 8 leaves
				// strJob empty, which fails below.
				if (strJobCode.length() >= 8) {
						strJob = strJobCode.substring(4, 8);
				}

				if (!"ZZZD".equals(strJob) && !"BKYZ".equals(strJob)) {
						String strErrMsg = "此工号["	+ strStaffId	+ "]不是自助终端类或邮政自助缴费类工号，不能进行工号密码重置！";
						throw new SysException(strErrMsg);
				}

				// By this point strJob is "ZZZD" or "BKYZ", so this block runs for every staff
				// member that passed the checks above.
				if ( !"".equals(strJob) && ("ZZZD".equals(strJob) || "BKYZ".equals(strJob))){

						strDepartId = staff.getString("DEPART_ID", "");

						strCityCode = staff.getString("CITY_CODE", "");
						strEparchyCode = staff.getString("EPARCHY_CODE", "");
						IData map3 = new DataMap();
						map3.put("STAFF_ID",strStaffId);
						map3.put("PASSWD", strNewPasswd);
						map3.put("UPDATE_STAFF_ID", strTradeStaffId);
						map3.put("UPDATE_DEPART_ID", strTradeDepartId);
						// The operator from the TRADE_ keys is recorded as updater.
						dao.updateStaffPasswd(map3);

				}

				outBuf.put("DEPART_ID", strDepartId);
				outBuf.put("CITY_CODE", strCityCode);
				outBuf.put("EPARCHY_CODE", strEparchyCode);

				// Returns the row count of the staff lookup, at least 1 when the reset happens.
				return iResult;
		}

}
