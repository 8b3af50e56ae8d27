// Stand-in for the framework's CSBizBean.
package com.valvalio.bizservice.base;

import com.valvalio.biz.BizVisit;

public class CSBizBean {

    public static BizVisit getVisit() {
        return BizVisit.current();
    }
}
