/*
 * Looks up a staff member's rights for a requested code across four kinds of rights: function
 * rights, data rights of several types, operator roles and menu rights. Each method reads STAFF_ID
 * from the incoming iData and picks a superuser branch or a staff branch. It appends SQL fragments
 * to an SQLParser built over that same iData and hands the statement to the inherited queryList.
 * Staff branches for function, menu and data rights UNION three sources: direct grants, grants
 * reached through a role, and temporary grants still inside their date window or use count. The
 * class declares no fields, and each call builds its own SQLParser.
 */
package com.valvalio.sysmanm.decoupling.rightMgr.dao;

import com.valvalio.biz.bean.BizDAO;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DatasetList;
import com.valvalio.database.util.SQLParser;
import com.valvalio.sysmanm.decoupling.rightMgr.util.SysmStatic;

/**
 * Implements IStaffRightQueryDao on BizDAO. Every method returns rows rather than a yes/no answer,
 * and for the staff branches an empty result means no matching grant was found.
 */
public class ModuleStaffRightQueryDao extends BizDAO implements
        IStaffRightQueryDao {

    /**
     * Returns function-right rows for STAFF_ID and RIGHT_CODE. SUPERUSR reads the td_m_funcright
     * catalog alone and reports the matching right as valid, whatever its right_attr. Any other id
     * gets the union of direct, role and temporary grants built below.
     */
    @Override
    public IDataset queryStaffFuncRight(IData iData) throws Exception {
        SQLParser sql = new SQLParser(iData);
        // The "" default keeps the equals call below from throwing when STAFF_ID is absent, so a
        // missing id simply takes the staff branch.
        String staff_id = iData.getString("STAFF_ID", "");

        // The match is exact and case-sensitive, so "superusr" or " SUPERUSR" is handled as
        // ordinary staff.
        if (staff_id.equals("SUPERUSR")) {
            sql.addSQL("SELECT 'SUPERUSR' STAFF_ID, ");
            // NVL replaces NULL with a single space, or with 0 for EXTEND_VALUE2, so callers see '
            // ' rather than null for missing text values.
            sql.addSQL(" NVL(f.right_code,' ') RIGHT_CODE, ");
            sql.addSQL(" NVL(f.right_name,' ') RIGHT_NAME, ");
            sql.addSQL(" NVL(f.right_attr,' ') RIGHT_ATTR, ");
            // DECODE maps right_attr '0', '1' and '2' to the menu, UI-control and system-privilege
            // labels. Any other value, including NULL, becomes a single space.
            sql
                    .addSQL(" DECODE(f.right_attr,'0','菜单权限','1','界面控件权限','2','系统特权',' ') X_RIGHTATTR, ");
            // This branch reads no grant tables, so the tag, extension and reserve columns are
            // constants that keep the same column list as the staff branch.
            sql.addSQL(" '1' RIGHT_TAG, ");
            sql.addSQL(" '有效' X_RIGHTTAG, ");
            sql.addSQL(" ' ' EXTEND_VALUE1, ");
            sql.addSQL(" 0 EXTEND_VALUE2, ");
            sql.addSQL(" ' ' RSVALUE1, ");
            sql.addSQL(" ' ' RSVALUE2, ");
            sql
                    .addSQL(" NVL(m.mod_name,' ') MOD_NAME,NVL(m.mod_type,' ') MOD_TYPE,NVL(f.class_code,' ') CLASS_CODE ");
            sql.addSQL(" FROM td_m_funcright f,td_s_modfile m ");
            // The (+) marks td_s_modfile as the optional side of an Oracle outer join. A right
            // whose mod_code has no module row still comes back, with MOD_NAME and MOD_TYPE set to
            // ' '.
            sql.addSQL(" WHERE f.mod_code=m.mod_code(+) ");
            sql.addSQL(" AND f.right_code=:RIGHT_CODE ");
            sql.addSQL(" ORDER BY RIGHT_CODE ");
        } else {
            // 员工直接的权限
            sql
                    .addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/  NVL(s.staff_id,' ') STAFF_ID,  NVL(s.right_code,' ') RIGHT_CODE,");
            // Direct grants: a tf_m_stafffuncright row with right_attr '0' carries the function
            // right code itself and joins straight to td_m_funcright. The INDEX hint above only
            // steers Oracle's access path for alias s and does not change which rows are returned.
            sql.addSQL(" NVL(f.right_name,' ') RIGHT_NAME, ");
            sql.addSQL(" NVL(f.right_attr,' ') RIGHT_ATTR, ");
            sql
                    .addSQL(" DECODE(f.right_attr,'0','菜单权限','1','界面控件权限','2','系统特权',' ') X_RIGHTATTR, ");
            sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
            sql
                    .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
            sql.addSQL(" NVL(s.extend_value1,' ') EXTEND_VALUE1, ");
            sql.addSQL(" NVL(s.extend_value2,0) EXTEND_VALUE2, ");
            sql
                    .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1,NVL(s.rsvalue2,' ') RSVALUE2, ");
            sql
                    .addSQL(" NVL(m.mod_name,' ') MOD_NAME,NVL(m.mod_type,' ') MOD_TYPE,NVL(f.class_code,' ') CLASS_CODE ");
            sql
                    .addSQL(" FROM tf_m_stafffuncright s,td_m_funcright f,td_s_modfile m ");
            // right_attr '0' here tests the staff row, not the catalog, so catalog rights of any
            // right_attr pass.
            sql.addSQL(" WHERE s.right_attr='0' ");
            // Only rows tagged '1' pass, which means X_RIGHTTAG in this branch always decodes to
            // the valid label.
            sql.addSQL(" AND s.right_tag='1' ");
            sql.addSQL(" AND f.mod_code=m.mod_code(+) ");
            sql.addSQL(" AND s.right_code=f.right_code ");
            // Rows whose rsvalue1 is '1' are excluded. The IS NULL test is needed because NULL !=
            // '1' is not true in SQL, so without it every row with an empty rsvalue1 would be
            // dropped as well.
            sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
            // The :STAFF_ID and :RIGHT_CODE placeholders name keys of the iData handed to the
            // SQLParser constructor.
            sql.addSQL(" AND s.staff_id=:STAFF_ID ");
            sql.addSQL(" AND f.right_code=:RIGHT_CODE ");

            // UNION, not UNION ALL, collapses rows that are equal in every column. A right reached
            // by two sources with identical values appears once, while rows that differ in any
            // column, such as EXTEND_VALUE1, both remain. The output column names come from the
            // first SELECT, so every branch must keep the same column count and order.
            sql.addSQL(" UNION ");
            // 员工角色权限
            sql
                    .addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/  NVL(s.staff_id,' ') STAFF_ID, NVL(r.right_code,' ') RIGHT_CODE,");
            // Role grants: a staff row with right_attr '1' holds a role code in right_code. That
            // code is matched to tf_m_rolefuncright.role_code to expand into the role's rights.
            // Extension and reserve values come from the role row r, while RIGHT_TAG comes from
            // the staff row.
            sql.addSQL(" NVL(f.right_name,' ') RIGHT_NAME, ");
            sql.addSQL(" NVL(f.right_attr,' ') RIGHT_ATTR, ");
            sql
                    .addSQL(" DECODE(f.right_attr,'0','菜单权限','1','界面控件权限','2','系统特权',' ') RIGHT_ATTR, ");
            sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
            sql
                    .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
            sql
                    .addSQL(" NVL(r.extend_value1,' ') EXTEND_VALUE1, ");
            sql.addSQL(" NVL(r.extend_value2,0) EXTEND_VALUE2, ");
            sql
                    .addSQL(" NVL(r.rsvalue1,' ') RSVALUE1, NVL(r.rsvalue2,' ') RSVALUE2, ");
            sql
                    .addSQL(" NVL(m.mod_name,' ') MOD_NAME,NVL(m.mod_type,' ') MOD_TYPE,NVL(f.class_code,' ') CLASS_CODE ");
            sql
                    .addSQL(" FROM tf_m_stafffuncright s,tf_m_rolefuncright r,td_s_modfile m,td_m_funcright f ");
            sql.addSQL(" WHERE s.right_attr='1' ");
            sql.addSQL(" AND s.right_tag='1' ");
            sql.addSQL(" AND s.right_code=r.role_code ");
            sql.addSQL(" AND r.right_code=f.right_code ");
            sql.addSQL(" AND f.mod_code=m.mod_code(+) ");
            sql.addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
            // Both the role's right row and the staff's role assignment must pass the rsvalue1
            // exclusion.
            sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
            // A role-derived right is dropped whenever the staff has any tf_m_stafffuncright row
            // with that right_code, whatever its right_attr or right_tag. Example: staff S1 holds
            // role R1, which grants F1, and also a direct row (S1, F1, right_tag '0'). The role
            // branch skips F1 and the direct branch rejects the '0' tag, so F1 is returned only if
            // a temporary grant covers it.
            sql
                    .addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_stafffuncright ");
            sql.addSQL(" WHERE staff_id=s.staff_id ");
            sql.addSQL(" AND right_code=r.right_code) ");
            sql.addSQL(" AND s.staff_id= :STAFF_ID ");
            sql.addSQL(" AND f.right_code=:RIGHT_CODE ");

            sql.addSQL(" UNION ");

            // Temporary grants carry no right_tag of their own; validity comes from use_tag below.
            // RIGHT_TAG is therefore fixed to '1' in this branch.
            sql
                    .addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/  NVL(s.staff_id,' ') STAFF_ID,");
            // Temporary grants come from tf_m_stafftempfuncright and take only their extension and
            // reserve values from that row.
            sql.addSQL(" NVL(s.right_code,' ') RIGHT_CODE,");
            sql.addSQL(" NVL(f.right_name,' ') RIGHT_NAME,");
            // RIGHT_ATTR and its label are literals in this branch, so a temporary grant is
            // reported with '0' even when td_m_funcright holds another right_attr for that code.
            sql.addSQL(" '0' RIGHT_ATTR,");
            sql.addSQL(" '菜单权限' X_RIGHTATTR,");
            sql.addSQL(" '1' RIGHT_TAG,");
            sql.addSQL(" '有效' X_RIGHTTAG,");
            sql.addSQL(" NVL(s.extend_value1,' ') EXTEND_VALUE1,");
            sql.addSQL(" NVL(s.extend_value2,0) EXTEND_VALUE2,");
            sql
                    .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1,NVL(s.rsvalue2,' ') RSVALUE2,");
            sql
                    .addSQL(" NVL(m.mod_name,' ') MOD_NAME,NVL(m.mod_type,' ') MOD_TYPE,NVL(f.class_code,' ') CLASS_CODE");
            sql
                    .addSQL(" FROM tf_m_stafftempfuncright s,td_m_funcright f,td_s_modfile m");
            sql.addSQL(" WHERE f.mod_code=m.mod_code(+)");
            sql.addSQL(" AND s.right_code=f.right_code");
            sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
            // A temporary grant counts when use_tag is '1' and sysdate lies inside the inclusive
            // start_date to end_date window, or when use_tag is '0' and used_times is below times.
            // For example, times 3 with used_times 2 passes, and used_times 3 fails. Any other
            // use_tag, or a NULL in the chosen test, drops the row.
            sql
                    .addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
            sql.addSQL(" AND s.staff_id= :STAFF_ID ");
            sql.addSQL(" AND f.right_code=:RIGHT_CODE ");

            // This ORDER BY applies to the whole union, not just the last SELECT, and sorts by the
            // RIGHT_CODE output column.
            sql.addSQL(" ORDER BY RIGHT_CODE ");
        }
        // Both branches produce the same fourteen columns in the same order, so callers read one
        // shape whichever branch ran.
        return queryList(sql);
    }

    /**
     * Returns data-right rows for STAFF_ID and DATA_CODE, choosing the catalog by DATA_TYPE:
     * td_m_dataright, td_b_product, td_b_discnt, td_b_service or td_b_package. Each type follows
     * the pattern of the function rights, with grants in tf_m_staffdataright, tf_m_roledataright
     * and tf_m_stafftempdataright.
     */
    @Override
    public IDataset queryStaffDataRight(IData iData) throws Exception {
        SQLParser sql = new SQLParser(iData);
        String staff_id = iData.getString("STAFF_ID", "");
        // With the "" default and the constant on the left of each equals, a missing DATA_TYPE
        // fails every comparison and reaches the empty result at the final else.
        String data_type = iData.getString("DATA_TYPE", "");

        if (SysmStatic.DOMAIN_TYPE.equals(data_type)) {
            // The SUPERUSR test is repeated inside each type, so the superuser shortcut applies
            // only to the five recognised types.
            if (staff_id.equals("SUPERUSR")) {
                sql.addSQL(" SELECT 'SUPERUSR' STAFF_ID, ");
                sql
                        .addSQL(" NVL(d.data_code,' ') DATA_CODE,NVL(d.data_name,' ') DATA_NAME, ");
                sql.addSQL(" '1' DATA_TYPE, ");
                sql.addSQL(" '域权' X_DATATYPE, ");
                sql.addSQL(" '1' RIGHT_TAG,'有效' X_RIGHTTAG, ");
                // RIGHT_CLASS '5' and OPER_SPECIAL '2' are the fixed superuser values in all five
                // types. DATA_TYPE here is the literal '1' rather than a value read from d.
                sql.addSQL(" '5' RIGHT_CLASS, ");
                sql.addSQL(" '2' OPER_SPECIAL, ");
                sql.addSQL(" ' ' RSVALUE1, ' ' RSVALUE2, ");
                // Only the DOMAIN_TYPE queries return CLASS_CODE. The product, discnt, service and
                // package queries end at RSVALUE2, so callers cannot read CLASS_CODE for those
                // types.
                sql.addSQL(" d.class_code CLASS_CODE ");
                // The WHERE 1=1 lets the next condition start with AND like the others.
                sql.addSQL(" FROM td_m_dataright d WHERE 1=1 ");
                sql.addSQL(" AND d.data_code=:DATA_CODE ");
                sql.addSQL(" ORDER BY DATA_CODE ");
            } else {
                // 员工直接域权
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(s.data_code,' ') DATA_CODE,NVL(d.data_name,' ') DATA_NAME, ");
                sql.addSQL(" NVL(s.data_type,' ') DATA_TYPE, ");
                sql
                        .addSQL(" DECODE(s.data_type,'0','资源权限','1','数据特权','9','网别权限',' ') X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2, ");
                sql.addSQL(" d.class_code CLASS_CODE ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_m_dataright d ");
                // Direct domain grants are staff rows with right_attr '0'. data_type is matched to
                // the catalog row rather than fixed, so rows of any type stored in td_m_dataright
                // can come back, labelled by DECODE with ' ' for unmapped codes.
                sql.addSQL(" WHERE s.right_attr='0' ");
                sql.addSQL(" AND s.right_tag='1' ");
                sql.addSQL(" AND s.data_code=d.data_code ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                // Joining on data_type as well as data_code keeps a code that exists under two
                // types from pairing with the wrong catalog row.
                sql.addSQL(" AND s.data_type=d.data_type ");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND d.data_code=:DATA_CODE ");

                sql.addSQL(" UNION ");
                // 员工角色域权
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(r.data_code,' ') DATA_CODE,NVL(d.data_name,' ') DATA_NAME, ");
                sql.addSQL(" NVL(s.data_type,' ') DATA_TYPE, ");
                sql
                        .addSQL(" DECODE(s.data_type,'0','资源权限','1','数据特权','9','网别权限',' ') X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(r.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(r.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(r.rsvalue1,' ') RSVALUE1,NVL(r.rsvalue2,' ') RSVALUE2, ");
                sql.addSQL(" d.class_code CLASS_CODE ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_m_dataright d,tf_m_roledataright r ");
                // Role domain grants: the staff row's data_code holds a role code, which
                // tf_m_roledataright expands into data codes. RIGHT_CLASS, OPER_SPECIAL and the
                // reserves come from the role row, while DATA_TYPE and RIGHT_TAG come from the
                // staff row.
                sql.addSQL(" WHERE s.right_attr='1' ");
                sql.addSQL(" AND s.right_tag='1' ");
                sql.addSQL(" AND s.data_code=r.role_code ");
                sql.addSQL(" AND r.data_code=d.data_code ");
                sql.addSQL(" AND s.data_type=d.data_type ");
                sql
                        .addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                // A role-derived data right is dropped when the staff has any tf_m_staffdataright
                // row with the same data_code and data_type, whatever its right_tag. As a result,
                // a direct row tagged '0' hides that same right given through a role.
                sql
                        .addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_staffdataright ");
                sql.addSQL(" WHERE staff_id=s.staff_id ");
                sql.addSQL(" AND data_code=r.data_code ");
                sql.addSQL(" AND data_type=r.data_type) ");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND d.data_code=:DATA_CODE ");

                sql.addSQL(" UNION ");

                // Temporary domain grants need no right_attr or right_tag test. They are reported
                // as valid once the use_tag check below passes.
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(s.data_code,' ') DATA_CODE,NVL(d.data_name,' ') DATA_NAME,");
                sql.addSQL(" NVL(s.data_type,' ') DATA_TYPE,");
                sql
                        .addSQL(" DECODE(s.data_type,'0','资源权限','1','数据特权','9','网别权限',' ') X_DATATYPE,");
                sql.addSQL(" '1' RIGHT_TAG,");
                sql.addSQL(" '有效' X_RIGHTTAG,");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS,");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL,");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2,");
                sql.addSQL(" d.class_code CLASS_CODE ");
                sql
                        .addSQL(" FROM tf_m_stafftempdataright s,td_m_dataright d");
                sql.addSQL(" WHERE s.data_code=d.data_code");
                sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                sql.addSQL(" AND s.data_type=d.data_type");
                // This is the same window-or-count test as for temporary function rights: use_tag
                // '1' needs sysdate within the dates, and use_tag '0' needs used_times below
                // times.
                sql
                        .addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND d.data_code=:DATA_CODE ");

                // This ORDER BY sorts the full three-part union by the DATA_CODE output column.
                sql.addSQL(" ORDER BY DATA_CODE ");
            }
        }

        else if (SysmStatic.PROD_TYPE.equals(data_type)) {
            // PROD_TYPE reads td_b_product and uses the fixed DATA_TYPE 'P', both as an output
            // value and as the filter on staff and temporary rows.
            if (staff_id.equals("SUPERUSR")) {
                sql.addSQL(" SELECT 'SUPERUSR' STAFF_ID, ");
                sql
                        .addSQL(" d.product_id DATA_CODE,NVL(d.product_name,' ') DATA_NAME, ");
                sql.addSQL(" 'P' DATA_TYPE, ");
                sql.addSQL(" '产品权限' X_DATATYPE, ");
                sql.addSQL(" '1' RIGHT_TAG,'有效' X_RIGHTTAG, ");
                sql.addSQL(" '5' RIGHT_CLASS, ");
                sql.addSQL(" '2' OPER_SPECIAL, ");
                // The product column list stops here, without CLASS_CODE.
                sql.addSQL(" ' ' RSVALUE1, ' ' RSVALUE2 ");
                sql.addSQL(" FROM td_b_product d WHERE 1=1 ");
                // to_char compares the text form of product_id with the string bind. For example,
                // an id whose text is '1001' matches the code '1001' but not '01001'.
                sql.addSQL(" AND to_char(d.product_id)=:DATA_CODE ");
                sql.addSQL(" ORDER BY DATA_CODE ");
            } else {
                // 员工直接产品权限
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(s.data_code,' ') DATA_CODE,NVL(d.product_name,' ') DATA_NAME, ");
                sql.addSQL(" 'P' DATA_TYPE, ");
                sql.addSQL(" '产品权限' X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2 ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_b_product d ");
                // Direct product grants are right_attr '0' staff rows whose data_code equals the
                // product id text and whose data_type is 'P'.
                sql.addSQL(" WHERE s.right_attr='0' ");
                sql.addSQL(" AND s.right_tag='1' ");
                sql.addSQL(" AND s.data_code=to_char(d.product_id) ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                sql.addSQL(" AND s.data_type='P'");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.product_id)=:DATA_CODE ");

                sql.addSQL(" UNION ");
                // 员工角色产品权限
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(r.data_code,' ') DATA_CODE,NVL(d.product_name,' ') DATA_NAME, ");
                sql.addSQL(" 'P' DATA_TYPE, ");
                sql.addSQL(" '产品权限' X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(r.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(r.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(r.rsvalue1,' ') RSVALUE1,NVL(r.rsvalue2,' ') RSVALUE2 ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_b_product d,tf_m_roledataright r ");
                // Role product grants expand the staff row's role code through tf_m_roledataright.
                // Only the staff row must have data_type 'P', and the role row is joined by
                // data_code alone.
                sql.addSQL(" WHERE s.right_attr='1' ");
                sql.addSQL(" AND s.right_tag='1' ");
                sql.addSQL(" AND s.data_code=r.role_code ");
                sql.addSQL(" AND r.data_code=to_char(d.product_id)  ");
                sql.addSQL(" AND s.data_type='P' ");
                sql
                        .addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                // The existence check matches on r.data_type, the role row's type, not the fixed
                // 'P' used above.
                sql
                        .addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_staffdataright ");
                sql.addSQL(" WHERE staff_id=s.staff_id ");
                sql.addSQL(" AND data_code=r.data_code ");
                sql.addSQL(" AND data_type=r.data_type) ");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.product_id)=:DATA_CODE ");

                sql.addSQL(" UNION");
                // Temporary product grants are reported as valid with rank and reserve values from
                // the temporary row, once the use_tag test passes.
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(s.data_code,' ') DATA_CODE,NVL(d.product_name,' ') DATA_NAME,");
                sql.addSQL(" 'P' DATA_TYPE,");
                sql.addSQL(" '产品权限' X_DATATYPE,");
                sql.addSQL(" '1' RIGHT_TAG,");
                sql.addSQL(" '有效' X_RIGHTTAG,");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS,");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL,");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2");
                sql
                        .addSQL(" FROM tf_m_stafftempdataright s,td_b_product d");
                sql
                        .addSQL(" WHERE s.data_code=to_char(d.product_id)");
                sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                sql.addSQL(" AND s.data_type='P'");
                // The window-or-count test is identical to the domain and function-right versions.
                sql
                        .addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.product_id)=:DATA_CODE ");

                sql.addSQL(" ORDER BY DATA_CODE ");
            }
        }

        else if (SysmStatic.DIST_TYPE.equals(data_type)) {
            // DIST_TYPE follows the product case with td_b_discnt, discnt_code and the fixed
            // DATA_TYPE 'D'.
            if (staff_id.equals("SUPERUSR")) {
                sql.addSQL(" SELECT 'SUPERUSR' STAFF_ID, ");
                sql
                        .addSQL(" d.discnt_code DATA_CODE,NVL(d.discnt_name,' ') DATA_NAME, ");
                sql.addSQL(" 'D' DATA_TYPE, ");
                sql.addSQL(" '资费权限' X_DATATYPE, ");
                sql.addSQL(" '1' RIGHT_TAG,'有效' X_RIGHTTAG, ");
                sql.addSQL(" '5' RIGHT_CLASS, ");
                sql.addSQL(" '2' OPER_SPECIAL, ");
                sql.addSQL(" ' ' RSVALUE1, ' ' RSVALUE2 ");
                sql.addSQL(" FROM td_b_discnt d WHERE 1=1 ");
                sql.addSQL(" AND to_char(d.discnt_code)=:DATA_CODE ");
                sql.addSQL(" ORDER BY DATA_CODE ");
            } else {
                // 员工直接资费权限
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(s.data_code,' ') DATA_CODE,NVL(d.discnt_name,' ') DATA_NAME, ");
                sql.addSQL(" 'D' DATA_TYPE, ");
                sql.addSQL(" '资费权限' X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2 ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_b_discnt d ");
                // Direct grants need right_attr '0' and right_tag '1' on the staff row, with
                // data_type 'D'.
                sql.addSQL(" WHERE s.right_attr='0' ");
                sql.addSQL(" AND s.right_tag='1' ");
                // As for products, the match is on the text form of discnt_code, so codes must
                // agree character for character.
                sql.addSQL(" AND s.data_code=to_char(d.discnt_code) ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                sql.addSQL(" AND s.data_type='D'");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.discnt_code)=:DATA_CODE ");

                sql.addSQL(" UNION ");
                // 员工角色资费权限
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(r.data_code,' ') DATA_CODE,NVL(d.discnt_name,' ') DATA_NAME, ");
                sql.addSQL(" 'D' DATA_TYPE, ");
                sql.addSQL(" '资费权限' X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(r.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(r.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(r.rsvalue1,' ') RSVALUE1,NVL(r.rsvalue2,' ') RSVALUE2 ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_b_discnt d,tf_m_roledataright r ");
                // The role branch expands the staff row's role code through tf_m_roledataright
                // into td_b_discnt codes.
                sql.addSQL(" WHERE s.right_attr='1' ");
                sql.addSQL(" AND s.right_tag='1' ");
                sql.addSQL(" AND s.data_code=r.role_code ");
                sql.addSQL(" AND r.data_code=to_char(d.discnt_code)  ");
                sql.addSQL(" AND s.data_type='D' ");
                sql
                        .addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                // A direct staff row for the same code and role-row type hides the role grant,
                // whatever that row's tag.
                sql
                        .addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_staffdataright ");
                sql.addSQL(" WHERE staff_id=s.staff_id ");
                sql.addSQL(" AND data_code=r.data_code ");
                sql.addSQL(" AND data_type=r.data_type) ");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.discnt_code)=:DATA_CODE ");

                sql.addSQL(" UNION ");

                // Temporary grants here follow the same pattern as for the other types.
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(s.data_code,' ') DATA_CODE,NVL(d.discnt_name,' ') DATA_NAME,");
                sql.addSQL(" 'D' DATA_TYPE,");
                sql.addSQL(" '资费权限' X_DATATYPE,");
                sql.addSQL(" '1' RIGHT_TAG,");
                sql.addSQL(" '有效' X_RIGHTTAG,");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS,");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL,");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2");
                sql
                        .addSQL(" FROM tf_m_stafftempdataright s,td_b_discnt d");
                sql
                        .addSQL(" WHERE s.data_code=to_char(d.discnt_code)");
                sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                sql.addSQL(" AND s.data_type='D'");
                sql
                        .addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.discnt_code)=:DATA_CODE ");

                sql.addSQL(" ORDER BY DATA_CODE ");
            }
        }

        else if (SysmStatic.SERV_TYPE.equals(data_type)) {
            // SERV_TYPE follows the same pattern with td_b_service, service_id and the fixed
            // DATA_TYPE 'S'.
            if (staff_id.equals("SUPERUSR")) {
                sql.addSQL(" SELECT 'SUPERUSR' STAFF_ID, ");
                sql
                        .addSQL(" d.service_id DATA_CODE,NVL(d.service_name,' ') DATA_NAME, ");
                sql.addSQL(" 'S' DATA_TYPE, ");
                sql.addSQL(" '服务权限' X_DATATYPE, ");
                sql.addSQL(" '1' RIGHT_TAG,'有效' X_RIGHTTAG, ");
                sql.addSQL(" '5' RIGHT_CLASS, ");
                sql.addSQL(" '2' OPER_SPECIAL, ");
                sql.addSQL(" ' ' RSVALUE1, ' ' RSVALUE2 ");
                sql.addSQL(" FROM  td_b_service d WHERE 1=1 ");
                sql.addSQL(" AND to_char(d.service_id)=:DATA_CODE ");
                sql.addSQL(" ORDER BY DATA_CODE ");
            } else {
                // 员工直接服务权限
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(s.data_code,' ') DATA_CODE,NVL(d.service_name,' ') DATA_NAME, ");
                sql.addSQL(" 'S' DATA_TYPE, ");
                sql.addSQL(" '服务权限' X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2 ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_b_service d ");
                // Direct service grants require right_attr '0', right_tag '1' and data_type 'S' on
                // the staff row.
                sql.addSQL(" WHERE s.right_attr='0' ");
                sql.addSQL(" AND s.right_tag='1' ");
                sql.addSQL(" AND s.data_code=to_char(d.service_id) ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                sql.addSQL(" AND s.data_type='S'");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.service_id)=:DATA_CODE ");

                sql.addSQL(" UNION ");
                // 员工角色服务权限
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(r.data_code,' ') DATA_CODE,NVL(d.service_name,' ') DATA_NAME, ");
                sql.addSQL(" 'S' DATA_TYPE, ");
                sql.addSQL(" '服务权限' X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(r.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(r.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(r.rsvalue1,' ') RSVALUE1,NVL(r.rsvalue2,' ') RSVALUE2 ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_b_service d,tf_m_roledataright r ");
                // Role service grants expand the assigned role code through tf_m_roledataright.
                sql.addSQL(" WHERE s.right_attr='1' ");
                sql.addSQL(" AND s.right_tag='1' ");
                sql.addSQL(" AND s.data_code=r.role_code ");
                sql.addSQL(" AND r.data_code=to_char(d.service_id)  ");
                sql.addSQL(" AND s.data_type='S' ");
                sql
                        .addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                // Any direct row for the same code and type suppresses the role-derived one.
                sql
                        .addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_staffdataright ");
                sql.addSQL(" WHERE staff_id=s.staff_id ");
                sql.addSQL(" AND data_code=r.data_code ");
                sql.addSQL(" AND data_type=r.data_type) ");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.service_id)=:DATA_CODE ");

                sql.addSQL(" UNION");
                // Temporary service grants; RIGHT_TAG is fixed to '1' once the use_tag test below
                // passes.
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL("  NVL(s.data_code,' ') DATA_CODE,NVL(d.service_name,' ') DATA_NAME,");
                sql.addSQL(" 'S' DATA_TYPE,");
                sql.addSQL(" '服务权限' X_DATATYPE,");
                sql.addSQL(" '1' RIGHT_TAG,");
                sql.addSQL(" '有效' X_RIGHTTAG,");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS,");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL,");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2");
                sql
                        .addSQL(" FROM tf_m_stafftempdataright s,td_b_service d");
                sql
                        .addSQL(" WHERE s.data_code=to_char(d.service_id)");
                sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                sql.addSQL(" AND s.data_type='S'");
                sql
                        .addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.service_id)=:DATA_CODE ");

                sql.addSQL(" ORDER BY DATA_CODE ");
            }
        }

        else if (SysmStatic.PACK_TYPE.equals(data_type)) {
            // PACK_TYPE follows the same pattern with td_b_package, package_id and the fixed
            // DATA_TYPE 'K'.
            if (staff_id.equals("SUPERUSR")) {
                sql.addSQL(" SELECT 'SUPERUSR' STAFF_ID, ");
                sql
                        .addSQL(" d.package_id DATA_CODE,NVL(d.package_name,' ') DATA_NAME, ");
                sql.addSQL(" 'K' DATA_TYPE, ");
                sql.addSQL(" '包权限' X_DATATYPE, ");
                sql.addSQL(" '1' RIGHT_TAG,'有效' X_RIGHTTAG, ");
                sql.addSQL(" '5' RIGHT_CLASS, ");
                sql.addSQL(" '2' OPER_SPECIAL, ");
                sql.addSQL(" ' ' RSVALUE1, ' ' RSVALUE2 ");
                sql.addSQL(" FROM  td_b_package d WHERE 1=1 ");
                sql.addSQL(" AND to_char(d.package_id)=:DATA_CODE ");
                sql.addSQL(" ORDER BY DATA_CODE ");
            } else {
                // 员工直接包权限
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(s.data_code,' ') DATA_CODE,NVL(d.package_name,' ') DATA_NAME, ");
                sql.addSQL(" 'K' DATA_TYPE, ");
                sql.addSQL(" '包权限' X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2 ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_b_package d ");
                // Direct package grants require right_attr '0', right_tag '1' and data_type 'K'.
                sql.addSQL(" WHERE s.right_attr='0' ");
                sql.addSQL(" AND s.right_tag='1' ");
                sql.addSQL(" AND s.data_code=to_char(d.package_id) ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                sql.addSQL(" AND s.data_type='K'");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.package_id)=:DATA_CODE ");

                sql.addSQL(" UNION ");
                // 员工角色包权限
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID, ");
                sql
                        .addSQL(" NVL(r.data_code,' ') DATA_CODE,NVL(d.package_name,' ') DATA_NAME, ");
                sql.addSQL(" 'K' DATA_TYPE, ");
                sql.addSQL(" '包权限' X_DATATYPE, ");
                sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
                sql
                        .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
                sql.addSQL(" NVL(r.right_class,' ') RIGHT_CLASS, ");
                sql.addSQL(" NVL(r.oper_special,' ') OPER_SPECIAL, ");
                sql
                        .addSQL(" NVL(r.rsvalue1,' ') RSVALUE1,NVL(r.rsvalue2,' ') RSVALUE2 ");
                sql
                        .addSQL(" FROM tf_m_staffdataright s,td_b_package d,tf_m_roledataright r ");
                // Role package grants expand the staff row's role code into package codes.
                sql.addSQL(" WHERE s.right_attr='1' ");
                sql.addSQL(" AND s.right_tag='1' ");
                sql.addSQL(" AND s.data_code=r.role_code ");
                sql.addSQL(" AND r.data_code=to_char(d.package_id)  ");
                sql.addSQL(" AND s.data_type='K' ");
                sql
                        .addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
                sql
                        .addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
                // Any direct row for the same code and type suppresses the role-derived row.
                sql
                        .addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_staffdataright ");
                sql.addSQL(" WHERE staff_id=s.staff_id ");
                sql.addSQL(" AND data_code=r.data_code ");
                sql.addSQL(" AND data_type=r.data_type) ");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.package_id)=:DATA_CODE ");

                // The temporary package branch follows the same pattern as the other types.
                sql.addSQL(" UNION");
                sql.addSQL(" SELECT NVL(s.staff_id,' ') STAFF_ID,");
                sql
                        .addSQL(" NVL(s.data_code,' ') DATA_CODE,NVL(d.package_name,' ') DATA_NAME,");
                sql.addSQL(" 'K' DATA_TYPE,");
                sql.addSQL(" '包权限' X_DATATYPE,");
                sql.addSQL(" '1' RIGHT_TAG,");
                sql.addSQL(" '有效' X_RIGHTTAG,");
                sql.addSQL(" NVL(s.right_class,' ') RIGHT_CLASS,");
                sql.addSQL(" NVL(s.oper_special,' ') OPER_SPECIAL,");
                sql
                        .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1, NVL(s.rsvalue2,' ') RSVALUE2");
                sql
                        .addSQL(" FROM tf_m_stafftempdataright s,td_b_package d");
                sql
                        .addSQL(" WHERE s.data_code=to_char(d.package_id)");
                sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
                sql.addSQL(" AND s.data_type='K'");
                sql
                        .addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
                sql.addSQL(" AND s.staff_id=:STAFF_ID ");
                sql.addSQL(" AND to_char(d.package_id)=:DATA_CODE ");

                sql.addSQL(" ORDER BY DATA_CODE ");
            }
        }

        else {
            // Any other DATA_TYPE, including a missing one, returns a new empty DatasetList
            // without querying. Callers therefore get the same result as for a recognised type
            // with no grants.
            return new DatasetList();
        }

        // Runs whichever of the five statements was built.
        return queryList(sql);
    }

    /**
     * Returns operator-role rows. For SUPERUSR the statement has no WHERE clause, so every row of
     * td_m_op_role comes back whatever OP_ROLE_CODE holds. Other staff get their tf_m_staffoprole
     * rows for OP_ROLE_CODE, joined to a td_m_op_role row whose validflag is '0'.
     */
    @Override
    public IDataset queryStaffOPRole(IData iData) throws Exception {
        String staff_id = iData.getString("STAFF_ID", "");
        SQLParser sql = new SQLParser(iData);

        if (staff_id.equals("SUPERUSR")) {
            sql.addSQL(" SELECT 'SUPERUSR' STAFF_ID, ");
            sql.addSQL(" NVL(a.op_role_code,' ') OP_ROLE_CODE,");
            sql.addSQL(" NVL(a.op_role_name,' ') OP_ROLE_NAME,");
            // In this branch RIGHT_TAG is the role's validflag, not a grant tag.
            sql.addSQL(" NVL(a.validflag,' ') RIGHT_TAG,");
            sql.addSQL(" NVL(a.rsrv_tag1,' ') RSRV_TAG1,");
            sql.addSQL(" NVL(a.rsrv_tag2,' ') RSRV_TAG2,");
            sql.addSQL(" NVL(a.rsrv_tag3,' ') RSRV_TAG3,");
            // The numeric and date reserve columns are passed through without NVL and can be null,
            // while the string ones fall back to ' '.
            sql.addSQL(" a.rsrv_num1 RSRV_NUM1,");
            sql.addSQL(" a.rsrv_num2 RSRV_NUM2,");
            sql.addSQL(" a.rsrv_num3 RSRV_NUM3,");
            sql.addSQL(" a.rsrv_date1 RSRV_DATE1,");
            sql.addSQL(" a.rsrv_date2 RSRV_DATE2,");
            sql.addSQL(" a.rsrv_date3 RSRV_DATE3,");
            sql.addSQL(" NVL(a.rsrv_str1,' ') RSRV_STR1,");
            sql.addSQL(" NVL(a.rsrv_str2,' ') RSRV_STR2,");
            sql.addSQL(" NVL(a.rsrv_str3,' ') RSRV_STR3,");
            sql.addSQL(" NVL(a.rsrv_str4,' ') RSRV_STR4,");
            sql.addSQL(" NVL(a.rsrv_str5,' ') RSRV_STR5");
            // No condition follows, so neither :STAFF_ID nor :OP_ROLE_CODE is used in the
            // superuser statement.
            sql.addSQL(" FROM td_m_op_role a ");

        } else {
            sql.addSQL(" SELECT a.staff_id STAFF_ID,");
            sql.addSQL(" b.op_role_code OP_ROLE_CODE,");
            sql.addSQL(" b.op_role_name OP_ROLE_NAME,");
            // DECODE turns right_tag '1' into '0' and any other value into '1'. Because of the
            // a.right_tag = '1' filter below, every returned row carries RIGHT_TAG '0'.
            sql
                    .addSQL(" DECODE(a.RIGHT_TAG,'1','0','1') RIGHT_TAG,");
            // The reserve columns here come from the staff assignment a, not from the role table
            // as in the superuser branch.
            sql.addSQL(" NVL(a.rsrv_tag1,' ') RSRV_TAG1,");
            sql.addSQL(" NVL(a.rsrv_tag2,' ') RSRV_TAG2,");
            sql.addSQL(" NVL(a.rsrv_tag3,' ') RSRV_TAG3,");
            sql.addSQL(" a.rsrv_num1 RSRV_NUM1,");
            sql.addSQL(" a.rsrv_num2 RSRV_NUM2,");
            sql.addSQL(" a.rsrv_num3 RSRV_NUM3,");
            sql.addSQL(" a.rsrv_date1 RSRV_DATE1,");
            sql.addSQL(" a.rsrv_date2 RSRV_DATE2,");
            sql.addSQL(" a.rsrv_date3 RSRV_DATE3,");
            sql.addSQL(" NVL(a.rsrv_str1,' ') RSRV_STR1,");
            sql.addSQL(" NVL(a.rsrv_str2,' ') RSRV_STR2,");
            sql.addSQL(" NVL(a.rsrv_str3,' ') RSRV_STR3,");
            sql.addSQL(" NVL(a.rsrv_str4,' ') RSRV_STR4,");
            sql.addSQL(" NVL(a.rsrv_str5,' ') RSRV_STR5");
            sql.addSQL(" FROM tf_m_staffoprole a, td_m_op_role b ");
            sql.addSQL(" WHERE a.op_role_code = b.op_role_code ");
            // Only assignments tagged '1' on the staff side are returned.
            sql.addSQL(" AND a.right_tag = '1' ");
            // The role itself must carry validflag '0'. An assignment to a role with any other
            // flag yields no row.
            sql.addSQL(" AND b.validflag = '0'");
            sql.addSQL(" AND a.op_role_code=:OP_ROLE_CODE ");
            sql.addSQL(" AND a.staff_id=:STAFF_ID ");
        }
        // The two branches share column names but not sources. Superuser rows describe roles,
        // while staff rows describe assignments.
        return queryList(sql);
    }

    /**
     * Returns menu-right rows using the same superuser shortcut and three-way union as
     * queryStaffFuncRight. Every branch also requires the catalog right_attr '0' and reports
     * RIGHT_ATTR as the literal '0' with the menu label. A right code whose catalog right_attr is
     * anything else returns no rows here, even for SUPERUSR.
     */
    @Override
    public IDataset queryStaffMenuRight(IData iData) throws Exception {

        SQLParser sql = new SQLParser(iData);
        String staff_id = iData.getString("STAFF_ID", "");
        // The same exact, case-sensitive SUPERUSR test as the other methods; a missing STAFF_ID
        // becomes "" and takes the staff branch.
        if (staff_id.equals("SUPERUSR")) {
            sql.addSQL("SELECT 'SUPERUSR' STAFF_ID, ");
            sql.addSQL(" NVL(f.right_code,' ') RIGHT_CODE, ");
            sql.addSQL(" NVL(f.right_name,' ') RIGHT_NAME, ");
            // RIGHT_ATTR is a literal because the catalog filter below already limits rows to
            // right_attr '0'.
            sql.addSQL(" '0' RIGHT_ATTR,");
            sql.addSQL(" '菜单权限' X_RIGHTATTR,");
            sql.addSQL(" '1' RIGHT_TAG, ");
            sql.addSQL(" '有效' X_RIGHTTAG, ");
            sql.addSQL(" ' ' EXTEND_VALUE1, ");
            sql.addSQL(" 0 EXTEND_VALUE2, ");
            sql.addSQL(" ' ' RSVALUE1, ");
            sql.addSQL(" ' ' RSVALUE2, ");
            sql
                    .addSQL(" NVL(m.mod_name,' ') MOD_NAME,NVL(m.mod_type,' ') MOD_TYPE,NVL(f.class_code,' ') CLASS_CODE ");
            sql.addSQL(" FROM td_m_funcright f,td_s_modfile m ");
            sql.addSQL(" WHERE f.mod_code=m.mod_code(+) ");
            // Unlike the function-right superuser query, only catalog rights with right_attr '0'
            // are returned.
            sql.addSQL(" AND f.right_attr='0' ");
            sql.addSQL(" AND f.right_code=:RIGHT_CODE ");
            sql.addSQL(" ORDER BY RIGHT_CODE ");
        } else {
            // 员工直接的权限
            sql
                    .addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/  NVL(s.staff_id,' ') STAFF_ID,  NVL(s.right_code,' ') RIGHT_CODE,");
            sql.addSQL(" NVL(f.right_name,' ') RIGHT_NAME, ");
            sql.addSQL(" '0' RIGHT_ATTR,");
            sql.addSQL(" '菜单权限' X_RIGHTATTR,");
            sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
            sql
                    .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
            sql.addSQL(" NVL(s.extend_value1,' ') EXTEND_VALUE1, ");
            sql.addSQL(" NVL(s.extend_value2,0) EXTEND_VALUE2, ");
            sql
                    .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1,NVL(s.rsvalue2,' ') RSVALUE2, ");
            sql
                    .addSQL(" NVL(m.mod_name,' ') MOD_NAME,NVL(m.mod_type,' ') MOD_TYPE,NVL(f.class_code,' ') CLASS_CODE ");
            sql
                    .addSQL(" FROM tf_m_stafffuncright s,td_m_funcright f,td_s_modfile m ");
            // s.right_attr '0' marks a direct grant on the staff row, while f.right_attr '0' two
            // lines down limits the catalog right. The two filters share a name but test different
            // tables.
            sql.addSQL(" WHERE s.right_attr='0' ");
            sql.addSQL(" AND s.right_tag='1' ");
            sql.addSQL(" AND f.right_attr='0' ");
            sql.addSQL(" AND f.mod_code=m.mod_code(+) ");
            sql.addSQL(" AND s.right_code=f.right_code ");
            // Rows with rsvalue1 '1' are excluded, and NULL is kept explicitly because NULL != '1'
            // is not true.
            sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
            sql.addSQL(" AND s.staff_id=:STAFF_ID ");
            sql.addSQL(" AND f.right_code=:RIGHT_CODE ");

            sql.addSQL(" UNION ");
            // 员工角色权限
            sql
                    .addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/  NVL(s.staff_id,' ') STAFF_ID, NVL(r.right_code,' ') RIGHT_CODE,");
            // Role menu grants expand the staff's role assignment (right_attr '1') through
            // tf_m_rolefuncright.
            sql.addSQL(" NVL(f.right_name,' ') RIGHT_NAME, ");
            sql.addSQL(" '0' RIGHT_ATTR,");
            sql.addSQL(" '菜单权限' X_RIGHTATTR,");
            sql.addSQL(" NVL(s.right_tag,' ') RIGHT_TAG, ");
            sql
                    .addSQL(" DECODE(s.right_tag,'0','无效','1','有效',' ') X_RIGHTTAG, ");
            sql
                    .addSQL(" NVL(r.extend_value1,' ') EXTEND_VALUE1, ");
            sql.addSQL(" NVL(r.extend_value2,0) EXTEND_VALUE2, ");
            sql
                    .addSQL(" NVL(r.rsvalue1,' ') RSVALUE1, NVL(r.rsvalue2,' ') RSVALUE2, ");
            sql
                    .addSQL(" NVL(m.mod_name,' ') MOD_NAME,NVL(m.mod_type,' ') MOD_TYPE,NVL(f.class_code,' ') CLASS_CODE ");
            sql
                    .addSQL(" FROM tf_m_stafffuncright s,tf_m_rolefuncright r,td_s_modfile m,td_m_funcright f ");
            sql.addSQL(" WHERE s.right_attr='1' ");
            sql.addSQL(" AND s.right_tag='1' ");
            sql.addSQL(" AND s.right_code=r.role_code ");
            sql.addSQL(" AND r.right_code=f.right_code ");
            // The catalog filter applies after role expansion, so a role's rights with another
            // right_attr are dropped here.
            sql.addSQL(" AND f.right_attr='0' ");
            sql.addSQL(" AND f.mod_code=m.mod_code(+) ");
            sql.addSQL(" AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1') ");
            sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') ");
            // Any direct tf_m_stafffuncright row for the same right_code, even one tagged '0',
            // hides the role-derived row.
            sql
                    .addSQL(" AND NOT EXISTS(SELECT 1 FROM tf_m_stafffuncright ");
            sql.addSQL(" WHERE staff_id=s.staff_id ");
            sql.addSQL(" AND right_code=r.right_code) ");
            sql.addSQL(" AND s.staff_id= :STAFF_ID ");
            sql.addSQL(" AND f.right_code=:RIGHT_CODE ");

            sql.addSQL(" UNION ");

            sql
                    .addSQL(" SELECT /*+INDEX(s PK_TF_M_STAFFFUNCRIGHT)*/  NVL(s.staff_id,' ') STAFF_ID,");
            // Temporary menu grants come from tf_m_stafftempfuncright and are reported as valid.
            sql.addSQL(" NVL(s.right_code,' ') RIGHT_CODE,");
            sql.addSQL(" NVL(f.right_name,' ') RIGHT_NAME,");
            sql.addSQL(" '0' RIGHT_ATTR,");
            sql.addSQL(" '菜单权限' X_RIGHTATTR,");
            sql.addSQL(" '1' RIGHT_TAG,");
            sql.addSQL(" '有效' X_RIGHTTAG,");
            sql.addSQL(" NVL(s.extend_value1,' ') EXTEND_VALUE1,");
            sql.addSQL(" NVL(s.extend_value2,0) EXTEND_VALUE2,");
            sql
                    .addSQL(" NVL(s.rsvalue1,' ') RSVALUE1,NVL(s.rsvalue2,' ') RSVALUE2,");
            sql
                    .addSQL(" NVL(m.mod_name,' ') MOD_NAME,NVL(m.mod_type,' ') MOD_TYPE,NVL(f.class_code,' ') CLASS_CODE");
            sql
                    .addSQL(" FROM tf_m_stafftempfuncright s,td_m_funcright f,td_s_modfile m");
            sql.addSQL(" WHERE f.mod_code=m.mod_code(+)");
            sql.addSQL(" AND s.right_code=f.right_code");
            // The catalog right must be a '0' right here too, so a temporary grant on another kind
            // of right is left out.
            sql.addSQL(" AND f.right_attr='0' ");
            sql.addSQL(" AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')");
            // A grant passes when use_tag '1' and sysdate falls within start_date to end_date
            // inclusive, or use_tag '0' and used_times is below times. For example, used_times 4
            // against times 5 passes, and 5 against 5 fails.
            sql
                    .addSQL(" AND ((s.use_tag = '1' and sysdate >= s.start_date and sysdate <= s.end_date) or (s.use_tag = '0' and s.used_times < s.times))");
            sql.addSQL(" AND s.staff_id= :STAFF_ID ");
            sql.addSQL(" AND f.right_code=:RIGHT_CODE ");

            // Sorts the full union by the RIGHT_CODE output column.
            sql.addSQL(" ORDER BY RIGHT_CODE ");
        }
        // The result has the same columns in the same order as queryStaffFuncRight, so both can
        // feed the same row handling.
        return queryList(sql);
    }
}
