package com.valvalio.sysmanm.decoupling.rightMgr.util;

/**
 * Constants of the rights library: the central database's connection name and the right type
 * codes. The five data types are the codes the SQL itself writes ('1' domain, 'P' product, 'D'
 * discount, 'S' service, 'K' package).
 */
public class SysmStatic {

    public static final String DB_CEN1 = "cen1";

    public static final String DOMAIN_TYPE = "1";
    public static final String PROD_TYPE = "P";
    public static final String DIST_TYPE = "D";
    public static final String SERV_TYPE = "S";
    public static final String PACK_TYPE = "K";

    public static final String FUNC_TYPE = "F";
    public static final String WADE_FUNC_TYPE = "WF";
    public static final String WADE_MENU_TYPE = "WM";
}
