/*
 * Checks staff logins and answers staff, department, role and right queries against one DAO. The
 * login path runs CheckStaffSysLoginAuth into chkStaffSysLoginAuth, which calls ValidPasswd,
 * ValidIP (when an IP is given), ValidDate and GetRamAuthValue in that order and stops at the
 * first code that blocks login. It then builds an authentication certificate and records it
 * through RegistryLoginLog. CheckStaffSysAuthCret later resolves that certificate through
 * chkStaffSysAuthCret, StaffAuthCertManager extends or cancels it, and GetStaffInfoAuthCret maps
 * it to rights. GetStaffPasswdValid and GetStaffIpValid apply the password-age and IP rules as
 * checks that throw, and the dao field is the shared state, though several methods build their own
 * SysOrgChkMgrDao.
 */
package com.valvalio.sysmanm.j2eetion.bmo.common.SysOrgIntfMgr;

import java.security.MessageDigest;
import java.util.List;

import com.valvalio.biz.BizVisit;
import com.valvalio.biz.util.Encryptor;
import com.valvalio.bizservice.base.CSBizBean;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.common.data.impl.DatasetList;
import com.valvalio.database.dao.DAOManager;
import com.valvalio.sysmanm.j2eetion.bmo.AbstractSysBmo;
import com.valvalio.sysmanm.j2eetion.dao.common.SysOrgIntfMgr.SysOrgChkMgrDao;
import com.valvalio.sysmanm.j2eetion.exceptions.SysException;

/**
 * Entry methods take an input IData and fill an output IData or IDataset, returning a count or
 * status int and throwing SysException on most failures. The helpers chkStaffSysLoginAuth,
 * ValidPasswd, ValidIP, ValidDate, GetRamAuthValue and the certificate helpers instead return an
 * IData holding an iResult code plus a message entry, so their callers must read the code rather
 * than catch an exception.
 */
public class SysOrgChkMgrBmo extends AbstractSysBmo
{
    /**
     * Single DAO obtained from DAOManager for the "sys" source and shared by every method that
     * does not declare its own local dao; it is created once per business-object instance, when
     * the field initializer runs before the constructor body.
     */
    private SysOrgChkMgrDao dao = (SysOrgChkMgrDao) DAOManager.createDAO(
            SysOrgChkMgrDao.class, "sys");

    /**
     * The BizVisit argument is not kept; construction only runs the superclass no-arg constructor,
     * and the dao field is already set by then.
     */
    public SysOrgChkMgrBmo(BizVisit visit) throws Exception
    {
        super();
    }

    /**
     * Returns false when either side is null, so an absent value never counts as a match.
     * Otherwise both strings are encoded as UTF-8 and the byte arrays are compared with
     * MessageDigest.isEqual, which needs equal length and equal content.
     */
    private static boolean passwdMatches(String strInput, String strStored) throws Exception
    {
        if (strInput == null || strStored == null)
        {
            return false;
        }
        return MessageDigest.isEqual(strInput.getBytes("UTF-8"), strStored.getBytes("UTF-8"));
    }

    /**
     * Validates a staff member for login by record, employment state, stored password rows,
     * department and password age, then copies staff and department details into outBuf. Failures
     * throw SysException with a readable message; on success the return value is the number of
     * staff rows found for the ID.
     */
    public int GetStaffPasswdValid(IData inBuf, IData outBuf) throws Exception
    {
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                "");
        String strTransCode = inBuf.getString("TRANS_CODE_HN", "");

        int iResult = -1;
        int iGetStaff = 0;
        int iGetStaffPw = 0;

        // STAFF_ID falls back to TRADE_STAFF_ID when the request does not name the staff member
        // being checked.
        String strStaffId = inBuf.getString("STAFF_ID", strTradeStaffId);
        String strAgentPasswd = inBuf.getString("PASSWD", "");

        // For this transaction code the operator's own trade staff ID replaces any STAFF_ID the
        // request carried, so the check always concerns the caller.
        if ("ITF_CCHT_TERMINATRANS".equals(strTransCode))
        {
            strStaffId = strTradeStaffId;
        }

        IData map = new DataMap();
        map.put("STAFF_ID", strStaffId);

        // A null or empty result means the ID is unknown, and the method throws before any
        // password work is done.
        IDataset staffs = dao.queryStaffByID(map);

        if (staffs == null || staffs.size() == 0)
        {
            String strErrMsg = "在系统中没有此工号[" + strStaffId + "]的记录，请确认！";
            throw new SysException(strErrMsg);
        }
        // The row count becomes the return value, but only the first row is read for the remaining
        // checks.
        iGetStaff = staffs.size();
        IData staffBuf = staffs.getData(0);

        String strLinkMphone = "";
        String strDepartId = "";
        String strDepartCode = "";
        String strCityCode = "";
        String strEparchyCode = "";
        String strDepartName = "";
        String strStaffName = "";

        iResult = iGetStaff;
        strStaffName = staffBuf.getString("STAFF_NAME", "");

        String strDimissionTag = staffBuf.getString("DIMISSION_TAG", "");
        // A DIMISSION_TAG other than "0" rejects the staff member; a missing tag reads as ""
        // through the default and is rejected the same way.
        if (!"0".equals(strDimissionTag))
        {
            String strErrMsg = "此工号[" + strStaffId
                    + "]员工处于非正常工作状态（如已离职），请确认！";
            throw new SysException(strErrMsg);
        }
		
		// The submitted password goes into the query parameters, so the DAO query receives it
		// together with the staff ID.
		IData staffPasswdMap = new DataMap();			
        staffPasswdMap.put("STAFF_ID", strStaffId);
        staffPasswdMap.put("PASSWD", strAgentPasswd);
		IDataset staffPasswdBuf;
        			
        // X_CNVTAG equal to 1 selects the newer password query; an absent flag reads as 0 and
        // selects queryStaffPasswdByPK. Both branches turn a null result into a count of 0.
        if (inBuf.getInt("X_CNVTAG",0)==1) //按新密码方式校验
        {		
			staffPasswdBuf = dao.queryStaffNewPasswdByPK(staffPasswdMap);
	        iGetStaffPw = (staffPasswdBuf == null) ? 0 : staffPasswdBuf.size();    
		}
		else
		{
			staffPasswdBuf = dao.queryStaffPasswdByPK(staffPasswdMap);
	        iGetStaffPw = (staffPasswdBuf == null) ? 0 : staffPasswdBuf.size();    
			
		}		

        String strOldPasswd = "";
        String strNewPasswd = "";
        // With no password row the else branch throws a message saying the staff member has no
        // password set.
        if (iGetStaffPw > 0)
        {
            // Both values come from the first returned row: STAFF_PASSWD is compared with the
            // row's PASSWD through passwdMatches, and a mismatch throws a password-check failure.
            strOldPasswd = staffPasswdBuf.getData(0).getString(
                    "STAFF_PASSWD", "");
            strNewPasswd = staffPasswdBuf.getData(0).getString("PASSWD", "");
            if (!passwdMatches(strNewPasswd, strOldPasswd))
            {
                String strErrMsg = "此工号密码校验没有通过！请确认密码是否输入正确";
                throw new SysException(strErrMsg);
            }
            // These staff fields are read only after the password check passes and are copied into
            // outBuf further down.
            strLinkMphone = staffBuf.getString(
                    "SERIAL_NUMBER", "");
            strDepartId = staffBuf.getString(
                    "DEPART_ID", "");

            strCityCode = staffBuf.getString("CITY_CODE", "");
            strEparchyCode = staffBuf.getString(
                    "EPARCHY_CODE", "");

            // 增加员工所属部门的部门号
            int iGetDeptNum = 0;
            IData departMap = new DataMap();
            departMap.put("DEPART_ID", strDepartId);
            // Looks up the staff member's department by DEPART_ID; a null or empty result throws a
            // message naming both the staff ID and the department ID.
            IDataset departBuf = dao.queryDepartAllByID(departMap);

            if (departBuf != null && departBuf.size() > 0)
            {

                iGetDeptNum = departBuf.size();
                IData depart = departBuf.getData(0);
                strDepartCode = depart.getString("DEPART_CODE");
                strDepartName = depart.getString("DEPART_NAME");

                String strupdatedate = "";
                int updatedate = 0;
                //查询时间
                IData passwdData = dao.queryStaffPasswdParam(strStaffId);
				if (passwdData != null) 
				{
					strupdatedate = passwdData.getString("UPDATE_TIME");
					// UPDATE_TIME is parsed as a whole number of days, so a null or non-numeric
					// value throws NumberFormatException out of this method.
					updatedate = Integer.valueOf(strupdatedate).intValue();
					// Days left are counted against a fixed 90-day term here, not the configurable
					// term used by ValidPasswd; UPDATE_TIME "88" gives iRange 2, "95" gives -5.
					int iRange = 90 - updatedate;
					String strRange = "";
					// More than three days left gives a plain success with an empty X_RESULTINFO.
					if (iRange > 3) {
						outBuf.put("X_RECORDNUM", iResult);
						outBuf.put("X_RESULTCODE", 0);
						outBuf.put("X_RESULTINFO", "");
					} else if (iRange <= 3 && iRange >= 0) {
						strRange = String.valueOf(iRange);
						outBuf.put("X_RECORDNUM", iResult);
						outBuf.put("X_RESULTCODE", 0);
						outBuf.put("X_RESULTINFO", "用户密码还有[" + strRange
								+ "]天即将过期，请尽快设置新密码，以免影响正常的登录系统");
						outBuf.put("CLIENT_INFO1", "用户密码还有[" + strRange
								+ "]天即将过期，请尽快设置新密码，以免影响正常的登录系统");
					} else if (iRange <= 0) {
						// Reached only for a negative iRange, since zero is taken by the previous
						// branch; an expired password still gets X_RESULTCODE 0 with an expiry
						// notice rather than an exception.
						outBuf.put("X_RECORDNUM", iResult);
						outBuf.put("X_RESULTCODE", 0);
						outBuf
								.put("X_RESULTINFO", "您的密码已经过期，请尽快设置新密码，以免影响正常的登录系统");
						outBuf.put("CLIENT_INFO1", "您的密码已经过期，请尽快设置新密码，以免影响正常的登录系统");
					}
					// The staff and department details are written after whichever age branch ran,
					// so every successful return carries them.
					outBuf.put("DEPART_CODE", strDepartCode);
					outBuf.put("DEPART_ID", strDepartId);
					outBuf.put("CITY_CODE", strCityCode);
					outBuf.put("EPARCHY_CODE", strEparchyCode);
					outBuf.put("DEPART_NAME", strDepartName);
					outBuf.put("STAFF_NAME", strStaffName);
					outBuf.put("SERIAL_NUMBER_CODE", strLinkMphone);
				}
				else
				{
					// Raised when the password-age row is missing, after the department lookup
					// already succeeded.
					String strErrMsg = "获取员工密码修改时间失败！";
					throw new SysException(strErrMsg);						
				}
            }
            else
            {
                // Raised when the staff member's DEPART_ID matches no department row.
                String strErrMsg = "未发现此工号[" + strStaffId + "][" + strDepartId
                        + "]对应的部门信息！";
                throw new SysException(strErrMsg);
            }
        }
        else
        {
            // Raised when neither password query returned a row for the staff ID.
            String strErrMsg = "此工号[" + strStaffId + "]员工未设置密码，请确认！";
            throw new SysException(strErrMsg);
        }

        // Holds the number of staff rows found, set before the dimission check.
        return iResult;
    }

    /**
     * Checks whether a staff member may log in from TERM_IP using the IP whitelist switch, the
     * staff member's allow and deny address ranges, and a concurrent-login check. Each failure
     * throws SysException; the return value is the staff row count, or 1 when the staff lookup is
     * skipped.
     */
    public int GetStaffIpValid(IData inBuf, IData outBuf) throws Exception
    {
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        // ROUTE_EPARCHY_CODE defaults to the trade eparchy code rather than to an empty string.
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                strTradeEparchyCode);

        int iResult = -1;
        
        int iGetStaff = 0;

        String strStaffId = inBuf.getString("STAFF_ID", strTradeStaffId);
        String strIPAddr = inBuf.getString("TERM_IP");
        // RSRV_TAG5 is normalized so that only "1" survives; any other value, including absence,
        // becomes "0" and triggers the staff lookup below.
        String strChkStaff = inBuf.getString("RSRV_TAG5", "0");

        if (!"1".equals(strChkStaff))
        {
            strChkStaff = "0";
        }

        // With "0" the staff record must exist and have DIMISSION_TAG "0", otherwise the method
        // throws before any IP rule is evaluated.
        if ("0".equals(strChkStaff))
        {
            IData map = new DataMap();
            map.put("STAFF_ID", strStaffId);
            IDataset staffBuf = dao.queryStaffByID(map);

            if (staffBuf == null || staffBuf.size() == 0)
            {
                String strErrMsg = "在系统中没有此工号[" + strStaffId + "]的记录，请确认！";
                throw new SysException(strErrMsg);
            }

            iGetStaff = staffBuf.size();
            iResult = iGetStaff;
            String strDimissionTag = staffBuf.getData(0).getString(
                    "DIMISSION_TAG");

            if (!"0".equals(strDimissionTag))
            {
                String strErrMsg = "此工号[" + strStaffId
                        + "]员工处于非正常工作状态（如已离职），请确认！";
                throw new SysException(strErrMsg);
            }
        }
        else
        {
            // With RSRV_TAG5 "1" the staff table is not read and the result is fixed at 1.
            iResult = 1;
        }


         //查此员工是否在特权员工中，如果在直接过；
        String str_StaffId_Limit = "1";
        // The limit flag starts at "1" and is replaced by PARA_VALUE1 of the first limit row; no
        // row or an empty value leaves it at "1". Only "1" enables the concurrent-login check at
        // the end, so a row with any other value turns that check off.
        IData mapStaff = new DataMap();
        mapStaff.put("STAFF_ID", strStaffId);
        IDataset paramData = dao.queryStaffLoginStaffIdLimit(mapStaff);
        if (paramData != null && paramData.size() != 0 )
        {
        	IData staffBuf =  paramData.get(0);
        	str_StaffId_Limit = staffBuf.getString("PARA_VALUE1");        	
        } else 
        {
	    	str_StaffId_Limit = "1";        	
        }
        // An empty PARA_VALUE1 is treated like a missing row, keeping the concurrent-login check
        // enabled.
        if ("".equals(str_StaffId_Limit))
        {
	    	str_StaffId_Limit = "1";        	
        }
        
        // When the staff member's IP-limit flag trims to "1", the login IP must have a registered
        // row whose LOG_TAG is "1"; a missing row and a row with another tag raise different
        // messages.
        String ipAddrLimit = dao.queryIsIPAddrLimit(mapStaff);
        if(ipAddrLimit!=null && ipAddrLimit.trim().equals("1"))
        {
        	IData mapIPAddr = new DataMap();
        	mapIPAddr.put("IP_ADDR", strIPAddr);
        	IData data = dao.queryStaffLoginIpaddr(mapIPAddr);
        	if(data==null)
        	{
        		iResult = -1;
        		String strErrMsg = "非法登陆IP！";
        		throw new SysException(strErrMsg); 
        	}
        	else if(! "1".equals((String)data.get("LOG_TAG")))
        	{
        		iResult = -1;
        		String strErrMsg = "当前登陆IP不允许登陆！";
        		throw new SysException(strErrMsg);
        	}
        }
        
        // Per-staff address ranges. Rows with SYS_TAG "0" forbid their range, rows with SYS_TAG
        // "1" permit theirs, and rows with other tags are skipped.
        IDataset saddrs = dao.queryStaffTermIpAddrs(mapStaff);
        if(saddrs!=null && saddrs.size()>0)
        {
        	int count = 0;
        	boolean flag = false;
        	for(int i=0;i<saddrs.size();i++)
        	{
        		IData saddr = saddrs.getData(i);
        		String ip_start = (String)saddr.get("IP_START");
        		String ip_end = (String)saddr.get("IP_END");
        		String sys_tag = (String)saddr.get("SYS_TAG");

        		// The first three dotted parts are compared as trimmed text, so "010" and "10" do
        		// not match, and only the fourth part is compared numerically.
        		String[] ipStartValues = ip_start.split("\\.");
        		String[] ipEndValues = ip_end.split("\\.");
        		String ipAddrValues[] = strIPAddr.split("\\.");
        		
        		// A deny row is tested as soon as it is reached, so a matching deny range throws
        		// even if an earlier allow row matched.
        		if(sys_tag!=null && sys_tag.trim().equals("0"))
        		{
        			if( ipAddrValues[0].trim().equals(ipStartValues[0].trim())&&
        					ipAddrValues[1].trim().equals(ipStartValues[1].trim())&&
        					ipAddrValues[2].trim().equals(ipStartValues[2].trim())&&
        					ipAddrValues[0].trim().equals(ipEndValues[0].trim())&&
        					ipAddrValues[1].trim().equals(ipEndValues[1].trim())&&
        					ipAddrValues[2].trim().equals(ipEndValues[2].trim())&&
        					Integer.parseInt(
        							ipAddrValues[3].trim())>=
        								Integer.parseInt(
        										ipStartValues[3].trim())&&
        										Integer.parseInt(
                									ipAddrValues[3].trim())<=
                										Integer.parseInt(
                        										ipEndValues[3].trim())
									 )
        			{
        				iResult = -1;
        				String strErrMsg = "该工号已设定必须以指定的IP登录，您当前IP["+strIPAddr+"]无权登陆系统，请与管理员联系！";
                		throw new SysException(strErrMsg);
        			}
        		}
        		else if(sys_tag!=null && sys_tag.trim().equals("1"))
        		{
        			// Seeing at least one allow row makes the allow list binding; count records
        			// how many allow ranges contain the IP.
        			flag = true;
        			if( ipAddrValues[0].trim().equals(ipStartValues[0].trim())&&
        					ipAddrValues[1].trim().equals(ipStartValues[1].trim())&&
        					ipAddrValues[2].trim().equals(ipStartValues[2].trim())&&
        					ipAddrValues[0].trim().equals(ipEndValues[0].trim())&&
        					ipAddrValues[1].trim().equals(ipEndValues[1].trim())&&
        					ipAddrValues[2].trim().equals(ipEndValues[2].trim())&&
        					Integer.parseInt(
        							ipAddrValues[3].trim())>=
        								Integer.parseInt(
        										ipStartValues[3].trim())&&
        										Integer.parseInt(
                									ipAddrValues[3].trim())<=
                										Integer.parseInt(
                        										ipEndValues[3].trim())
									 )
        			{
        				count ++;
        			}
        		}        		
        	}
        	
        	// Rejects the login when allow rows exist but none contained the IP; with no allow
        	// rows, passing the deny rows is enough.
        	if(count<=0 && flag)
        	{
        		iResult = -1;
				String strErrMsg = "该工号已设定必须以指定的IP登录，您当前IP["+strIPAddr+"]无权登陆系统，请与管理员联系！";
        		throw new SysException(strErrMsg);
        	}
        }
        
    
    	// This block declares a local dao built with new SysOrgChkMgrDao, which hides the shared
    	// field for the rest of the block.
    	if ("1".equals(str_StaffId_Limit))
    	{
    		SysOrgChkMgrDao dao = new SysOrgChkMgrDao();
    		
    		/**
    		 * 同一机器可以同时登陆多个工号，不同机器不能使用相同工号登录
    		 */
    		
    		//该机器IP    		
    		IDataset staffLogData = dao.getStaffInTimeStafflog(strStaffId, strIPAddr); 	
    		
    		// Any row returned for this staff ID and IP rejects the login, and the IN_IP of the
    		// first row is reported as the terminal already in use.
    		if( (staffLogData!=null) && (staffLogData.size()>0) )
    		{
    			//该工号在其它IP已登录
    			String strOtherIp = staffLogData.get(0).getString("IN_IP");
    			
    			iResult = -1;
    			String strErrMsg = "该工号已经由[" + strOtherIp + "]终端IP使用，不允许多个机器同时登录，请与管理员联系！";
    			throw new SysException(strErrMsg);
    		}				
    	}

        // Still holds the value set by the staff lookup or the RSRV_TAG5 skip, since the IP checks
        // either throw or leave it unchanged.
        return iResult;
    }

    /**
     * Returns 1 and fills outBuf with staff contact, area and department details for STAFF_ID; a
     * missing staff record, a DIMISSION_TAG other than "0" or a missing department throws
     * SysException.
     */
    public int GetStaffInfoByStaffId(IData inBuf, IData outBuf)
            throws Exception
    {
        int iResult = -1;
        int iGetStaff = 0;

        String strStaffId = inBuf.getString("STAFF_ID", "");

        IData map = new DataMap();
        map.put("STAFF_ID", strStaffId);
        // STAFF_ID defaults to an empty string here, with no fallback to TRADE_STAFF_ID.
        IDataset staffBuf = dao.queryStaffByID(map);

        if (staffBuf == null || staffBuf.size() == 0)
        {
            String strErrMsg = "在系统中没有此工号[" + strStaffId + "]的记录，请确认！";
            throw new SysException(strErrMsg);
        }

        iGetStaff = staffBuf.size();
        String strLinkMphone = "";
        String strDepartId = "";
        String strDepartCode = "";
        String strCityCode = "";
        String strEparchyCode = "";
        String strStaffname = "";
        String strDepartname = "";

        IData staff = staffBuf.getData(0);
        // A missing DIMISSION_TAG does not equal "0", so it fails this check just like a
        // non-working staff member.
        String strDimissionTag = staff.getString("DIMISSION_TAG");
        if (!"0".equals(strDimissionTag))
        {

            String strErrMsg = "此工号[" + strStaffId
                    + "]员工处于非正常工作状态（如已离职），请确认！";
            throw new SysException(strErrMsg);
        }

        strLinkMphone = staff.getString(
                "SERIAL_NUMBER", "");
        strDepartId = staff.getString(
                "DEPART_ID", "");
        strCityCode = staff.getString("CITY_CODE", "");
        strEparchyCode = staff.getString(
                "EPARCHY_CODE", "");
        strStaffname = staff.getString("STAFF_NAME", "");

        IData departMap = new DataMap();
        departMap.put("DEPART_ID", strDepartId);
        // The department row supplies DEPART_CODE and DEPART_NAME; other staff fields come from
        // the staff row read above.
        IDataset departBuf = dao.queryDepartAllByID(departMap);
        if (departBuf != null && departBuf.size() > 0)
        {
            iGetStaff = departBuf.size();
            IData depart = departBuf.getData(0);
            strDepartCode = depart.getString("DEPART_CODE");
            strDepartname = depart.getString("DEPART_NAME");

            // Success is reported as 1 regardless of how many staff or department rows matched.
            iResult = 1;

            outBuf.put("SERIAL_NUMBER", strLinkMphone);
            outBuf.put("DEPART_ID", strDepartId);
            outBuf.put("CITY_CODE", strCityCode);
            outBuf.put("EPARCHY_CODE", strEparchyCode);
            outBuf.put("DEPART_CODE", strDepartCode);
            outBuf.put("STAFF_NAME", strStaffname);
            outBuf.put("DEPART_NAME", strDepartname);

            return iResult;
        }
        else
        {
            // Raised when the staff member's department ID finds no department row.
            String strErrMsg = "未发现此工号[" + strStaffId + "][" + strDepartId
                    + "]对应的部门信息！";
            throw new SysException(strErrMsg);
        }
    } 

    /**
     * Collects staff holding two job codes built from the trade eparchy code and appends them to
     * outBufs. Returns -1 when neither query finds anyone, otherwise the combined row count.
     */
    public int GetAllStaffInfoByJob(IData inBuf, IDataset outBufs)
            throws Exception
    {
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                strTradeEparchyCode);

        int iResult = -1;
        int iGetStaff1 = 0;
        int iGetStaff2 = 0;

        // Job codes are the eparchy code plus a fixed suffix; eparchy "0731" gives "0731WWJY" here
        // and "0731WWJB" below, and an empty eparchy leaves the bare suffix.
        String strJobCode = strTradeEparchyCode + "WWJY";

        IData map = new DataMap();
        map.put("JOB_CODE", strJobCode);

        IDataset staffBuf = new DatasetList();

        // Rows from the first job are kept first, so outBufs lists the WWJY staff before the WWJB
        // staff.
        IDataset staffBuf1 = dao.queryStaffByJob(map);
        if (staffBuf1 != null && staffBuf1.size() > 0)
        {
            iGetStaff1 = staffBuf1.size(); 
            iResult = iGetStaff1;
            staffBuf.addAll(staffBuf1);
        }

        strJobCode = strTradeEparchyCode + "WWJB";
        IData map1 = new DataMap();
        map1.put("JOB_CODE", strJobCode);
        IDataset staffBuf2 = dao.queryStaffByJob(map1);
        if (staffBuf2 != null && staffBuf2.size() > 0)
        {
            iGetStaff2 = staffBuf2.size();
            // iGetStaff1 stays 0 when the first query was empty, so 3 plus 2 rows give 5, and 0
            // plus 2 rows give 2.
            iResult = iGetStaff1 + iGetStaff2;
            staffBuf.addAll(staffBuf2);
        }

        // outBufs is appended to, not cleared, so entries already present stay ahead of these
        // rows.
        outBufs.addAll(staffBuf);

        return iResult;
    }
    
    /**
     * Returns the function-right rows of STAFF_ID (falling back to TRADE_STAFF_ID) in outBufs,
     * after the same optional staff check controlled by RSRV_TAG5 as in GetStaffIpValid.
     */
    public int GetStaffRightCodeByStaff(IData inBuf, IDataset outBufs) throws Exception
    {
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                strTradeEparchyCode);
        int iResult = -1;
        int iGetStaff = 0;

        String strStaffId = inBuf.getString("STAFF_ID", strTradeStaffId);
        // Any RSRV_TAG5 other than "1" is treated as "0" and makes the staff record and
        // DIMISSION_TAG check mandatory.
        String strChkStaff = inBuf.getString("RSRV_TAG5", "0");

        if (!"1".equals(strChkStaff))
        {
            strChkStaff = "0";
        }

        if ("0".equals(strChkStaff))
        {
            IData map = new DataMap();
            map.put("STAFF_ID", strStaffId);
            IDataset staffBuf = dao.queryStaffByID(map);

            if (staffBuf == null || staffBuf.size() == 0)
            {
                String strErrMsg = "在系统中没有此工号[" + strStaffId + "]的记录，请确认！";
                throw new SysException(strErrMsg);
            }

            iGetStaff = staffBuf.size();
            iResult = iGetStaff;
            String strDimissionTag = staffBuf.getData(0).getString(
                    "DIMISSION_TAG");

            if (!"0".equals(strDimissionTag))
            {
                String strErrMsg = "此工号[" + strStaffId
                        + "]员工处于非正常工作状态（如已离职），请确认！";
                throw new SysException(strErrMsg);
            }
        }
        else
        {
            // Skipping the staff check sets the result to 1, which stands only if the right query
            // below returns null.
            iResult = 1;
        }

        IData map = new DataMap();
        map.put("STAFF_ID", strStaffId);

        // A non-null result replaces the return value with its size, so a staff member with no
        // rights returns 0 even after passing the staff check.
        IDataset staffFuncRights = dao.queryStaffFuncRight(map);

        if (staffFuncRights != null)
        {
            iResult = staffFuncRights.size();
            outBufs.addAll(staffFuncRights);
        }

        return iResult;
    }

    /**
     * Collects function rights attached to the eparchy's WWJY and WWJB job codes into outBufs.
     * Returns -1 when both are empty, otherwise the combined row count.
     */
    public int GetBatchStaffRightByJob(IData inBuf, IDataset outBufs)
            throws Exception
    {
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                strTradeEparchyCode);

        int iResult = -1;
        // Same job-code construction as GetAllStaffInfoByJob, so both methods select the same pair
        // of jobs for an eparchy.
        String strJobCode = strTradeEparchyCode + "WWJY";

        IDataset staffFuncRights = new DatasetList();

        IData map = new DataMap();
        map.put("JOB_CODE", strJobCode);
        IDataset staffFuncRights1 = dao.queryStaffFuncByJob(map);

        if (staffFuncRights1 != null && staffFuncRights1.size() > 0)
        {
            iResult = staffFuncRights1.size();
            staffFuncRights.addAll(staffFuncRights1);
        }

        strJobCode = strTradeEparchyCode + "WWJB";
        IData map1 = new DataMap();
        map1.put("JOB_CODE", strJobCode);
        IDataset staffFuncRights2 = dao.queryStaffFuncByJob(map1);

        if (staffFuncRights2 != null && staffFuncRights2.size() > 0)
        {
            // The sum is taken before addAll, so it counts rows from both queries; when the first
            // query was empty the accumulating list has size 0 and only the second count remains.
            iResult = staffFuncRights.size() + staffFuncRights2.size();
            staffFuncRights.addAll(staffFuncRights2);
        }

        // Rows are appended after any existing entries in outBufs, first-job rights first.
        outBufs.addAll(staffFuncRights);

        return iResult;
    }

    /**
     * Resolves a staff member from the phone number in IN_PHONE and writes trade-context keys plus
     * department name and address into outBuf. Returns 1 on success and throws on an empty number
     * or when no staff row matches.
     */
    public int GetStaffInfoByNo(IData inBuf, IData outBuf) throws Exception
    {
        String str_no = inBuf.getString("IN_PHONE", "");
        int iResult = -1;
        // An empty number is rejected before any query is made.
        if ("".equals(str_no))
        {
            throw new SysException("接入号码为空");
        }
        IData map = new DataMap();
        map.put("SERIAL_NUMBER", str_no);
        // Only the first staff row for the serial number is used when several match.
        IDataset staffs = dao.queryStaffBySerialNum(map);
        if (staffs == null || staffs.size() == 0)
        {
            String strErrMsg = "在系统中没有此号码[" + str_no + "]的记录，请确认！";
            throw new SysException(strErrMsg);
        }
        iResult = 1;
        IData staff = staffs.getData(0);
        	
        	// RSVALUE2 fills both TRADE_EPARCHY_CODE and ROUTE_EPARCHY_CODE, and RSVALUE1 fills
        	// TRADE_CITY_CODE, so the output can be fed to methods that read these trade keys.
        	outBuf.put("TRADE_EPARCHY_CODE",
        			staff.getString("RSVALUE2", ""));
        	outBuf.put("TRADE_CITY_CODE",
        			staff.getString("RSVALUE1", ""));
        	outBuf.put("TRADE_DEPART_ID",
        			staff.getString("DEPART_ID", ""));
        	outBuf.put("TRADE_STAFF_ID",
        			staff.getString("STAFF_ID", ""));
        	outBuf.put("ROUTE_EPARCHY_CODE",
        			staff.getString("RSVALUE2", ""));        	
        	outBuf.put("TRADE_STAFF_NAME",
        			staff.getString("STAFF_NAME", ""));
            //add addr,departid, departname
        	 String departId = staff.getString("DEPART_ID", "");
            // DEPART_ID, DEPART_NAME and ADDRESS are written in every case; they come from the
            // department row when one is found and are empty strings otherwise.
            if (!"".equals(departId))
            {
                IData departmap = new DataMap();
                departmap.put("DEPART_ID", departId);
                // DEPART_ID in outBuf is taken from the department row, replacing nothing set
                // earlier because the trade department ID uses a different key.
                IDataset departs = dao.queryDepartByADDR(departmap);
                if (departs != null && departs.size() > 0)
                {
                    IData depart = departs.getData(0);
                    outBuf.put("DEPART_ID",
                            depart.getString("DEPART_ID", ""));
                    outBuf.put("DEPART_NAME",
                            depart.getString("DEPART_NAME", ""));
                    outBuf.put("ADDRESS", 
                            depart.getString("ADDRESS", ""));
                }
                else
                {
                    outBuf.put("DEPART_ID",
                            "");
                    outBuf.put("DEPART_NAME",
                            "");
                    outBuf.put("ADDRESS", 
                            "");
                }
            }
            else
            {
                // A staff row without a department ID gets the same empty department fields as a
                // failed department lookup.
                outBuf.put("DEPART_ID",
                        "");
                outBuf.put("DEPART_NAME",
                        "");
                outBuf.put("ADDRESS", 
                        "");
            }
        	 
        return iResult;
    }

    /**
     * Copies every column of the first department row for TRADE_DEPART_ID into outBuf and returns
     * the number of matching rows; no match throws SysException.
     */
    public int GetDepartInfo(IData inBuf, IData outBuf) throws Exception
    {
        String str_depart = inBuf.getString("TRADE_DEPART_ID", "");

        int iResult = -1;
        
        IData map = new DataMap();
        map.put("DEPART_ID", str_depart);
        IDataset departs = dao.queryDepartByID(map);
        if (departs != null && departs.size() > 0)
        {
            iResult = departs.size();
            // putAll copies the whole row, so outBuf receives whatever columns queryDepartByID
            // returns, overwriting keys of the same name.
            outBuf.putAll(departs.getData(0));
        }
        else
        {
            String strErrMsg = "在系统中没有此部门[" + str_depart + "]的记录，请确认！";
            throw new SysException(strErrMsg);
        }

        return iResult;
    }

    //综合接入平台增加工号登陆权限管理
    public int CheckStaffSysLoginAuth(IData inBuf, IData outBuf) throws Exception
    {
        // Login entry point. It reads STAFF_ID, PASSWD and IN_IP, runs chkStaffSysLoginAuth, and
        // turns the code into X_RESULTCODE, X_RECORDNUM, AUTH_CERT and X_RESULTINFO in outBuf
        // instead of throwing.
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                strTradeEparchyCode);
        
        log.debug("进入CheckStaffSysLoginAuth函数");
        
        //返回的错误标志
        int iResult = 0;
        //检验工号
        String str_StaffId = inBuf.getString("STAFF_ID", "");
        //检验密码
        String str_StaffPasswd = inBuf.getString("PASSWD", "");
        //检验IP
        String str_StaffLoginIp = inBuf.getString("IN_IP", "");
        //认证
        String str_AuthCert = "";
        //错误信息
        String str_ErrorMsg = "";
        
        // The helper returns its outcome in data rather than by exception, so every result,
        // success or failure, reaches the mapping below.
        IData result = chkStaffSysLoginAuth(str_StaffId, str_StaffPasswd, str_StaffLoginIp);        
        iResult = result.getInt("iResult");
        str_ErrorMsg = result.getString("strErrMsg");
        str_AuthCert = result.getString("authCert");

        //返回结果
        if (iResult >= 0)
        {           
            // A non-negative code is a full success: the certificate is returned with code 0 and
            // one record.
            outBuf.put("X_RESULTCODE", 0);
            outBuf.put("X_RECORDNUM", 1);
            outBuf.put("AUTH_CERT", str_AuthCert);
            outBuf.put("X_RESULTINFO", "登录认证校验成功！");
        }
        else
        {		
	        //对于密码快到期或初始化密码的情况，仍填入认证码发送回去
			if( iResult != -9 && iResult != -44)
			{									            	
	            // Blocking failures keep their own negative code in X_RESULTCODE, but the method
	            // itself returns -1.
	            outBuf.put("X_RESULTCODE", iResult);        
	            outBuf.put("X_RESULTINFO", "[认证]" + str_ErrorMsg);
	            
	            // Codes -9 (password close to expiry) and -44 (initial password) fall outside this
	            // branch because the helper still issued a certificate for them.
	            iResult = -1;				
			}
			else
			{
	            // For -9 and -44 the login counts as a success with a certificate. AUTH_CERT is
	            // also written back into inBuf for later steps that read the request, the warning
	            // text goes into X_RESULTINFO, and the return value stays -9 or -44.
	            outBuf.put("X_RESULTCODE", 0);
	            outBuf.put("X_RECORDNUM", 1);
	            outBuf.put("AUTH_CERT", str_AuthCert);
	            
	            //同时将认证码写入输入参数
	            inBuf.put("AUTH_CERT", str_AuthCert);
	            
	            outBuf.put("X_RESULTINFO", "[认证]" + str_ErrorMsg);
			}
        }      
        log.debug("退出CheckStaffSysLoginAuth函数");
        
        return iResult;
    }
    
    
    //登录时检验工号密码
    public IData chkStaffSysLoginAuth(
	        String strStaffId, 
	        String strStaffPasswd,
	        String strStaffIp
        	) throws Exception
    {
    	//错误的判断标志
	    int iResult = 0;
	    //错误的信息
	    String strErrMsg = "";
	    //生成的认证码
	    String strAuthCert = "";
	    //返回值
	    IData data = new DataMap();
	    // Runs the login checks for one staff member and, when they pass, generates and records an
	    // authentication certificate. The result map always holds strErrMsg, iResult and authCert;
	    // authCert stays empty on every failure path.
	    data.put("strErrMsg",strErrMsg);
	    data.put("iResult",iResult);
	    data.put("authCert",strAuthCert);
	    
        // An empty staff ID returns -1 at once; no query is made.
        if ("".equals(strStaffId))
        {
            strErrMsg = "传入认证的工号不能为空！";
            iResult = -1;
            
            data.put("strErrMsg",strErrMsg);
    	    data.put("iResult",iResult);
            
            return data;
        }
        
        // An empty password returns -1 before the staff record is read.
        if ("".equals(strStaffPasswd))
        {
            strErrMsg = "传入认证的密码不能为空！";
            iResult = -1;
           
            data.put("strErrMsg",strErrMsg);
    	    data.put("iResult",iResult);
            
            return data;
        }

        //判断此工号是否有效
        IData map = new DataMap();
        map.put("STAFF_ID", strStaffId);       
        // queryValidStaffByID covers both a missing and a departed staff member, which share one
        // message.
        IDataset staffBuf = dao.queryValidStaffByID(map);          
        if ((staffBuf == null) || (staffBuf.size() == 0))
        {
            strErrMsg = "该员工不存在或已离职!";
            iResult = -1;
            
            data.put("strErrMsg",strErrMsg);
    	    data.put("iResult",iResult);
            
            return data;
        }
        
        //判断此工号是否被系统锁定
        IData map1 = new DataMap();
        // These fixed values select an active login lock on this staff member; any returned row
        // means the account is locked and login is refused with -1.
        map1.put("RIGHT_CODE", "STAFF_UNLOG_FLAG");
        map1.put("OPERED_STAFF_ID", strStaffId);     
        map1.put("RIGHT_ATTR", "S");     
        map1.put("OPER_TYPE", "");
		map1.put("RIGHT_TYPE", "7000");        
        map1.put("USE_TAG", "2");
        IDataset staffLockLog = dao.queryStaffLockLog(map1);
          
        if ((staffLockLog != null) && (staffLockLog.size() > 0))
        {
            strErrMsg = "该工号已被系统锁定，不能登录，请与管理员联系！";
            iResult = -1;
            
            data.put("strErrMsg",strErrMsg);
    	    data.put("iResult",iResult);
            
            return data;
        }
	
	    //检验密码(ValidPasswd)
        IData passwdData = ValidPasswd(strStaffId,strStaffPasswd);
        // ValidPasswd returns 0, -1 (expired), -8 (wrong, empty, missing or default password), -9
        // (close to expiry) or -44 (initial password).
        strErrMsg = passwdData.getString("strErrMsg");
        iResult = passwdData.getInt("iResult");
        // Codes -1 and -8 end the login here without checking IP or time window.
        if ((iResult == -1) || (iResult == -8))
        {
            //此时的闭包有可能-1也可能是-8，此时不用继续，直接返回
            data.put("strErrMsg",strErrMsg);
    	    data.put("iResult",iResult);        
            log.debug(iResult);
            
            return data;
        }
        else if ( (iResult == -9) || (iResult == -44) )
        {
            //密码以后就要到期了，需要返回该错误标志
            data.put("strErrMsg",strErrMsg);
    	    // For -9 and -44 the warning is stored now and the checks continue. The later local
    	    // iResult reassignments do not touch data unless a later step fails, so the warning
    	    // code survives into the returned map.
    	    data.put("iResult",iResult);        
        }
       
        // An empty IP skips ValidIP entirely, including the whitelist, address ranges and
        // concurrent-login check.
        if (!"".equals(strStaffIp))//如果没有IP，则不做员工IP限制
        {
        	//检验IP(ValidIP)
	        IData ipData = ValidIP(strStaffId,strStaffIp);
	        // Only -1 from ValidIP blocks; it is the only failure code that method produces.
	        strErrMsg = ipData.getString("strErrMsg");
	        iResult = ipData.getInt("iResult");
	        if (iResult == -1)
	        {
	            data.put("strErrMsg",strErrMsg);
	    	    data.put("iResult",iResult);        
	            
	            return data;
	        }
        }
	        
        //检验日期时间(ValidDate)
        IData dateData = ValidDate(strStaffId);
        // ValidDate returns -1 when the current date or time falls outside the staff member's
        // allowed window.
        strErrMsg = dateData.getString("strErrMsg");
        iResult = dateData.getInt("iResult");
        if (iResult == -1)
        {
            data.put("strErrMsg",strErrMsg);
    	    data.put("iResult",iResult);        
            
            return data;
        }
	
        //生成随机数(RamAuthValue)
        IData ramAuthValue = GetRamAuthValue();
        // The random value from GetRamAuthValue is appended to the certificate below, so a null
        // value stops the login with -1.
        iResult = ramAuthValue.getInt("iResult");
        strErrMsg = ramAuthValue.getString("strErrMsg");
        String strReturnRamValue = ramAuthValue.getString("str_ReturnRamValue");
        if (iResult == -1)
        {
            data.put("strErrMsg",strErrMsg);
    	    data.put("iResult",iResult);        
            
            return data;
        }
         	
     	// 根据随机数生成认证码
        String strRamId = "";
        // The generated ID serves twice: as the input to encryption and as the LOG_ID of the login
        // record.
        try
        {
            // A failure to generate the ID is raised as a SysException instead of being returned
            // in data.
            strRamId = dao.getRamId();
        }
        catch (Exception e)
        {
            throw new SysException("登录认证：生成认证ID出错！");
        }
        // The certificate starts as the encrypted form of the generated ID.
        strAuthCert = Encryptor.fnEncrypt(strRamId,"ENCRYPT_KEY_PLACEHOLDER");
        if ((strAuthCert != null) && (strAuthCert.length() > 0))
        {
        	// Encrypted text is cut to its first 20 characters; a 32-character result keeps 20, a
        	// 12-character result is kept whole.
        	if (strAuthCert.length() >= 20)
        	{
        		strAuthCert = strAuthCert.substring(0, 20);	
        	}        	
        	// The random value is appended, so the final certificate is up to 20 encrypted
        	// characters followed by the random value.
        	strAuthCert += strReturnRamValue;
        }
        else
        {
            strErrMsg = "认证码加密失败！[" + strStaffId + "]";
            iResult = -1;
            
            data.put("strErrMsg",strErrMsg);
    	    data.put("iResult",iResult);        
            
            return data;
        }	 
    	    
	    //插入该随机数、认证码等
        boolean bResult = RegistryLoginLog(strStaffId, strStaffIp,strRamId, strAuthCert);
        // RegistryLoginLog either returns true or throws, so a logging failure normally leaves
        // this method as an exception.
        if (!bResult)
        {
            iResult = -1;
            
            data.put("strErrMsg","记录登录日志失败！");
    	    data.put("iResult",iResult);        
            
            return data;
        }
        log.debug(iResult);
        // The certificate is stored only after the log record is written, so callers never receive
        // a certificate that was not registered.
        data.put("authCert",strAuthCert);
        
        return data;
    }

    /*
     * 验证工号密码是否在有限期内
     */
    public IData ValidPasswd(String strStaffId, String strStaffPasswd) throws Exception
    {
        // Checks the submitted password against the stored one and applies the default-password,
        // expiry, near-expiry and initial-password rules, returning the first rule that fires as
        // an iResult code with a message. A result of 0 with an empty message means no rule fired.
        String str_ResultInfo = "";
        int iResult = 0;
        IData data = new DataMap();
        
        //取得员工密码期限配置
        IData pwdterm = dao.getStaffLoginPasswdTerm(strStaffId);
        //员工密码有效天数
        int iStaffPasswdDayCount = 90;
        //员工密码快到期提醒天数
        int iStaffHintDayCount = 3;
        // Term and notice default to 90 and 3 days; a configuration row overrides each value only
        // when its field is non-blank.
        String strStaffPasswdDayCount = "90";
        String strStaffHintDayCount = "3";
        // A non-numeric PASSWD_TERM or PASSWD_NOTIFY throws NumberFormatException out of the
        // method.
        if(pwdterm!=null)
        {
        	strStaffPasswdDayCount = pwdterm.getString("PASSWD_TERM");
        	strStaffHintDayCount = pwdterm.getString("PASSWD_NOTIFY");
        	// Blank values keep the defaults, so a row with only PASSWD_NOTIFY set still uses the
        	// 90-day term.
        	if (strStaffPasswdDayCount != null
        			&& strStaffPasswdDayCount.trim().length() > 0)
        	{
        		iStaffPasswdDayCount = Integer
        				.parseInt(strStaffPasswdDayCount);
        	}
        	if (strStaffHintDayCount != null
        			&& strStaffHintDayCount.trim().length() > 0)
        	{
        		iStaffHintDayCount = Integer
        				.parseInt(strStaffHintDayCount);
        	}
        }
        
        // The same row supplies the stored password and its age in UPDATE_TIME; a null row returns
        // -8 at the end of the method.
        IData staffpwd = dao.queryStaffPasswdParam(strStaffId);
        
        if (staffpwd != null)
        {
        	String str_temstaffpasswd = staffpwd.getString("STAFF_PASSWD");

        	// An empty stored password is refused with -8 before any comparison.
        	if ("".equals(str_temstaffpasswd))
        	{
        		str_ResultInfo = "用户密码为空，系统拒绝登录！";
        		iResult = -8;
                
                data.put("strErrMsg",str_ResultInfo);
        	    data.put("iResult",iResult);
        		return data;
        	}
        	else {
        		// 比较密码
        		if (!passwdMatches(strStaffPasswd, str_temstaffpasswd))
        		{
        			// A mismatch between the submitted and stored password returns -8.
        			str_ResultInfo = "用户登陆输入密码不正确！";
        			iResult = -8;
                    
                    data.put("strErrMsg",str_ResultInfo);
            	    data.put("iResult",iResult);        			
        			return data;
        		}
        		else {
        			/**
        			 * 是否能用初始化密码登录SBS
        			 * 
        			 * 即工号的密码若为初始化密码，则必须先用随机密码登录系统
        			 */
                    String defaultPasswd = dao.getStaffDefaultPasswd(strStaffId);                                    
        			// The PARA_VALUE2 of this row decides whether a default or expired password
        			// must be replaced through the random-password function; with no row the flag
        			// stays "0".
        			IData staffPasswdSBS = dao.getStaffPasswdSBS(strStaffId);
        			String logRamPasswdFlag = "0";
        			if(staffPasswdSBS!=null)
        			{
        				logRamPasswdFlag = staffPasswdSBS.getString("PARA_VALUE2","0");
        			}                
        			String loginStaffPasswd = strStaffPasswd;        			       			
        			// The default password is compared with the submitted text using equals. When
        			// it matches and the flag is "1", login is refused with -8 so the staff member
        			// must use a random password first.
        			if (
        					(defaultPasswd!=null && defaultPasswd.equals(loginStaffPasswd)) && 
        					(logRamPasswdFlag!=null && "1".equals(logRamPasswdFlag))
        				)
        			{
        				str_ResultInfo = "用户初次登陆系统，请使用“随机密码”功能获取员工密码！";
        				iResult = -8;
        				
        				data.put("strErrMsg",str_ResultInfo);
                	    data.put("iResult",iResult);        			
        				
        				return data;
        			}
        			
           			/**
        			 * 密码是否能延展使用 
        			 */        			
        			String isStaffPasswdExplock = dao.getIsStaffPasswdExplock(strStaffId);
            		
        			// 密码有效期(UPDATE_TIME:更新日期)
        			String strRealPasswdDay = staffpwd.getString(
        					"UPDATE_TIME");
                    // UPDATE_TIME is read as the number of days since the password was set; a null
                    // or non-numeric value throws NumberFormatException.
                    int iRealStaffPasswdDayCount = Integer
                    	.parseInt(strRealPasswdDay);

        			// Expired means strictly more days than the term: with a 90-day term, 90 days
        			// still passes and 91 days fails.
        			if (iRealStaffPasswdDayCount > iStaffPasswdDayCount)
        			{
        				//先判断初始化密码校验的标志
        				if(logRamPasswdFlag!=null && "1".equals(logRamPasswdFlag))
        				{
        					// The random-password flag is tested first, so with flag "1" this
        					// message wins over the extension setting.
        					str_ResultInfo = "用户设置密码超过[" 
                            	+ strStaffPasswdDayCount 
                            	+ "]天未更新，已经过期，使用“随机密码”功能获取新密码！";        					
        					
        					iResult = -1;
        					
        					data.put("strErrMsg",str_ResultInfo);
                    	    data.put("iResult",iResult);        			
        					
        					return data;   
        				}
        				//再判断密码过期处理的标志
        				if(isStaffPasswdExplock!=null && "0".equals(isStaffPasswdExplock.trim()))
        				{
        					// An extension flag trimming to "0" asks the staff member to change
        					// the password first; a null flag or any other value falls through to
        					// the generic expiry message.
        					str_ResultInfo = "用户设置密码超过[" 
                            	+ strStaffPasswdDayCount 
                            	+ "]天未更新，已经过期，请先修改密码，再进系统！";        					
        					
        					iResult = -1;
        					
        					data.put("strErrMsg",str_ResultInfo);
                    	    data.put("iResult",iResult);        			
        					
        					return data;   
        				}
        				
        				// Every expired case returns -1, which chkStaffSysLoginAuth treats as
        				// blocking.
        				str_ResultInfo = "用户设置密码超过[" 
                            + strStaffPasswdDayCount 
                            + "]天未更新，已经过期，不能登录，请与管理员联系！";
        				iResult = -1;
        				
        				data.put("strErrMsg",str_ResultInfo);
                	    data.put("iResult",iResult);        			
        				
        				return data;
        			}
        			else {
        				// 密码离到期有"iStaffHintDayCount"天
        				if (iStaffPasswdDayCount - iRealStaffPasswdDayCount <= iStaffHintDayCount) 
        				{
        					// Days left = term minus age; with term 90 and notice 3, an age of 88
        					// gives 2 and returns -9 with "[2]" in the message.
        					int iRange = iStaffPasswdDayCount
                            	- iRealStaffPasswdDayCount;
        					
        					// Zero days left uses the "expires tomorrow" wording instead of a day
        					// count.
        					if(iRange==0)
        					{
        						str_ResultInfo = "您的密码明天过期，请尽快设置新密码，以免影响正常的登录系统！";
        					}
        					else
        					{
        						str_ResultInfo = "您的密码还有[" + iRange + "]天即将过期，请尽快设置新密码，以免影响正常的登录系统！";
        					}
        					// -9 returns before the initial-password check below, so a password
        					// near expiry is never reported as -44.
        					iResult = -9;
        					
        					data.put("strErrMsg",str_ResultInfo);
                    	    data.put("iResult",iResult);        			
        					
        					return data;    	 
        				}
        				
						/**
						 * 判断员工密码是否是初始密码，并提示修改密码
						 */					    
        			    String str_StaffPasswd_Init_Modify = "0";
        			    // The initial-password check runs only when this setting trims to "1"; a
        			    // null or blank value keeps the default "0" and skips it.
        			    String isStaffPasswdInitMod = dao.getIsStaffPasswdInitMod(strStaffId);
        			    if (isStaffPasswdInitMod != null && isStaffPasswdInitMod.trim().length() > 0)
        			    {
        			    	str_StaffPasswd_Init_Modify = isStaffPasswdInitMod;
        			    }
        			    if (str_StaffPasswd_Init_Modify!=null && str_StaffPasswd_Init_Modify.trim().equals("1"))
        			    {
        			    	// isStaffInitPasswd decides whether the stored password is still the
        			    	// initial one; when it is, the method returns -44.
        			    	boolean isInitPasswd = dao.isStaffInitPasswd(strStaffId);
        			    	if(isInitPasswd)
        			    	{
	        			        str_ResultInfo = "您的密码为初始化密码，请修改您的密码后，再办理相关业务。";
	        			        iResult = -44;
	        			        
	        			        data.put("strErrMsg",str_ResultInfo);
        		        	    data.put("iResult",iResult);
	        			        
	        			        return data;
        			    	}
        			    }
        			}
        		}		        		
        	}
        }        	
        else {
            // A missing password row is treated like a wrong password, with -8.
            str_ResultInfo = "获取不到登陆员工的密码！";
            iResult = -8;
            
            data.put("strErrMsg",str_ResultInfo);
    	    data.put("iResult",iResult);
            
            return data;              
        }
        
        // Reached only when no rule fired, so iResult is 0 and the message empty.
        data.put("strErrMsg",str_ResultInfo);
	    data.put("iResult",iResult);
        
        return data;     
    }
	
    //验证员工登陆IP是否有效
    public IData ValidIP(String staff_id, String ip_addr) throws Exception
    {
        // Applies the same IP whitelist, address-range and concurrent-login rules as
        // GetStaffIpValid, but reports a failure as iResult -1 with a message instead of throwing,
        // and skips the staff-record lookup.
        String str_ResultInfo = "";
        int iResult = 0;
        IData data = new DataMap();
        
        /* 判断是否在特权员工列表中 */
        //查此员工是否在特权员工中，如果在直接过；
        String str_StaffId_Limit = "1";
        // The limit flag is derived exactly as in GetStaffIpValid: PARA_VALUE1 of the first row,
        // with "1" used when there is no row or the value is empty.
        IData mapStaff = new DataMap();
        mapStaff.put("STAFF_ID", staff_id);
        IDataset paramData = dao.queryStaffLoginStaffIdLimit(mapStaff);
        if (paramData != null && paramData.size() != 0 )
        {
        	IData data1 =  paramData.get(0);
        	str_StaffId_Limit = data1.getString("PARA_VALUE1");        	
        } else 
        {
	    	str_StaffId_Limit = "1";        	
        }
        // An empty PARA_VALUE1 keeps the concurrent-login check enabled.
        if ("".equals(str_StaffId_Limit))
        {
	    	str_StaffId_Limit = "1";        	
        }
        
    	/* 判断是否在允许的IP列表*/ 
        String ipAddrLimit = dao.queryIsIPAddrLimit(mapStaff);
        // With the IP-limit flag "1" the IP must exist in the login-IP table with LOG_TAG "1"; a
        // missing row and a disabled row get different messages.
        if(ipAddrLimit!=null && ipAddrLimit.trim().equals("1"))
        {
	        	IData mapIPAddr = new DataMap();
	        	mapIPAddr.put("IP_ADDR", ip_addr);
	        	IData data1 = dao.queryStaffLoginIpaddr(mapIPAddr);
	        	if(data1==null)
	        	{
	        		//	非法登陆IP
					str_ResultInfo = "非法登陆IP！";
					
					iResult = -1;
					
					data.put("strErrMsg",str_ResultInfo);
	        	    data.put("iResult",iResult);
	        	    
					return data;
	        	}
	        	else if(! "1".equals((String)data1.get("LOG_TAG")))
	        	{
	        		//	无效登陆IP
					str_ResultInfo = "当前登陆IP不允许登陆！";
					iResult = -1;
					
					data.put("strErrMsg",str_ResultInfo);
	        	    data.put("iResult",iResult);					
	        	    
					return data;
	        	}
        }
        /* 判断当前IP是否在允许范围内*/ 
        IDataset saddrs = dao.queryStaffTermIpAddrs(mapStaff);
        // Range rules match GetStaffIpValid: deny rows with SYS_TAG "0" fail as soon as they
        // contain the IP, and allow rows with SYS_TAG "1" must contain it at least once.
        if(saddrs!=null && saddrs.size()>0)
        {
        	int count = 0;
        	boolean flag = false;
        	for(int i=0;i<saddrs.size();i++)
        	{
        		IData saddr = saddrs.getData(i);
        		String ip_start = (String)saddr.get("IP_START");
        		String ip_end = (String)saddr.get("IP_END");
        		String sys_tag = (String)saddr.get("SYS_TAG");

        		String[] ipStartValues = ip_start.split("\\.");
        		String[] ipEndValues = ip_end.split("\\.");
        		String ipAddrValues[] = ip_addr.split("\\.");

        		// A matching deny range returns at once, ahead of any allow rows that follow it.
        		if(sys_tag!=null && sys_tag.trim().equals("0"))
        		{
        			if( ipAddrValues[0].trim().equals(ipStartValues[0].trim())&&
        					ipAddrValues[1].trim().equals(ipStartValues[1].trim())&&
        					ipAddrValues[2].trim().equals(ipStartValues[2].trim())&&
        					ipAddrValues[0].trim().equals(ipEndValues[0].trim())&&
        					ipAddrValues[1].trim().equals(ipEndValues[1].trim())&&
        					ipAddrValues[2].trim().equals(ipEndValues[2].trim())&&
        					Integer.parseInt(
        							ipAddrValues[3].trim())>=
        								Integer.parseInt(
        										ipStartValues[3].trim())&&
        										Integer.parseInt(
                									ipAddrValues[3].trim())<=
                										Integer.parseInt(
                        										ipEndValues[3].trim())
									 )
        			{
        				str_ResultInfo = "该工号已设定必须以指定的IP登录，您当前IP["+ip_addr+"]无权登陆系统，请与管理员联系！";
        				iResult = -1;
        				
        				data.put("strErrMsg",str_ResultInfo);
                	    data.put("iResult",iResult);        				
        				
        				return data;
        			}
        		}
        		else if(sys_tag!=null && sys_tag.trim().equals("1"))
        		{
        			// flag marks that the allow list applies; count holds how many allow ranges
        			// contained the IP.
        			flag = true;
        			if( ipAddrValues[0].trim().equals(ipStartValues[0].trim())&&
        					ipAddrValues[1].trim().equals(ipStartValues[1].trim())&&
        					ipAddrValues[2].trim().equals(ipStartValues[2].trim())&&
        					ipAddrValues[0].trim().equals(ipEndValues[0].trim())&&
        					ipAddrValues[1].trim().equals(ipEndValues[1].trim())&&
        					ipAddrValues[2].trim().equals(ipEndValues[2].trim())&&
        					Integer.parseInt(
        							ipAddrValues[3].trim())>=
        								Integer.parseInt(
        										ipStartValues[3].trim())&&
        										Integer.parseInt(
                									ipAddrValues[3].trim())<=
                										Integer.parseInt(
                        										ipEndValues[3].trim())
									 )
        			{
        				count ++;
        			}
        		}        		
        	}
        	
        	// Fails when allow rows exist but none contained the IP; with no allow rows only the
        	// deny rows matter.
        	if(count<=0 && flag)
        	{
        		str_ResultInfo = "该工号已设定必须以指定的IP登录，您当前IP["+ip_addr+"]无权登陆系统，请与管理员联系！";
        		iResult = -1;
        		
        		data.put("strErrMsg",str_ResultInfo);
        	    data.put("iResult",iResult);
        	    
        		return data;
        	}
        }
        
    
    	// The local dao declared in this block hides the shared field until the block ends.
    	if ("1".equals(str_StaffId_Limit))
    	{
    		SysOrgChkMgrDao dao = new SysOrgChkMgrDao();
    		
    		/**
    		 * 同一机器可以同时登陆多个工号，不同机器不能使用相同工号登录
    		 */
    		
    		//该机器IP    		
    		IDataset staffLogData = dao.getStaffInTimeStafflog(staff_id, ip_addr); 	
    		
    		// Any row for this staff ID and IP fails the check, and the IN_IP of the first row is
    		// named as the terminal already in use.
    		if( (staffLogData!=null) && (staffLogData.size()>0) )
    		{
    			//该工号在其它IP已登录
    			String strOtherIp = staffLogData.get(0).getString("IN_IP");
    			
    			str_ResultInfo = "该工号已经由[" + strOtherIp + "]终端IP使用，不允许多个机器同时登录，请与管理员联系！";
    			iResult = -1;
    			
    			data.put("strErrMsg",str_ResultInfo);
        	    data.put("iResult",iResult);
        	    
    			return data;
    		}				
    	}

        // Reached only when every check passed, so iResult is 0 and the message empty.
        data.put("strErrMsg",str_ResultInfo);
	    data.put("iResult",iResult);

        return data;
    }
	
	//验证日期时间内 是否有权限
    public IData ValidDate(String staff_id) throws Exception
    {
        // Checks the current time reported by the database row against the staff member's allowed
        // date range and daily time window. No configured window, meaning a null row, passes with
        // 0.
        String str_ResultInfo = "";
        int iResult = 0;
        IData data = new DataMap();        
        data.put("strErrMsg",str_ResultInfo);
	    data.put("iResult",iResult);
	    
        // One row carries the current time as SYSDT and the window as STARTDT, ENDDT, STARTTM and
        // ENDTM.
        IData dateData = dao.getStaffLoginDate(staff_id);
        
		if(dateData!=null)
		{       	
			String temsysdate = (String)dateData.get("SYSDT");
			String temstartdate = (String)dateData.get("STARTDT");
			String temenddate = (String)dateData.get("ENDDT");
			String temstarttime = (String)dateData.get("STARTTM");
			String temendtime = (String)dateData.get("ENDTM");
			
			// SYSDT's first eight characters are the date and the rest the time, both compared as
			// strings against the limits inclusively. The time window applies on each day of the
			// range: with STARTTM "080000" and ENDTM "180000", a time of "075959" fails on any
			// date. A window whose start is later than its end matches no time.
			boolean result = temsysdate.substring(0,8).compareTo(temstartdate.substring(0,8))>=0 && 
							 temsysdate.substring(0,8).compareTo(temenddate.substring(0,8))<=0 && 
							 temsysdate.substring(8).compareTo(temstarttime)>=0 && 
							 temsysdate.substring(8).compareTo(temendtime)<=0;			
			// The refusal message slices STARTDT and ENDDT into year, month and day and the times
			// into hour, minute and second, so these fields must hold at least eight and six
			// characters.
			if (!result)
			{
				// 员工登陆日期时间限制	
				str_ResultInfo = "您的工号已被限制在以下时间内登陆："
						+ temstartdate.substring(0,4) + "年" 
						+ temstartdate.substring(4,6) + "月" 
						+ temstartdate.substring(6,8) + "日" 
						+ temstarttime.substring(0,2) + "时" 
						+ temstarttime.substring(2,4) + "分" 
						+ temstarttime.substring(4,6) + "秒至" 
						+ temenddate.substring(0,4) + "年" 
						+ temenddate.substring(4,6) + "月" 
						+ temenddate.substring(6,8) + "日" 
						+ temendtime.substring(0,2) + "时" 
						+ temendtime.substring(2,4) + "分" 
						+ temendtime.substring(4,6)	+ "秒。请与系统管理员联系！";
				// -1 is the only failure code here and is treated as blocking by
				// chkStaffSysLoginAuth.
				iResult = -1;
				
				data.put("strErrMsg",str_ResultInfo);
	    	    data.put("iResult",iResult);   				
			
				return data;
			}
		}
        
        return data;
	}
    
    //获取随机数
    public IData GetRamAuthValue() throws Exception
    {
        // Fetches the random value appended to a new certificate; a null value from the DAO
        // returns -1, otherwise 0 with the value under str_ReturnRamValue.
        String str_ResultInfo = "";
        int iResult = 0;
        String str_ReturnRamValue = "";
        IData data = new DataMap();
        
        str_ReturnRamValue = dao.getRamAuthValue();
		
        if( str_ReturnRamValue == null )
        {
            str_ResultInfo = "获取随机数发生异常！";
            iResult = -1;
            
            data.put("strErrMsg",str_ResultInfo);
    	    data.put("iResult",iResult);  
            
            return data;
        }
        
        // The success map carries no strErrMsg entry, only the value and the code.
        iResult=0;
        data.put("str_ReturnRamValue",str_ReturnRamValue);     	    
        data.put("iResult",iResult);
        
        return data;
    }
    
    //登录认证日志
    public boolean RegistryLoginLog(
	        String strStaffId, 
	        String strStaffIp,
	        String strLogId,
	        String strAuthCert
	        )throws Exception  
    {
        // Writes the login record that ties a certificate to the staff member and terminal IP.
        int iAuthCertRange = 30;
        // A fresh local dao hides the shared field inside this method.
        SysOrgChkMgrDao dao = new SysOrgChkMgrDao();        
        IData data = new DataMap();   
        
        // LOG_ID is the same generated ID that was encrypted to build the certificate, so the
        // record and the certificate share that ID.
        data.put("LOG_ID", strLogId);
        data.put("STAFF_ID", strStaffId);
        data.put("SUBSYS_CODE", "CSS");
        data.put("IN_IP", strStaffIp);
        data.put("REMARK", "[客服登录调用]");
        data.put("AUTH_CERT", strAuthCert);
        
        // Any failure surfaces as an exception from createStaffAuthCert; otherwise the method
        // returns true.
        dao.createStaffAuthCert(data);
        return true;
    }
    
    //系统校验工号认证码
    public IData chkStaffSysAuthCret(String strAuthCert)throws Exception  
    {
        //检验标志		
        int iResult = 0;
        //返回工号
        String strStaffId = "";
        //返回员工部门
        String strDepartId = "";
        //返回员工部门的地区
        String strCityCode = "";
        //返回员工部门的地市
        String strEparchyCode = "";
        //返回的错误信息
        String str_ResultInfo = "";
        
        // Resolves a certificate to its staff member, department, city code and eparchy code. Each
        // failure puts iResult -1 and a message under str_ResultInfo (not strErrMsg), and the
        // success path adds only the staff, department, city and eparchy entries.
        IData data = new DataMap();
    
        // An empty certificate is refused before any lookup.
        if ("".equals(strAuthCert))
        {
            str_ResultInfo = "传入的凭证号不能为空！";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;
        }	
    	
    	SysOrgChkMgrDao dao = new SysOrgChkMgrDao();        
        // A null lookup result covers both an unknown certificate and one that has been cancelled,
        // reported with one message.
        IData staffCert = dao.getStaffByAuthCert(strAuthCert);
        if (staffCert == null)
        {
            str_ResultInfo = "该凭证号不存在或者已经失效！[" + strAuthCert + "]";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;
        }
        
       // strStaffId is stored before it is validated, so a blank-ID failure still carries the
       // blank value under that key.
       strStaffId = staffCert.getString("STAFF_ID");
       data.put("strStaffId",strStaffId);
        
        if ((strStaffId == null) || (strStaffId.trim().length() == 0))
        {
            str_ResultInfo = "该凭证号不存在或者已经失效！[" + strAuthCert + "]";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;
        }

        //查询此工号是否有效
        IData staff = dao.getValidStaffById(strStaffId);        
        // The staff member must still be valid; a departed or missing staff member fails with the
        // staff ID in the message.
        if (staff == null)
        {
            str_ResultInfo = "该凭证号对应的员工不存在或者已经离职！[" + strStaffId + "]";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;
        }
        // strDepartId is stored before the department lookup, so a department failure still
        // returns it.
        strDepartId = staff.getString("DEPART_ID");
        data.put("strDepartId",strDepartId);

    	
    	// The department must be valid; AREA_CODE and RSVALUE2 of its row become the city and
    	// eparchy codes.
    	IData depart = dao.getValidDepartById(strDepartId);
        if (depart == null)
        {
            str_ResultInfo = "该凭证号对应的员工部门不存在或者已经失效！";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;
        }        	

        // City comes from AREA_CODE and eparchy from RSVALUE2 of the department row.
        strCityCode = depart.getString("AREA_CODE");
        strEparchyCode=depart.getString("RSVALUE2");
        data.put("strCityCode",strCityCode);
        data.put("strEparchyCode",strEparchyCode);

        return data;
    }
    
    //延期校验工号认证码
    public IData postPoneAuthCert(String strAuthCert)throws Exception
    {
        // Extends an existing certificate by the configured step and logs the extension; a
        // successful result keeps iResult 0 and an empty message.
        int iResult = 0;
        String str_ResultInfo = "";
        IData data = new DataMap();
        data.put("iResult",iResult);
		data.put("str_ResultInfo",str_ResultInfo);
    	
        if ("".equals(strAuthCert))
        {
            str_ResultInfo = "传入的凭证号不能为空！";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;
        }

    	SysOrgChkMgrDao dao = new SysOrgChkMgrDao();
    	// The certificate must resolve to a record with a STAFF_ID; a missing record or a null ID
    	// returns -1.
    	IData staffCert = dao.getStaffByAuthCert(strAuthCert);
    	if (staffCert == null)
    	{
            str_ResultInfo = "该凭证号不存在或者已经失效！[" + strAuthCert + "]";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;    		
    	}    		

        // The staff ID attached to the certificate is written into the extension log entry below.
        String strBossStaffId = staffCert.getString("STAFF_ID");
        if (strBossStaffId == null)
        {
            str_ResultInfo = "该凭证号不存在或者已经失效！[" + strAuthCert + "]";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;
        }
        
        // The step comes from the DAO and is parsed as an integer, so a null or non-numeric value
        // throws NumberFormatException before the certificate is touched.
        String strAuthCertStep = dao.getAuthCertStep();
        int iAuthCertStep = Integer.valueOf(strAuthCertStep).intValue();
        
        String strOperId = "";
        try
        {
            // A failure while extending is turned into a SysException, so the caller sees an
            // exception, not iResult -1.
            dao.postAuthCert(strAuthCert, iAuthCertStep);
        }
        catch (Exception e)
        {
            throw new SysException("凭证延期：延期凭证出错！");
        }
        
    	try
		{
			// The log entry is written after the extension; a failure while generating its ID or
			// inserting it throws a SysException about the operation-log ID.
			strOperId = dao.getRamId();
		
			IData data1 = new DataMap();
			data1.put("strOperId",strOperId);
			data1.put("strAuthCert",strAuthCert);
			data1.put("strBossStaffId",strBossStaffId);
			dao.createCertLog(data1);

	        return data;
		}
		catch (Exception e)
		{
			throw new SysException("凭证延期：生成操作日志ID出错！");
		}
    }
    
    //注销工号
    public IData logOutStaffAuthCert(String strAuthCert)throws Exception
    {        
        // Cancels a certificate by looking up its log record and handing both to the DAO; a
        // successful result keeps iResult 0 and an empty message.
        int iResult = 0;
        String str_ResultInfo = "";
        IData data = new DataMap();
        data.put("iResult",iResult);
		data.put("str_ResultInfo",str_ResultInfo);

        if ("".equals(strAuthCert))
        {
            str_ResultInfo = "传入的凭证号不能为空！";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;
        }

        SysOrgChkMgrDao dao = new SysOrgChkMgrDao();        
        // An unknown or already invalid certificate returns -1 without any update.
        IData data1 = dao.getStaffByAuthCert(strAuthCert);
        if (data1 == null)
        {
            str_ResultInfo = "该凭证号不存在或者已经失效！[" + strAuthCert + "]";
            iResult = -1;
            
            data.put("iResult",iResult);
    		data.put("str_ResultInfo",str_ResultInfo);
            
            return data;
        }
        // LOG_ID links the certificate to the login record written by RegistryLoginLog, and the
        // DAO receives it together with the certificate.
        String str_LogId = data1.getString("LOG_ID");
        
        dao.logOutStaffAuthCert(strAuthCert, str_LogId);
        
        return data;
    }
    
    //系统校验工号认证码
    public int CheckStaffSysAuthCret(IData inBuf, IData outBuf) throws Exception
    {
        // Request entry point for certificate checks: runs chkStaffSysAuthCret on AUTH_CERT and
        // turns its result into outBuf fields, returning the helper's code on success or -1 on
        // failure.
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                strTradeEparchyCode);
        
        log.debug("进入CheckStaffSysAuthCret函数");
        
        //返回的错误标志
        int iResult = 0;
        //凭证号
        String str_AuthCert = inBuf.getString("AUTH_CERT", "");
        //错误信息
        String str_ErrorMsg = "";
        
        // The helper reports failures in its map rather than by exception, so both outcomes reach
        // the mapping below.
        IData staffData = chkStaffSysAuthCret(str_AuthCert);
        

        // The message is read from str_ResultInfo, the key the certificate helpers use.
        iResult = staffData.getInt("iResult");
        String str_StaffId = staffData.getString("strStaffId");
        String str_DepartId = staffData.getString("strDepartId");
        String str_CityCode = staffData.getString("strCityCode");
        String strEparchyCode = staffData.getString("strEparchyCode");
        str_ErrorMsg = staffData.getString("str_ResultInfo");

        //返回结果
        if (iResult >= 0)
        {           
            outBuf.put("X_RESULTCODE", 0);
            outBuf.put("X_RECORDNUM", 1);
            outBuf.put("STAFF_ID", str_StaffId);
            outBuf.put("DEPART_ID", str_DepartId);
            outBuf.put("CITY_CODE", str_CityCode);
            outBuf.put("EPARCHY_CODE", strEparchyCode);
            outBuf.put("X_RESULTINFO", "凭证校验成功！");
        }
        else
        {
            // The helper's negative code is written to X_RESULTCODE, while the method returns -1.
            outBuf.put("X_RESULTCODE", iResult);        
            outBuf.put("X_RESULTINFO", "[凭证校验]" + str_ErrorMsg);
            
            iResult = -1;
        }
        
        log.debug("退出CheckStaffSysAuthCret函数");
        
        return iResult;
    }
    
    //系统凭证管理
    public int StaffAuthCertManager(IData inBuf, IData outBuf) throws Exception
    {
        // Dispatches certificate management on X_TAG: 0 extends the certificate, 1 cancels it, and
        // any other value throws. A failure reported by either helper also ends in a SysException.
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                strTradeEparchyCode);
        
        log.debug("进入StaffAuthCertManager函数");
        
        //返回的错误标志
        int iResult = 0;
        //凭证号
        String str_AuthCert = inBuf.getString("AUTH_CERT", "");
        //操作标志 0:延期,1:注销
        int i_Tag = inBuf.getInt("X_TAG", 0);
        //错误信息
        String str_ErrorMsg = "";
        
        // X_TAG defaults to 0, so a request without it extends the certificate.
        if (i_Tag == 0)
        {
        	//凭证延期
            IData data1 = postPoneAuthCert(str_AuthCert);
            iResult = data1.getInt("iResult");     
            str_ErrorMsg = data1.getString("str_ResultInfo");
        }
        else if (i_Tag == 1)
        {
        	//工号注销
            IData data2 = logOutStaffAuthCert(str_AuthCert);
            iResult = data2.getInt("iResult");     
            str_ErrorMsg = data2.getString("str_ResultInfo");
        }
        else
        {
            iResult = -1;
            str_ErrorMsg = "当前X_TAG标记不支持！";
        	throw new SysException(str_ErrorMsg);
        }
        
        //对应的返回结果
        if (iResult >= 0)
        {           
            // On success the message depends on the operation performed, and the method returns
            // the helper's code.
            outBuf.put("X_RESULTCODE", 0);
            outBuf.put("X_RECORDNUM", 1);

            if (i_Tag == 0)
            {
                outBuf.put("X_RESULTINFO", "凭证延期成功！");
            }
            else if (i_Tag == 1)
            {
                outBuf.put("X_RESULTINFO", "凭证注销成功！");
            }
            
            log.debug("退出StaffAuthCertManager函数");
            
            return iResult;
        }
        else
        {
            // outBuf is filled with the negative code and message before the exception, so a
            // caller that keeps outBuf still sees them.
            outBuf.put("X_RESULTCODE", iResult);        
            outBuf.put("X_RESULTINFO", "[凭证管理]" + str_ErrorMsg);
            iResult = -1;
            
            throw new SysException("[凭证管理]" + str_ErrorMsg);
        }
    }
    
    //根据员工信息查询员工功能角色
    public int GetStaffRoleCodeByStaff(IData inBuf, IDataset outBufs) throws Exception
    {
        // Returns the function roles of STAFF_ID (falling back to TRADE_STAFF_ID) in outBufs after
        // a mandatory staff-record and DIMISSION_TAG check; a failed check throws SysException.
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                strTradeEparchyCode);
        int iResult = -1;
        int iGetStaff = 0;

        // Unlike GetStaffRightCodeByStaff, there is no RSRV_TAG5 switch here, so the staff check
        // always runs.
        String strStaffId = inBuf.getString("STAFF_ID", strTradeStaffId);
        
        //检验员工
        IData map = new DataMap();
        map.put("STAFF_ID", strStaffId);
        // The staff row count becomes the result when the role query returns null.
        IDataset staffBuf = dao.queryStaffByID(map);

        if (staffBuf == null || staffBuf.size() == 0)
        {
            String strErrMsg = "在系统中没有此工号[" + strStaffId + "]的记录，请确认！";
            throw new SysException(strErrMsg);
        }

        iGetStaff = staffBuf.size();
        iResult = iGetStaff;
        String strDimissionTag = staffBuf.getData(0).getString(
                "DIMISSION_TAG");

        if (!"0".equals(strDimissionTag))
        {
           String strErrMsg = "此工号[" + strStaffId
              + "]员工处于非正常工作状态（如已离职），请确认！";
           throw new SysException(strErrMsg);
        }


        IData map1 = new DataMap();
        map1.put("STAFF_ID", strStaffId);
        // A non-null role result replaces the return value with its size, so a valid staff member
        // with no roles returns 0.
        IDataset staffFuncRights = dao.queryStaffFuncRole(map1);

        if (staffFuncRights != null)
        {
            iResult = staffFuncRights.size();
            outBufs.addAll(staffFuncRights);
        }

        return iResult;
    }
    
    /**
     * 根据用户手机号码得到后台系统权限信息
     */
    public int GetSysRightInfo(IData inBuf, IDataset outBufs)
            throws Exception
    {
    	// Finds the staff rows for a phone number, adds trade-context keys to each, sets the
    	// request visit to that staff member, and returns them in outBufs with their count.
    	int iResult = 0;
    	int count = 0;
        String strSerialNumber = inBuf.getString("SERIAL_NUMBER");
        String strErr = "";
        // An empty SERIAL_NUMBER throws error 309001 before any query.
        if ("".equals(strSerialNumber))
        {
        	iResult = -1;
        	throw new SysException(309001, "309001:传入的用户手机号码不能为空！");
        }
        IDataset staffList;
        try
        {
            IData map = new DataMap();
            map.put("SERIAL_NUMBER", strSerialNumber);
            // Any exception from the lookup is replaced by a generic SysException, so the DAO's
            // own error detail is not passed on.
            staffList = dao.queryStaffBySN(map);
        }
        catch (Exception e)
        {
        	// The wrapped message is fixed, without error code 309001.
        	throw new SysException("获取员工信息失败");
        }
        if (staffList != null && staffList.size() > 0)
        {
        	// count is taken once before the loop; the remove-and-insert below keeps the list size
        	// unchanged, so the bound stays valid.
        	count = staffList.size();
        	for (int i = 0; i < count; i++)
        	{
                IData staff = staffList.getData(i);
                if (staff != null)
                {
                    // CUST_MANAGER_ID of the row serves as the trade staff ID; EPARCHY_CODE fills
                    // both the trade and the route eparchy.
                    String strStaffID = staff.getString("CUST_MANAGER_ID");
                    String strTradeEparchyCode = staff.getString(
                            "EPARCHY_CODE");
                    String strTradeCityCode = staff.getString("CITY_CODE");
                    String strTradeDepartId = staff.getString("DEPART_ID");
                    
                    staff.put("TRADE_EPARCHY_CODE", strTradeEparchyCode);
                    staff.put("TRADE_CITY_CODE", strTradeCityCode);
                    staff.put("TRADE_DEPART_ID", strTradeDepartId);
                    staff.put("TRADE_STAFF_ID", strStaffID);
                    staff.put("ROUTE_EPARCHY_CODE", strTradeEparchyCode);

                    // The visit is updated for each row, so after the loop it holds the values of
                    // the last non-null row.
                    CSBizBean.getVisit().setCityCode(strTradeCityCode);
                    CSBizBean.getVisit().setDepartId(strTradeDepartId);
                    CSBizBean.getVisit().setStaffId(strStaffID);
                    CSBizBean.getVisit().setLoginEparchyCode(strTradeEparchyCode);
                    CSBizBean.getVisit().setStaffEparchyCode(strTradeEparchyCode);
                    
                    // Removing at i and inserting at i puts the updated row back in its original
                    // position.
                    staffList.remove(i);
                    
                    staffList.add(i, staff);
                }
        	}
            outBufs.addAll(staffList);
            // The return value is the number of rows found, including any null rows the loop
            // skipped.
            iResult = count;

            return iResult;
        }
        else
        {
        	// No matching staff throws error 309001 with the number in the message.
        	strErr = strErr + "未获取到服务号码对应的员工信息[" + strSerialNumber + "]";
        	throw new SysException(309001, strErr);
        }
    }
    
    /**
     * 由后台系统权限id得到用户信息
     */
    public int GetStaffInfoByRoleCode(IData inBuf, IDataset outBufs)
            throws Exception
    {
    	// Pages through staff who hold RIGHT_CODE, optionally narrowed by eparchy, department and
    	// staff name, and returns at most ROWNUM_ rows starting at index START_MAX.
    	int iResult = 0;
    	int count = 0;
        int nX_Start	= 0;
        int nX_Num		= 20;
        String strTradeDepartId = inBuf.getString("DEPART_ID", "");
        String strTradeEparchyCode = inBuf.getString("EPARCHY_CODE", "");
        String strTradeStaffName = inBuf.getString("STAFF_NAME", "");
        // RIGHT_CODE is read without a default; a null or empty code throws error 309001 at the
        // end.
        String strRightCode = inBuf.getString("RIGHT_CODE");
        // ROWNUM_ is the page size and START_MAX the zero-based start index; the error texts call
        // them X_NUM and X_START.
        int nRowNum = inBuf.getInt("ROWNUM_");
        int nStart = inBuf.getInt("START_MAX");
        // Both null and empty right codes take the else branch and throw.
        if (!"".equals(strRightCode) && strRightCode != null)
        {   
            // A negative start index throws 309002, and a page size of zero or less throws 309003.
            if( nStart < 0)
                throw new SysException(309002, "X_START必须大于等于0！");
            if( nRowNum <= 0)
                throw new SysException(309003, "X_NUM必须大于0！");

            IData map = new DataMap();
            map.put("RIGHT_CODE", strRightCode);
            map.put("EPARCHY_CODE", strTradeEparchyCode);
            map.put("DEPART_ID", strTradeDepartId);
            map.put("STAFF_NAME", strTradeStaffName);
            // The whole matching set is fetched and paged in memory, so count is the total before
            // paging.
            IDataset dataRightBuf = dao.queryStaffByRoleCode(map);
            count		= dataRightBuf.size();
            
            String strStaffID = "";
            String strStaffName = "";
            String strCityCode = "";
            String strEparchyCode = "";
            String strDepartId = "";
            String strDepartName = "";
            String strStaffPhone = "";
            
            int nNum = 0;
            
            IDataset staffList =  new DatasetList();
            // Copies rows from nStart until the list ends or nRowNum rows are taken: 45 rows,
            // start 40 and size 20 yield rows 40 to 44; a start of 45 or more yields none.
            for(int i = nStart; i < count && nNum < nRowNum; i++, nNum++){
                IData staff = dataRightBuf.getData(i);
                strStaffID = staff.getString("STAFF_ID", "");
                strStaffName = staff.getString("STAFF_NAME", "");
                strCityCode = staff.getString("CITY_CODE", "");
                strEparchyCode = staff.getString("EPARCHY_CODE", "");
                strDepartId = staff.getString("DEPART_ID", "");
                strDepartName = staff.getString("DEPART_NAME", "");
                strStaffPhone = staff.getString("SERIAL_NUMBER1", "");
                
                IData data =  new DataMap();                
                data.put("STAFF_ID", strStaffID);
                data.put("STAFF_NAME", strStaffName);
                data.put("CITY_CODE", strCityCode);
                data.put("EPARCHY_CODE", strEparchyCode);
                data.put("DEPART_ID", strDepartId);
                data.put("DEPART_NAME", strDepartName);
                data.put("SERIAL_NUMBER1", strStaffPhone);
                
                staffList.add(data);
            }
            
            outBufs.addAll(staffList);
            // The result is the number of rows on this page, not the total count.
            iResult = nNum;
            return iResult;
        }
        else
        {
            iResult = -1;
            throw new SysException(309001, "传入的角色编码不能为空！");
        }
    }
    
    /**
     * Returns the data rights of STAFF_ID (falling back to TRADE_STAFF_ID) in outBufs after a
     * mandatory staff-record and DIMISSION_TAG check; a failed check throws SysException.
     */
    public int GetStaffDataRightByStaff(IData inBuf, IDataset outBufs) throws Exception
    {
        String strTradeEparchyCode = inBuf.getString("TRADE_EPARCHY_CODE",
                "");
        String strTradeCityCode = inBuf.getString("TRADE_CITY_CODE", "");
        String strTradeDepartId = inBuf.getString("TRADE_DEPART_ID", "");
        String strTradeStaffId = inBuf.getString("TRADE_STAFF_ID", "");
        String strRouteEparchyCode = inBuf.getString("ROUTE_EPARCHY_CODE",
                strTradeEparchyCode);
        int iResult = -1;
        int iGetStaff = 0;

        String strStaffId = inBuf.getString("STAFF_ID", strTradeStaffId);

        // This map is built before the staff check but is used only for the data-right query after
        // it.
        IData map1 = new DataMap();
        map1.put("STAFF_ID", strStaffId);

        //检验员工
        IData map = new DataMap();
        map.put("STAFF_ID", strStaffId);
        IDataset staffBuf = dao.queryStaffByID(map);

        if (staffBuf == null || staffBuf.size() == 0)
        {
            String strErrMsg = "在系统中没有此工号[" + strStaffId + "]的记录，请确认！";
            throw new SysException(strErrMsg);
        }

        iGetStaff = staffBuf.size();
        iResult = iGetStaff;
        String strDimissionTag = staffBuf.getData(0).getString(
                "DIMISSION_TAG");

        if (!"0".equals(strDimissionTag))
        {
           String strErrMsg = "此工号[" + strStaffId
              + "]员工处于非正常工作状态（如已离职），请确认！";
           throw new SysException(strErrMsg);
        }

        // A non-null result replaces the return value with its size, so a staff member with no
        // data rights returns 0.
        IDataset staffDataRights = dao.queryStaffDataRight(map1);

        if (staffDataRights != null)
        {
        	iResult = staffDataRights.size();
            outBufs.addAll(staffDataRights);
        }

        return iResult;

    }
    
    /**
     * Fetches special data rights of one kind, chosen by X_TAG from 9901 to 9905, copies the
     * selected fields into outBufs and appends a summary row. Returns the number of copied rows.
     */
    public int GetStaffSpecRight(IData inBuf, IDataset outBufs)
	        throws Exception
	{
	    int iResult = 0;
	    IDataset B_Buf = new DatasetList();
	
	    String strStaffId = inBuf.getString("STAFF_ID", "");
	    int i_Tag = inBuf.getInt("X_TAG", 0);
	    String strDataCode = inBuf.getString("DATA_CODE", "");
	    String strParaCode1 = inBuf.getString("PARA_CODE1");
	    String strParaCode2 = inBuf.getString("PARA_CODE2");
	
	    // An empty STAFF_ID throws before X_TAG is checked.
	    if ("".equals(strStaffId))
	    {
	        String str_ResultInfo = "传入的员工编码不能为空！";
	        iResult = -1;
	        throw new SysException(str_ResultInfo);
	    }
	
	    // X_TAG must lie in 9901..9905 inclusive; the default of 0 fails this check and throws.
	    if (i_Tag < 9901 || i_Tag > 9905)
	    {
	        String str_ResultInfo = "传入的获取标记不正确！";
	        iResult = -1;
	        throw new SysException(str_ResultInfo);
	    }
	    else
	    {
	        log.debug(i_Tag);
	        IDataset staffRight_9901;
	        IDataset staffRight_9902;
	        IDataset staffRight_9903;
	        IDataset staffRight_9904;
	        IDataset staffRight_9905;
	
	        // The five cases differ only in which DAO query supplies the rows; each copies the
	        // same seventeen fields into a new map.
	        switch (i_Tag)
	        {
	            case 9901:
	                staffRight_9901 = dao.getStaffDataRight_9901(strStaffId);
	                if (staffRight_9901 != null && staffRight_9901.size() > 0)
	                {
	                    // The loop stops once iResult reaches 1, so at most the first row is
	                    // copied: five returned rows still give one copied row and iResult 1.
	                    for (int i = 0; i < staffRight_9901.size()
	                            && iResult < 1; iResult++, i++)
	                    {
	                        IData staffRight_9901Data = staffRight_9901.getData(i);
	                        IData data = new DataMap();
	                        data.put("STAFF_ID", staffRight_9901Data
	                                .getString("STAFF_ID"));
	                        data.put("STAFF_NAME", staffRight_9901Data
	                                .getString("STAFF_NAME"));
	                        data.put("DATA_CODE", staffRight_9901Data
	                                .getString("DATA_CODE"));
	                        data.put("DATA_NAME", staffRight_9901Data
	                                .getString("DATA_NAME"));
	                        data.put("DATA_TYPE", staffRight_9901Data
	                                .getString("DATA_TYPE"));
	                        data.put("X_DATATYPE", staffRight_9901Data
	                                .getString("X_DATATYPE"));
	                        data.put("RIGHT_TAG", staffRight_9901Data
	                                .getString("RIGHT_TAG"));
	                        data.put("X_RIGHTTAG", staffRight_9901Data
	                                .getString("X_RIGHTTAG"));
	                        data.put("RIGHT_CLASS", staffRight_9901Data
	                                .getString("RIGHT_CLASS"));
	                        data.put("OPER_SPECIAL", staffRight_9901Data
	                                .getString("OPER_SPECIAL"));
	                        data.put("RSVALUE1", staffRight_9901Data
	                                .getString("RSVALUE1"));
	                        data.put("RSVALUE2", staffRight_9901Data
	                                .getString("RSVALUE2"));
	                        data.put("ACCREDIT_TIME", staffRight_9901Data
	                                .getString("ACCREDIT_TIME"));
	                        data.put("X_ACCREDIT_STAFF_ID", staffRight_9901Data
	                                .getString("X_ACCREDIT_STAFF_ID"));
	                        data.put("REMARK", staffRight_9901Data
	                                .getString("REMARK"));
	                        data.put("CLASS_CODE", staffRight_9901Data
	                                .getString("CLASS_CODE"));
	                        data.put("END_DATE", staffRight_9901Data
	                                .getString("END_DATE"));
	
	                        // Copied rows accumulate in B_Buf ahead of the summary row added after
	                        // the switch.
	                        B_Buf.add(data);
	                    }
	                }
	                break;
	            // Same copying as 9901 with rows from the 9902 query.
	            case 9902:
	                staffRight_9902 = dao.getStaffDataRight_9902(strStaffId);
	                if (staffRight_9902 != null && staffRight_9902.size() > 0)
	                {
	                    for (int i = 0; i < staffRight_9902.size()
	                            && iResult < 1; iResult++, i++)
	                    {
	                        IData staffRight_9902Data = staffRight_9902.getData(i);
	
	                        IData data = new DataMap();
	                        data.put("STAFF_ID", staffRight_9902Data
	                                .getString("STAFF_ID"));
	                        data.put("STAFF_NAME", staffRight_9902Data
	                                .getString("STAFF_NAME"));
	                        data.put("DATA_CODE", staffRight_9902Data
	                                .getString("DATA_CODE"));
	                        data.put("DATA_NAME", staffRight_9902Data
	                                .getString("DATA_NAME"));
	                        data.put("DATA_TYPE", staffRight_9902Data
	                                .getString("DATA_TYPE"));
	                        data.put("X_DATATYPE", staffRight_9902Data
	                                .getString("X_DATATYPE"));
	                        data.put("RIGHT_TAG", staffRight_9902Data
	                                .getString("RIGHT_TAG"));
	                        data.put("X_RIGHTTAG", staffRight_9902Data
	                                .getString("X_RIGHTTAG"));
	                        data.put("RIGHT_CLASS", staffRight_9902Data
	                                .getString("RIGHT_CLASS"));
	                        data.put("OPER_SPECIAL", staffRight_9902Data
	                                .getString("OPER_SPECIAL"));
	                        data.put("RSVALUE1", staffRight_9902Data
	                                .getString("RSVALUE1"));
	                        data.put("RSVALUE2", staffRight_9902Data
	                                .getString("RSVALUE2"));
	                        data.put("ACCREDIT_TIME", staffRight_9902Data
	                                .getString("ACCREDIT_TIME"));
	                        data.put("X_ACCREDIT_STAFF_ID", staffRight_9902Data
	                                .getString("X_ACCREDIT_STAFF_ID"));
	                        data.put("REMARK", staffRight_9902Data
	                                .getString("REMARK"));
	                        data.put("CLASS_CODE", staffRight_9902Data
	                                .getString("CLASS_CODE"));
	                        data.put("END_DATE", staffRight_9902Data
	                                .getString("END_DATE"));
	
	                        B_Buf.add(data);
	                    }
	                }
	                break;
	            case 9903:
	                staffRight_9903 = dao.getStaffDataRight_9903(strStaffId);
	                if (staffRight_9903 != null && staffRight_9903.size() > 0)
	                {
	                    for (int i = 0; i < staffRight_9903.size()
	                            && iResult < 1; iResult++, i++)
	                    {
	                        IData staffRight_9903Data = staffRight_9903.getData(i);
	
	                        IData data = new DataMap();
	                        data.put("STAFF_ID", staffRight_9903Data
	                                .getString("STAFF_ID"));
	                        data.put("STAFF_NAME", staffRight_9903Data
	                                .getString("STAFF_NAME"));
	                        data.put("DATA_CODE", staffRight_9903Data
	                                .getString("DATA_CODE"));
	                        data.put("DATA_NAME", staffRight_9903Data
	                                .getString("DATA_NAME"));
	                        data.put("DATA_TYPE", staffRight_9903Data
	                                .getString("DATA_TYPE"));
	                        data.put("X_DATATYPE", staffRight_9903Data
	                                .getString("X_DATATYPE"));
	                        data.put("RIGHT_TAG", staffRight_9903Data
	                                .getString("RIGHT_TAG"));
	                        data.put("X_RIGHTTAG", staffRight_9903Data
	                                .getString("X_RIGHTTAG"));
	                        data.put("RIGHT_CLASS", staffRight_9903Data
	                                .getString("RIGHT_CLASS"));
	                        data.put("OPER_SPECIAL", staffRight_9903Data
	                                .getString("OPER_SPECIAL"));
	                        data.put("RSVALUE1", staffRight_9903Data
	                                .getString("RSVALUE1"));
	                        data.put("RSVALUE2", staffRight_9903Data
	                                .getString("RSVALUE2"));
	                        data.put("ACCREDIT_TIME", staffRight_9903Data
	                                .getString("ACCREDIT_TIME"));
	                        data.put("X_ACCREDIT_STAFF_ID", staffRight_9903Data
	                                .getString("X_ACCREDIT_STAFF_ID"));
	                        data.put("REMARK", staffRight_9903Data
	                                .getString("REMARK"));
	                        data.put("CLASS_CODE", staffRight_9903Data
	                                .getString("CLASS_CODE"));
	                        data.put("END_DATE", staffRight_9903Data
	                                .getString("END_DATE"));
	
	                        B_Buf.add(data);
	                    }
	                }
	                break;
	            case 9904:
	                staffRight_9904 = dao.getStaffDataRight_9904(strStaffId);
	                if (staffRight_9904 != null && staffRight_9904.size() > 0)
	                {
	                    for (int i = 0; i < staffRight_9904.size()
	                            && iResult < 1; iResult++, i++)
	                    {
	                        IData staffRight_9904Data = staffRight_9904.getData(i);
	
	                        IData data = new DataMap();
	                        data.put("STAFF_ID", staffRight_9904Data
	                                .getString("STAFF_ID"));
	                        data.put("STAFF_NAME", staffRight_9904Data
	                                .getString("STAFF_NAME"));
	                        data.put("DATA_CODE", staffRight_9904Data
	                                .getString("DATA_CODE"));
	                        data.put("DATA_NAME", staffRight_9904Data
	                                .getString("DATA_NAME"));
	                        data.put("DATA_TYPE", staffRight_9904Data
	                                .getString("DATA_TYPE"));
	                        data.put("X_DATATYPE", staffRight_9904Data
	                                .getString("X_DATATYPE"));
	                        data.put("RIGHT_TAG", staffRight_9904Data
	                                .getString("RIGHT_TAG"));
	                        data.put("X_RIGHTTAG", staffRight_9904Data
	                                .getString("X_RIGHTTAG"));
	                        data.put("RIGHT_CLASS", staffRight_9904Data
	                                .getString("RIGHT_CLASS"));
	                        data.put("OPER_SPECIAL", staffRight_9904Data
	                                .getString("OPER_SPECIAL"));
	                        data.put("RSVALUE1", staffRight_9904Data
	                                .getString("RSVALUE1"));
	                        data.put("RSVALUE2", staffRight_9904Data
	                                .getString("RSVALUE2"));
	                        data.put("ACCREDIT_TIME", staffRight_9904Data
	                                .getString("ACCREDIT_TIME"));
	                        data.put("X_ACCREDIT_STAFF_ID", staffRight_9904Data
	                                .getString("X_ACCREDIT_STAFF_ID"));
	                        data.put("REMARK", staffRight_9904Data
	                                .getString("REMARK"));
	                        data.put("CLASS_CODE", staffRight_9904Data
	                                .getString("CLASS_CODE"));
	                        data.put("END_DATE", staffRight_9904Data
	                                .getString("END_DATE"));
	
	                        B_Buf.add(data);
	                    }
	                }
	                break;
	            case 9905:
	                staffRight_9905 = dao.getStaffDataRight_9905(strStaffId);
	                if (staffRight_9905 != null && staffRight_9905.size() > 0)
	                {
	                    for (int i = 0; i < staffRight_9905.size()
	                            && iResult < 1; iResult++, i++)
	                    {
	                        IData staffRight_9905Data = staffRight_9905.getData(i);
	
	                        IData data = new DataMap();
	                        data.put("STAFF_ID", staffRight_9905Data
	                                .getString("STAFF_ID"));
	                        data.put("STAFF_NAME", staffRight_9905Data
	                                .getString("STAFF_NAME"));
	                        data.put("DATA_CODE", staffRight_9905Data
	                                .getString("DATA_CODE"));
	                        data.put("DATA_NAME", staffRight_9905Data
	                                .getString("DATA_NAME"));
	                        data.put("DATA_TYPE", staffRight_9905Data
	                                .getString("DATA_TYPE"));
	                        data.put("X_DATATYPE", staffRight_9905Data
	                                .getString("X_DATATYPE"));
	                        data.put("RIGHT_TAG", staffRight_9905Data
	                                .getString("RIGHT_TAG"));
	                        data.put("X_RIGHTTAG", staffRight_9905Data
	                                .getString("X_RIGHTTAG"));
	                        data.put("RIGHT_CLASS", staffRight_9905Data
	                                .getString("RIGHT_CLASS"));
	                        data.put("OPER_SPECIAL", staffRight_9905Data
	                                .getString("OPER_SPECIAL"));
	                        data.put("RSVALUE1", staffRight_9905Data
	                                .getString("RSVALUE1"));
	                        data.put("RSVALUE2", staffRight_9905Data
	                                .getString("RSVALUE2"));
	                        data.put("ACCREDIT_TIME", staffRight_9905Data
	                                .getString("ACCREDIT_TIME"));
	                        data.put("X_ACCREDIT_STAFF_ID", staffRight_9905Data
	                                .getString("X_ACCREDIT_STAFF_ID"));
	                        data.put("REMARK", staffRight_9905Data
	                                .getString("REMARK"));
	                        data.put("CLASS_CODE", staffRight_9905Data
	                                .getString("CLASS_CODE"));
	                        data.put("END_DATE", staffRight_9905Data
	                                .getString("END_DATE"));
	
	                        B_Buf.add(data);
	                    }
	                }
	                break;
	            default:
	                {
	                    String str_ResultInfo = "传入的获取标记不正确！";
	                    iResult = -1;
	                    throw new SysException(str_ResultInfo);
	                }
	        }
	    }
	
	    // The summary row reports 0 records with a "no info" text, or the copied count with an OK
	    // text; X_RESULTCODE is 0 in both cases.
	    IData OutBuf = new DataMap();
	    if (iResult == 0)
	    {
	        OutBuf.put("X_RESULTCODE", 0);
	        OutBuf.put("X_RESULTINFO", "No StaffSpecRightInfo!");
	        OutBuf.put("X_RECORDNUM", 0);
	    }
	    else
	    {
	        OutBuf.put("X_RESULTCODE", 0);
	        OutBuf.put("X_RESULTINFO", "Get StaffSpecRightInfo OK !");
	        OutBuf.put("X_RECORDNUM", iResult);
	    }
	
	    // The summary row is added last, so consumers find the data rows first and the status row
	    // at the end of outBufs.
	    B_Buf.add(OutBuf);
	    outBufs.addAll(B_Buf);
	
	    return iResult;
	}
	
	/**
     * 查询系统角色
     */
    public int GetRoleInfo(IData inBuf, IDataset outBufs) throws Exception
    {
        // Returns the staff who hold an eight-character role code, after confirming the role
        // exists; a bad length, an unknown role or a role without staff throws SysException.
        int iResult = 0;
        String strErrMsg = "";
        log.debug("进入GetStaffRole函数");
        
        String str_rolecode = inBuf.getString("ROLE_CODE", "");
        // The length check is the only format rule: "12345678" passes, while seven or nine
        // characters throw.
        if (str_rolecode.length()!=8)
        {
        	strErrMsg = "传入的角色编码位数不合法！";
	        throw new SysException(strErrMsg);
        }
        
        //查询角色
        IData map = new DataMap();   
        map.put("ROLE_CODE", str_rolecode);
        // The role must exist before its staff are looked up; only existence is checked here.
        IDataset objRoleCode = dao.queryRoleByPart(map);
        if (objRoleCode!=null && objRoleCode.size()>0)
        {
	        int count = objRoleCode.size();
			IData data = objRoleCode.getData(0);
			
	        //查询角色对应的员工信息
	        IData map1 = new DataMap();   
	        map1.put("RIGHT_CODE", str_rolecode);
	        // The role code is passed as RIGHT_CODE to the staff-role query, so roles and rights
	        // share one code space in that query.
	        IDataset staffRoleBuf = dao.queryStaffFuncRoleByRoleCode(map1);        
	        if (staffRoleBuf == null || staffRoleBuf.size() == 0)
	        {
	        	strErrMsg = "在系统中没有此角色[" + str_rolecode + "]对应的员工信息，请确认！";
		        throw new SysException(strErrMsg);
	        }
	        
	        outBufs.addAll(staffRoleBuf);  
	        // The result counts staff holding the role, not role rows.
	        iResult = staffRoleBuf.size();
        	log.debug("退出GetRoleInfo函数");
	
	        return iResult;
    	}
    	else
    	{
    		strErrMsg = "在系统中没有此角色[" + str_rolecode + "]的记录，请确认！";
		    throw new SysException(strErrMsg);
    	}
    }
    
    //获取当前系统中拥有的角色
    public int GetCurSystemRole(IData inBuf, IDataset outBufs) throws Exception
    {
        // Lists the roles of one eparchy into outBufs and returns their count; a null result
        // returns -1 instead of throwing.
        int iResult = 0;
        
        String strErrMsg = "";
        log.debug("进入GetCurSystemRole函数");
        
        String strEparchyCode = inBuf.getString("EPARCHY_CODE", "");
        
        //分地州查询角色
        IData map = new DataMap();   
        map.put("EPARCHY_CODE", strEparchyCode);
        // An empty EPARCHY_CODE is passed through unchanged, and the DAO query decides what it
        // matches.
        IDataset roleList = dao.queryRoleByEparchy(map);
        // Null maps to -1 while an empty list maps to 0, so callers can tell a failed lookup from
        // an eparchy without roles.
        if (roleList == null)
        {
            iResult = -1;
        }
        else
        {
            iResult = roleList.size();
            outBufs.addAll(roleList);
        }

        log.debug("退出GetCurSystemRole函数");
        
        return iResult;
    }
    
    //根据工号认证码得到相关信息 综合接入平台使用
    public int GetStaffInfoAuthCret(IData inBuf, IData outBuf) throws Exception
    {
        // Resolves AUTH_CERT by X_TAG: 0 returns the staff ID, 1 the system rights, 2 the menu
        // rights and 3 both; other tags, an empty certificate or an unknown certificate throw
        // SysException.
        log.debug("进入GetStaffInfoAuthCret函数");

        //返回的错误标志
        int iResult = 0;
        String str_ResultInfo = "";
        String str_staffId = "";
        String str_ErrorMsg = "";
        //凭证号
        String str_AuthCert = "";
        int i_Tag = 0; //操作标志
        IData B_Buf = new DataMap();
        
        // This local dao hides the shared field for the whole method, including the certificate
        // queries.
        SysOrgChkMgrDao dao = new SysOrgChkMgrDao(); 
        
        str_AuthCert = inBuf.getString("AUTH_CERT", "");
        i_Tag = inBuf.getInt("X_TAG", 0);
        
        if ("".equals(str_AuthCert))
        {
            str_ErrorMsg = "传入的凭证号不能为空！";
            iResult = -1;
            throw new SysException(str_ErrorMsg);
        }
        
        // X_TAG defaults to 0, so a request without it only asks for the staff ID.
        if (i_Tag == 0) /************根据认证串查员工工号**************/
        {
            IData map = new DataMap();
            map.put("AUTH_CERT",str_AuthCert);             
            // For tag 0 both a null and an empty result count as an unknown certificate.
            IDataset objAuthCert = dao.queryStaffCertByAuthCert(map);
            if(objAuthCert == null || objAuthCert.size() == 0)
            {
	            str_ErrorMsg = "该凭证号不存在或者已经失效！[" + str_AuthCert + "]";
	            iResult = -1;
	            throw new SysException(str_ErrorMsg);                              
            }
            else
            {
            	int count = objAuthCert.size();
				IData data = objAuthCert.getData(0);
				str_staffId = data.getString("STAFF_ID");
            }            
        } 
        else if (i_Tag == 1 || i_Tag == 2 ||i_Tag == 3)/************根据认证串查员工权限**************/
        {
            IData map = new DataMap();
            map.put("AUTH_CERT",str_AuthCert);
            IDataset objAuthCert = dao.queryStaffCertByAuthCert(map);

            // For tags 1 to 3 the first row of the result supplies the staff ID whose rights are
            // loaded.
            if(objAuthCert == null)
            {
	            str_ErrorMsg = "该凭证号不存在或者已经失效！[" + str_AuthCert + "]";
	            iResult = -1;
	            throw new SysException(str_ErrorMsg);                              
            }
            else
            {
            	int count = objAuthCert.size();
				IData data = objAuthCert.getData(0);
				str_staffId = data.getString("STAFF_ID");
            }
            
            // The helpers return a map whose X_RECORDNUM gives the right count, 0 when the staff
            // member has none.
            if(i_Tag==1)
            {
            	B_Buf = getStaffSysRightInfo(str_staffId);  
            	iResult = B_Buf.getInt("X_RECORDNUM",0);          	
            }
            else if(i_Tag==2)
            {
            	B_Buf = getStaffMenuRightInfo(str_staffId);
            	iResult = B_Buf.getInt("X_RECORDNUM",0);
            }
            else if(i_Tag==3)
            {
            	// Tag 3 adds the two right counts; 4 system rights and 6 menu rights give 10.
            	int iResult2 = 0;
            	B_Buf = getStaffSysRightInfo(str_staffId);  
            	iResult = B_Buf.getInt("X_RECORDNUM",0);
            	
            	IData B_Buf2 = getStaffMenuRightInfo(str_staffId);
            	iResult2 = B_Buf2.getInt("X_RECORDNUM",0);
            	
            	iResult = iResult + iResult2;
            	
            	// Merging per key: where both maps hold a List under the same key, menu entries
            	// are appended after the system entries; otherwise the menu value replaces the
            	// system one, which includes the X_ status keys.
            	for (String key : B_Buf2.keySet())
            	{
            		Object menuRights = B_Buf2.get(key);
            		if (menuRights instanceof List && B_Buf.get(key) instanceof List)
            			((List<Object>) B_Buf.get(key)).addAll((List<?>) menuRights);
            		else
            			B_Buf.put(key, menuRights);
            	}
            }            
        } 
        else
        {
	        str_ErrorMsg = "当前X_TAG标记不支持！";
	        iResult = -1;
	        throw new SysException(str_ErrorMsg);
        }

        // Results reaching this point are non-negative because every failure above throws.
        if (iResult >= 0)
        {
            outBuf.put("X_RESULTCODE", 0);
            
            if (i_Tag == 0)
            {
                outBuf.put("X_RECORDNUM", 1);
                outBuf.put("STAFF_ID", str_staffId);
                outBuf.put("X_RESULTINFO", "凭证查询成功！");
            }
            else 
            {
                outBuf.put("X_RECORDNUM", iResult);    
                outBuf.put("X_RESULTINFO", "凭证权限获取成功！");
                // putAll runs after X_RECORDNUM and X_RESULTINFO are written, so keys present in
                // B_Buf take precedence in outBuf.
                outBuf.putAll(B_Buf);
            }         
        } 
        else
        {
            outBuf.put("X_RESULTCODE", iResult);
            outBuf.put("X_RESULTINFO", "[凭证查询]" + str_ErrorMsg);
        }
        
        return iResult;
    }
    
    /**
     * Turns the staff member's system data rights into RIGHT_CODE, RIGHT_NAME, RIGHT_TYPE "1" and
     * MOD_NAME "" entries, converts them with toData and adds status keys. No rights still gives
     * X_RESULTCODE 0 with X_RECORDNUM 0.
     */
    public IData getStaffSysRightInfo(String strStaffId) throws Exception
    {
        int iResult = 0;
        IData outBuf = new DataMap();        
        IDataset B_Buf = dao.getStaffSysRightInfo(strStaffId);         
        if (B_Buf != null && B_Buf.size() != 0)
        {
            iResult = B_Buf.size();
            IDataset dataset = new DatasetList();

            for (int i = 0; i < iResult; i++)
            {
                IData staffSysRight = B_Buf.getData(i);

                IData data = new DataMap();
                // DATACODE and DATANAME become RIGHT_CODE and RIGHT_NAME; missing values become
                // empty strings.
                data.put("RIGHT_CODE", staffSysRight.getString("DATACODE","")); 
                data.put("RIGHT_NAME", staffSysRight.getString("DATANAME",""));
                data.put("RIGHT_TYPE", "1");
				data.put("MOD_NAME", "");
            
                dataset.add(data);
            }
            
            // The converted dataset replaces the empty outBuf created above, and the status keys
            // are added on top of it.
            outBuf = dataset.toData();
            outBuf.put("X_RESULTCODE", 0);
            outBuf.put("X_RESULTINFO", "Get StaffSysDataRight OK !");
            outBuf.put("X_RECORDNUM", iResult);
            
            return outBuf;
        } 
        else{
        	// An empty or null result is reported with the same code 0 as success, and only
        	// X_RECORDNUM 0 and the text show the difference.
        	outBuf.put("X_RESULTCODE", 0);
            outBuf.put("X_RESULTINFO", "No StaffSysRight!");
            outBuf.put("X_RECORDNUM", 0);
            return outBuf;	
        }
         
    }
    
    /**
     * Builds the staff member's menu rights in the same shape as getStaffSysRightInfo, tagged
     * RIGHT_TYPE "2" and carrying the module name from MODNAME.
     */
    public IData getStaffMenuRightInfo(String strStaffId) throws Exception
    {
        int iResult = 0;
        IData outBuf = new DataMap();        
        IDataset B_Buf = dao.getStaffMenuRightInfo(strStaffId); 
        if (B_Buf != null && B_Buf.size() != 0)
        {
            iResult = B_Buf.size();
            IDataset dataset = new DatasetList();

            for (int i = 0; i < iResult; i++)
            {
                IData staffSysRight = B_Buf.getData(i);

                IData data = new DataMap();
                // RIGHTCODE, RIGHT_NAME and MODNAME supply the code, name and module; missing
                // values become empty strings.
                data.put("RIGHT_CODE", staffSysRight.getString("RIGHTCODE","")); 
                data.put("RIGHT_NAME", staffSysRight.getString("RIGHT_NAME",""));
				data.put("MOD_NAME", staffSysRight.getString("MODNAME",""));
                data.put("RIGHT_TYPE", "2");
            
                dataset.add(data);
            }
            
            // As in the system-right helper, toData output replaces outBuf before the status keys
            // are set, and GetStaffInfoAuthCret merges this map key by key for tag 3.
            outBuf = dataset.toData();
            outBuf.put("X_RESULTCODE", 0);
            outBuf.put("X_RESULTINFO", "Get StaffCommFuncRight OK !");
            outBuf.put("X_RECORDNUM", iResult);
            
            return outBuf;
        } 
        else{
        	outBuf.put("X_RESULTCODE", 0);
            outBuf.put("X_RESULTINFO", "No StaffCommFuncRight!");
            outBuf.put("X_RECORDNUM", 0);
            return outBuf;	
        }
          
    }
}
