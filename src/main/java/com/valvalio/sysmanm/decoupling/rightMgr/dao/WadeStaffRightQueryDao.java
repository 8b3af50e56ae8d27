/*
 * Builds Oracle SQL that checks which function rights, data rights, operator roles and menu rights
 * a staff member holds, and runs it through the inherited queryList. Each method reads STAFF_ID
 * from the parameter map and picks one of two shapes. For "SUPERUSR" it reads the master table
 * directly. For anyone else it builds a UNION of direct grants, role grants and temporary grants.
 * The same map is passed to SQLParser, so its RIGHT_CODE, DATA_CODE and OP_ROLE_CODE values supply
 * the named binds; the methods share no state and need no call order.
 */
package com.valvalio.sysmanm.decoupling.rightMgr.dao;

import com.valvalio.biz.bean.BizDAO;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DatasetList;
import com.valvalio.database.util.SQLParser;
import com.valvalio.sysmanm.decoupling.rightMgr.util.SysmStatic;

/**
 * Grant rows use right_attr '0' for a right granted directly and '1' for a row whose code names a
 * role. Only right_tag '1' counts. A row with rsvalue1 equal to '1' is always excluded, while NULL
 * or any other value passes.
 */
public class WadeStaffRightQueryDao extends BizDAO implements IStaffRightQueryDao {

    /**
     * Returns the function rights the staff member holds that match RIGHT_CODE. UNION merges the
     * three grant sources without duplicates, so a right reachable by several paths comes back
     * once.
     */
    @Override
    public IDataset queryStaffFuncRight(IData param) throws Exception {
            SQLParser parser = new SQLParser(param);
            // A missing STAFF_ID becomes "", which never equals "SUPERUSR", so the caller falls
            // through to the grant-table query. That query then binds an empty staff id.
            String staff_id = param.getString("STAFF_ID","");
            // The superuser shortcut skips the grant tables and checks the code against
            // td_m_funcright alone.
            if (staff_id.equals("SUPERUSR")) {
                parser.addSQL("SELECT f.right_code ");
                parser.addSQL(" FROM td_m_funcright f,td_s_modfile m ");
                // The (+) outer join keeps function rights that have no matching td_s_modfile row.
                // No module column is selected, so the join does not narrow the result.
                parser.addSQL(" WHERE f.mod_code=m.mod_code(+) ");
                parser.addSQL(" AND f.right_code=:RIGHT_CODE ");
                parser.addSQL(" ORDER BY RIGHT_CODE ");
            } else {
                // First branch covers direct grants, where right_attr '0' means right_code is the
                // function right itself.
                parser.addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/ s.right_code "); //直接权限
                parser.addSQL(" FROM tf_m_stafffuncright s,td_m_funcright f,td_s_modfile m ");
                parser.addSQL(" WHERE s.right_attr='0' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND f.mod_code=m.mod_code(+) ");
                parser.addSQL(" AND s.right_code=f.right_code ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND f.right_code=:RIGHT_CODE ");
                parser.addSQL(" UNION ");
                
                // Second branch covers role grants. Here s.right_code holds a role code, which is
                // expanded through tf_m_rolefuncright into the rights that role carries.
                parser.addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/ r.right_code ");//角色权限
                parser.addSQL(" FROM tf_m_stafffuncright s,tf_m_rolefuncright r,td_s_modfile m,td_m_funcright f ");
                parser.addSQL(" WHERE s.right_attr='1' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND s.right_code=r.role_code ");
                parser.addSQL(" AND r.right_code=f.right_code ");
                parser.addSQL(" AND f.mod_code=m.mod_code(+) ");
                parser.addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                // A role-derived right is dropped when the staff member has any row of their own
                // for that right code, whatever its right_attr, right_tag or rsvalue1. For
                // example, role R grants F1 and the staff also has a direct F1 row with right_tag
                // '0'. The direct branch rejects that row on its tag and this branch rejects F1
                // here, so F1 is returned only through a temporary grant.
                parser.addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_stafffuncright ");
                parser.addSQL(" WHERE staff_id=s.staff_id ");
                parser.addSQL(" AND right_code=r.right_code) ");
                parser.addSQL(" AND s.staff_id= :STAFF_ID ");
                parser.addSQL(" AND f.right_code=:RIGHT_CODE ");
                
                //临时功能权限
                parser.addSQL(" UNION ");
                parser.addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/ s.right_code "); //临时权限
                parser.addSQL(" FROM tf_m_stafftempfuncright s,td_m_funcright f,td_s_modfile m");
                parser.addSQL(" WHERE f.mod_code=m.mod_code(+)");
                parser.addSQL(" AND s.right_code=f.right_code");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                // A temporary grant counts in two cases. With use_tag '1', sysdate must lie inside
                // start_date..end_date, both ends included. With use_tag '0', used_times must be
                // below times, so times 3 passes at used_times 2 and fails at 3. Any other use_tag
                // never matches.
                parser.addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                parser.addSQL(" AND s.staff_id= :STAFF_ID ");
                parser.addSQL(" AND f.right_code=:RIGHT_CODE ");
                // This ORDER BY follows the last UNION member, so it sorts the whole combined
                // result by the output column name.
                parser.addSQL(" ORDER BY RIGHT_CODE ");
            }
            return queryList(parser);
    }

    /**
     * Returns the data rights matching DATA_CODE for the kind named by DATA_TYPE. The kind is
     * chosen by comparing DATA_TYPE with the SysmStatic constants. Each kind has its own superuser
     * query and its own three-part UNION of direct, role and temporary grants.
     */
    @Override
    public IDataset queryStaffDataRight(IData param) throws Exception {
        SQLParser parser = new SQLParser(param);
        String staff_id = param.getString("STAFF_ID","");
        String data_type = param.getString("DATA_TYPE","");
        //按数据类型查询：区域、产品、优惠、服务、包
        if (SysmStatic.DOMAIN_TYPE.equals(data_type)) {
            // The superuser case checks DATA_CODE against every row of td_m_dataright without
            // looking at data_type.
            if (staff_id.equals("SUPERUSR")) {
                parser.addSQL(" SELECT d.data_code ");
                parser.addSQL(" FROM td_m_dataright d WHERE 1=1 ");
                parser.addSQL(" AND d.data_code=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            } else {
                // The direct-grant branch matches on code only and has no data_type condition.
                parser.addSQL(" SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s,td_m_dataright d ");
                parser.addSQL(" WHERE s.right_attr='0' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND s.data_code=d.data_code ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND d.data_code=:DATA_CODE ");
                parser.addSQL(" UNION ");
                
                parser.addSQL(" SELECT r.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s,td_m_dataright d,tf_m_roledataright r ");
                parser.addSQL(" WHERE s.right_attr='1' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND s.data_code=r.role_code ");
                parser.addSQL(" AND r.data_code=d.data_code ");
                // In the role branch, the staff row's data_type must equal the data_type of the
                // td_m_dataright row it resolves to.
                parser.addSQL(" AND s.data_type=d.data_type ");
                parser.addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                // As with function rights, a role-derived code is suppressed when the staff member
                // has their own row for it. Here that row must match both the code and the
                // data_type.
                parser.addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_staffdataright ");
                parser.addSQL(" WHERE staff_id=s.staff_id ");
                parser.addSQL(" AND data_code=r.data_code ");
                parser.addSQL(" AND data_type=r.data_type) ");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND d.data_code=:DATA_CODE ");
                //临时数据权限
                parser.addSQL(" UNION ");
                parser.addSQL(" SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_stafftempdataright s,td_m_dataright d");
                parser.addSQL(" WHERE s.data_code=d.data_code");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                parser.addSQL(" AND s.data_type=d.data_type");
                parser.addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND d.data_code=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            }
        }else if(SysmStatic.PROD_TYPE.equals(data_type)){
            if (staff_id.equals("SUPERUSR")) {
                // Product ids are selected under the alias DATA_CODE, so callers see the same
                // column name as in the grant-table branches. They are compared through to_char
                // because the bound DATA_CODE is a string.
                parser.addSQL(" SELECT d.product_id DATA_CODE ");
                parser.addSQL(" FROM td_b_product d WHERE 1=1 ");
                parser.addSQL(" AND to_char(d.product_id)=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            } else {
                // For products the grants are filtered by the literal data_type 'P' and are not
                // joined to td_b_product. A granted code is therefore returned even if no product
                // with that id exists.
                parser.addSQL(" SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s ");
                parser.addSQL(" WHERE s.right_attr='0' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND s.data_type='P' ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.data_type='P'");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                parser.addSQL(" UNION ");
                
                // Unlike the domain branch, the role branches for 'P', 'D', 'S' and 'K' have no
                // NOT EXISTS check. A role-derived code is returned even when the staff member has
                // their own row for that code with right_tag other than '1' or rsvalue1 '1'.
                parser.addSQL(" SELECT r.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s,tf_m_roledataright r ");
                parser.addSQL(" WHERE s.right_attr='1' ");
                parser.addSQL(" AND s.right_tag='1' ");
                // Only the staff row's data_type is checked; the data_type of the role's
                // tf_m_roledataright row is not compared.
                parser.addSQL(" AND s.data_code=r.role_code ");
                parser.addSQL(" AND s.data_type='P' ");
                parser.addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                //临时数据权限
                parser.addSQL(" UNION");
                parser.addSQL(" SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_stafftempdataright s ");
                parser.addSQL(" WHERE (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                parser.addSQL(" AND s.data_type='P'");
                // The temporary-grant validity rule is the same as for function rights: either an
                // inclusive date window (use_tag '1') or a use counter (use_tag '0').
                parser.addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            }
        }else if(SysmStatic.DIST_TYPE.equals(data_type)){
            if (staff_id.equals("SUPERUSR")) {
                // Discount codes follow the product pattern: to_char comparison, DATA_CODE alias,
                // and the literal data_type 'D' in the non-superuser branches.
                parser.addSQL(" SELECT d.discnt_code DATA_CODE ");
                parser.addSQL(" FROM td_b_discnt d WHERE 1=1 ");
                parser.addSQL(" AND to_char(d.discnt_code)=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            } else {
                parser.addSQL(" SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s ");
                parser.addSQL(" WHERE s.right_attr='0' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.data_type='D'");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                parser.addSQL(" UNION ");
                
                parser.addSQL(" SELECT r.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s,tf_m_roledataright r ");
                parser.addSQL(" WHERE s.right_attr='1' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND s.data_code=r.role_code ");
                parser.addSQL(" AND s.data_type='D' ");
                parser.addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                //临时数据权限
                parser.addSQL(" UNION ");
                parser.addSQL(" SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_stafftempdataright s ");
                parser.addSQL(" WHERE (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                parser.addSQL(" AND s.data_type='D'");
                parser.addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            }
        }else if(SysmStatic.SERV_TYPE.equals(data_type)){
            if (staff_id.equals("SUPERUSR")) {
                // Service ids follow the same pattern, using the literal data_type 'S'.
                parser.addSQL(" SELECT d.service_id DATA_CODE ");
                parser.addSQL(" FROM  td_b_service d WHERE 1=1 ");
                parser.addSQL(" AND to_char(d.service_id)=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            } else {
                parser.addSQL(" SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s ");
                parser.addSQL(" WHERE s.right_attr='0' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.data_type='S'");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                parser.addSQL(" UNION ");
                
                parser.addSQL(" SELECT r.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s,tf_m_roledataright r ");
                parser.addSQL(" WHERE s.right_attr='1' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND s.data_code=r.role_code ");
                parser.addSQL(" AND s.data_type='S' ");
                parser.addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                //临时数据权限
                parser.addSQL(" UNION");
                parser.addSQL("  SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_stafftempdataright s");
                parser.addSQL(" WHERE (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                parser.addSQL(" AND s.data_type='S'");
                parser.addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            }
        }else if(SysmStatic.PACK_TYPE.equals(data_type)){
            if (staff_id.equals("SUPERUSR")) {
                // Package ids follow the same pattern, using the literal data_type 'K'.
                parser.addSQL(" SELECT d.package_id DATA_CODE ");
                parser.addSQL(" FROM  td_b_package d WHERE 1=1 ");
                parser.addSQL(" AND to_char(d.package_id)=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            } else {
                parser.addSQL(" SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s ");
                parser.addSQL(" WHERE s.right_attr='0' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.data_type='K'");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                parser.addSQL(" UNION ");
                
                parser.addSQL(" SELECT r.data_code ");
                parser.addSQL(" FROM tf_m_staffdataright s,tf_m_roledataright r ");
                parser.addSQL(" WHERE s.right_attr='1' ");
                parser.addSQL(" AND s.right_tag='1' ");
                parser.addSQL(" AND s.data_code=r.role_code ");
                parser.addSQL(" AND s.data_type='K' ");
                parser.addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                //临时数据权限
                parser.addSQL(" UNION");
                parser.addSQL(" SELECT s.data_code ");
                parser.addSQL(" FROM tf_m_stafftempdataright s ");
                parser.addSQL(" WHERE (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                parser.addSQL(" AND s.data_type='K'");
                parser.addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                parser.addSQL(" AND s.staff_id=:STAFF_ID ");
                parser.addSQL(" AND s.data_code=:DATA_CODE ");
                parser.addSQL(" ORDER BY DATA_CODE ");
            }
        }else{
            // An empty or unrecognised DATA_TYPE returns an empty list without running any query,
            // even for the superuser.
            return new DatasetList(); 
        }
        return queryList(parser);
    }

    /**
     * Returns the operator role codes assigned to the staff member that match OP_ROLE_CODE.
     */
    @Override
    public IDataset queryStaffOPRole(IData param) throws Exception {
        String staff_id = param.getString("STAFF_ID","");
        SQLParser parser = new SQLParser(param);
        // The superuser branch returns every row of td_m_op_role. It applies neither the
        // OP_ROLE_CODE bind nor the validflag condition used below.
        if (staff_id.equals("SUPERUSR")) {
            parser.addSQL(" SELECT a.op_role_code ");
            parser.addSQL(" FROM td_m_op_role a ");
        } else{
            parser.addSQL(" SELECT b.op_role_code ");
            parser.addSQL(" FROM tf_m_staffoprole a, td_m_op_role b ");
            // An assignment counts only when its tf_m_staffoprole row has right_tag '1' and the
            // role definition itself has validflag '0'. Unlike the other queries here, there is no
            // role expansion, no temporary grant and no rsvalue1 check.
            parser.addSQL(" WHERE a.op_role_code = b.op_role_code ");
            parser.addSQL(" AND a.right_tag = '1' ");
            parser.addSQL(" AND b.validflag = '0'");
            parser.addSQL(" AND a.op_role_code=:OP_ROLE_CODE ");
            parser.addSQL(" AND a.staff_id=:STAFF_ID ");
        }
        return queryList(parser);
    }

    /**
     * Same three-source lookup as queryStaffFuncRight, but every branch, the superuser one
     * included, keeps only function rights whose td_m_funcright row has right_attr '0'.
     */
    @Override
    public IDataset queryStaffMenuRight(IData param) throws Exception {
        SQLParser parser = new SQLParser(param);
        String staff_id = param.getString("STAFF_ID","");
        if (staff_id.equals("SUPERUSR")) {
            parser.addSQL(" SELECT f.right_code ");
            parser.addSQL(" FROM td_m_funcright f,td_s_modfile m ");
            parser.addSQL(" WHERE f.mod_code=m.mod_code(+) ");
            // In td_m_funcright, right_attr '0' is a separate flag from the staff grant row's
            // right_attr. Both must be '0' in the direct branch.
            parser.addSQL(" AND f.right_attr='0' ");
            parser.addSQL(" AND f.right_code=:RIGHT_CODE ");
            parser.addSQL(" ORDER BY RIGHT_CODE ");
        } else {
            parser.addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/  s.right_code "); //节点资源 直接权限 
            parser.addSQL(" FROM tf_m_stafffuncright s,td_m_funcright f,td_s_modfile m ");
            parser.addSQL(" WHERE s.right_attr='0' ");
            parser.addSQL(" AND s.right_tag='1' ");
            parser.addSQL(" AND f.right_attr='0' ");
            parser.addSQL(" AND f.mod_code=m.mod_code(+) ");
            parser.addSQL(" AND s.right_code=f.right_code ");
            parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
            parser.addSQL(" AND s.staff_id=:STAFF_ID ");
            parser.addSQL(" AND f.right_code=:RIGHT_CODE ");
            parser.addSQL(" UNION ");
            
            // Role expansion works as in queryStaffFuncRight. The td_m_funcright filter applies to
            // the right the role resolves to, not to the role itself.
            parser.addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/  r.right_code ");//节点资源 角色权限
            parser.addSQL(" FROM tf_m_stafffuncright s,tf_m_rolefuncright r,td_s_modfile m,td_m_funcright f ");
            parser.addSQL(" WHERE s.right_attr='1' ");
            parser.addSQL(" AND s.right_tag='1' ");
            parser.addSQL(" AND s.right_code=r.role_code ");
            parser.addSQL(" AND r.right_code=f.right_code ");
            parser.addSQL(" AND f.right_attr='0' ");
            parser.addSQL(" AND f.mod_code=m.mod_code(+) ");
            parser.addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
            parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
            // A role-derived right is dropped when the staff member has any direct row for the
            // same code, including a row that is inactive or excluded by rsvalue1.
            parser.addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_stafffuncright ");
            parser.addSQL(" WHERE staff_id=s.staff_id ");
            parser.addSQL(" AND right_code=r.right_code) ");
            parser.addSQL(" AND s.staff_id= :STAFF_ID ");
            parser.addSQL(" AND f.right_code=:RIGHT_CODE ");
            //临时功能权限
            parser.addSQL(" UNION ");
            parser.addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/ s.right_code "); //临时权限
            parser.addSQL(" FROM tf_m_stafftempfuncright s,td_m_funcright f,td_s_modfile m");
            parser.addSQL(" WHERE f.mod_code=m.mod_code(+)");
            parser.addSQL(" AND s.right_code=f.right_code");
            parser.addSQL(" AND f.right_attr='0' ");
            parser.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
            // Temporary menu rights use the same date-window or use-counter rule, limited to
            // right_attr '0' functions.
            parser.addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
            parser.addSQL(" AND s.staff_id= :STAFF_ID ");
            parser.addSQL(" AND f.right_code=:RIGHT_CODE ");
            parser.addSQL(" ORDER BY RIGHT_CODE ");
        }
        // The built statement, with binds taken from param, goes to the inherited queryList, and
        // its result is returned unchanged.
        return queryList(parser);
    }



}
