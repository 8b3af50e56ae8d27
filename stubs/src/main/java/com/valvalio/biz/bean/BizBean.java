// Stand-in for the framework's BizBean: a business bean that sees the current visit.
package com.valvalio.biz.bean;

import com.valvalio.biz.BizVisit;

public class BizBean {

    public BizVisit getVisit() {
        return BizVisit.current();
    }
}
