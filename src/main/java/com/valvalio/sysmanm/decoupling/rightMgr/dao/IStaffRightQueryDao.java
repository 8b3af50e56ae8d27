package com.valvalio.sysmanm.decoupling.rightMgr.dao;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;

/**
 * 员工权限DAO层接口
 */
public interface IStaffRightQueryDao
{
    /**
     * 查询员工功能权限
     * @param inparam
     * @return
     * @throws Exception
     */
    public IDataset queryStaffFuncRight(IData inparam) throws Exception;
    
    /**
     * 查询员工数据权限
     * @param inparam
     * @return
     * @throws Exception
     */
    public IDataset queryStaffDataRight(IData inparam) throws Exception;
    
    /**
     * 查询员工操作角色信息
     * @param inparam
     * @return
     * @throws Exception
     */
    public IDataset queryStaffOPRole(IData inparam) throws Exception;
    
    /**
     * 查询员工界面菜单权限
     * @param inparam
     * @return
     * @throws Exception
     */
    public IDataset queryStaffMenuRight(IData inparam) throws Exception;
    
}
