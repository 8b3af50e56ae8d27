// Stand-in for the framework's DAOManager.
package com.valvalio.database.dao;

import com.valvalio.biz.bean.BizDAO;

public class DAOManager {

    /** Makes a DAO of the class, bound to the named connection. */
    public static Object createDAO(Class daoClass, String connName) throws Exception {
        BizDAO dao = (BizDAO) daoClass.getDeclaredConstructor().newInstance();
        dao.setConnName(connName);
        return dao;
    }
}
