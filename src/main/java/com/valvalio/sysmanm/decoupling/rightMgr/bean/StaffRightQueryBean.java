/*
 * Looks up an employee's function, data, operation-role and menu rights, and counts uses of
 * temporary function and data grants. Each method resolves a connection name through getConnName,
 * which falls back to SysmStatic.DB_CEN1 when the name is empty, and then asks DAOManager for a
 * DAO on that connection. The four rights queries take the DAO class from the caller and call it
 * through IStaffRightQueryDao. The staff lookup and the temporary-grant methods always use
 * BaseStaffRightQueryDao. The temporary-grant methods read the grant row first and only then
 * increment its use count.
 */
package com.valvalio.sysmanm.decoupling.rightMgr.bean;

import com.valvalio.biz.bean.BizBean;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.database.dao.DAOManager;
import com.valvalio.sysmanm.decoupling.rightMgr.dao.BaseStaffRightQueryDao;
import com.valvalio.sysmanm.decoupling.rightMgr.dao.IStaffRightQueryDao;
import com.valvalio.sysmanm.decoupling.rightMgr.util.SysmStatic;

/**
 * 员工权限的查询工具
 */
public class StaffRightQueryBean extends BizBean
{   
    /**
     * 查询员工功能权限
     * @param inparam
     * @param dbName中心库名，为空时使用SysmStatic.DB_CEN1
     * @param daoClass
     * @return
     * @throws Exception
     */
     public IDataset queryStaffFuncRight(IData inparam, String dbName, Class daoClass) throws Exception{
         // The caller's daoClass must implement IStaffRightQueryDao, or this cast throws
         // ClassCastException; the same holds for the three rights queries below.
         IStaffRightQueryDao dao = (IStaffRightQueryDao) DAOManager.createDAO(daoClass, getConnName(dbName));
         return dao.queryStaffFuncRight(inparam);
     }
     
     /**
      * 查询员工数据权限
      * @param inparam
      * @param dbName中心库名，为空时使用SysmStatic.DB_CEN1
      * @param daoClass
      * @return
      * @throws Exception
      */
    public IDataset queryStaffDataRight(IData inparam, String dbName, Class daoClass) throws Exception{
        IStaffRightQueryDao dao = (IStaffRightQueryDao) DAOManager.createDAO(daoClass, getConnName(dbName));
        return dao.queryStaffDataRight(inparam);
    }
    
    /**
     * 查询员工操作角色信息
     * @param inparam
     * @param dbName中心库名，为空时使用SysmStatic.DB_CEN1
     * @param daoClass
     * @return
     * @throws Exception
     */
   public IDataset queryStaffOPRole(IData inparam, String dbName, Class daoClass) throws Exception{
       IStaffRightQueryDao dao = (IStaffRightQueryDao) DAOManager.createDAO(daoClass, getConnName(dbName));
       return dao.queryStaffOPRole(inparam);
    }
   
   /**
    * 查询员工界面菜单权限
    * @param inparam
    * @param dbName中心库名，为空时使用SysmStatic.DB_CEN1
    * @param daoClass
    * @return
    * @throws Exception
    */
   public IDataset queryStaffMenuRight(IData inparam, String dbName, Class daoClass) throws Exception{
       IStaffRightQueryDao dao = (IStaffRightQueryDao) DAOManager.createDAO(daoClass, getConnName(dbName));
       return dao.queryStaffMenuRight(inparam);
   }
   
   /**
    * 查询员工基本信息
    * @param staff_id
    * @param dbName中心库名，为空时使用SysmStatic.DB_CEN1
    * @return
    * @throws Exception
    */
   public IDataset queryStaff(String staff_id, String dbName) throws Exception{
       // Unlike the rights queries, the DAO class here is fixed, so this returns only the
       // dimission_tag column for the given staff_id.
       BaseStaffRightQueryDao dao = (BaseStaffRightQueryDao) DAOManager.createDAO(BaseStaffRightQueryDao.class, getConnName(dbName));
       return dao.queryStaff(staff_id);
   }
   
    public String getConnName(String dbName) {
        // Null and the empty string both fall back to SysmStatic.DB_CEN1; any other name, even one
        // made only of spaces, is returned unchanged.
        if(dbName != null && !dbName.equals(""))
            return dbName;
        else
            return SysmStatic.DB_CEN1;        
    }
    
    /**
     *  功能临时授权的使用方法
     * @param inparam
     * STAFF_ID  :员工工号
     * RIGHT_CODE :功能编码
     * @param dbName中心库名，为空时使用SysmStatic.DB_CEN1
     * @throws Exception
     */
    public void updateStaffTempFuncRight(IData inparam, String dbName) throws Exception
    {
        BaseStaffRightQueryDao dao = (BaseStaffRightQueryDao)DAOManager.createDAO(BaseStaffRightQueryDao.class, getConnName(dbName));
        // This is null when the staff has no grant row for RIGHT_CODE with use_tag '0', and then
        // nothing is counted.
        IData data = dao.getStaffTempFuncRight(inparam);

        if(data != null)
        {
            int iUseTimes = data.getInt("USED_TIMES");
            int iTimes = data.getInt("TIMES");

            // With USED_TIMES 2 and TIMES 3 the update runs and the stored count becomes 3; with
            // USED_TIMES 3 and TIMES 3 it is skipped. The update's SQL repeats the
            // used_times<times test, so a row changed after the read above is not pushed past its
            // limit.
            if(iUseTimes < iTimes)
            {
                dao.updateStaffTempFuncRight(inparam);
            }

            // 使用次数超过授权相当次数
            if(iUseTimes + 1 >= iTimes)
            {
                inparam.getString("STAFF_ID");
                inparam.getString("RIGHT_CODE", inparam.getString("DATA_CODE"));
            }
        }
    }
    
    /**
     * 数据权限使用的方法
     * @param inparam
     * STAFF_ID :员工工号
     * DATA_TYPE : 数据类型
     * DATA_CODE :数据编码
     * @param dbName中心库名，为空时使用SysmStatic.DB_CEN1
     * @throws Exception
     */
    public void updateStaffTempDataRight(IData inparam, String dbName) throws Exception
    {
        BaseStaffRightQueryDao dao = (BaseStaffRightQueryDao)DAOManager.createDAO(BaseStaffRightQueryDao.class, getConnName(dbName));
        // This follows the same flow as the function grant, but the row is matched on DATA_TYPE
        // and DATA_CODE, so inparam must carry those keys instead of RIGHT_CODE.
        IData data = dao.getStaffTempDataRight(inparam);

        if(data != null)
        {
            int iUseTimes = data.getInt("USED_TIMES");
            int iTimes = data.getInt("TIMES");

            // As with the function grant, a count already at TIMES leaves the row untouched, and
            // the update's own SQL condition enforces the same limit.
            if(iUseTimes < iTimes)
            {
                dao.updateStaffTempDataRight(inparam);
            }

            // 使用次数超过授权相当次数
            if(iUseTimes + 1 >= iTimes)
            {
                inparam.getString("STAFF_ID");
                inparam.getString("RIGHT_TYPE", inparam.getString("DATA_TYPE"));
                inparam.getString("RIGHT_CODE", inparam.getString("DATA_CODE"));
            }
        }
    }
    
    
}
