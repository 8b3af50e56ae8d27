// Stand-in for the framework's BizService: a service with the current visit, whose result code
// and info are those the logic-unit engine last set on the visit.
package com.valvalio.biz.service;

import com.valvalio.biz.BizVisit;

public class BizService {

    public BizVisit getVisit() {
        return BizVisit.current();
    }

    public String getResultCode() {
        return getVisit().getResultCode();
    }

    public String getResultInfo() {
        return getVisit().getResultInfo();
    }
}
