// Stand-in for the framework's BizVisit: the context of the request being served, one per
// thread; outside a request, a default visit.
package com.valvalio.biz;

public class BizVisit {

    private static final ThreadLocal<BizVisit> CURRENT = ThreadLocal.withInitial(BizVisit::new);

    private String xTransCode;
    private String cityCode;
    private String departId;
    private String staffId;
    private String loginEparchyCode;
    private String staffEparchyCode;
    private String resultCode;
    private String resultInfo;

    public static BizVisit current() {
        return CURRENT.get();
    }

    /** Makes the visit the current one of this thread, as the service host does for a request. */
    public static void setCurrent(BizVisit visit) {
        CURRENT.set(visit);
    }

    public String getXTransCode() {
        return xTransCode;
    }

    public void setXTransCode(String xTransCode) {
        this.xTransCode = xTransCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setLoginEparchyCode(String loginEparchyCode) {
        this.loginEparchyCode = loginEparchyCode;
    }

    public void setStaffEparchyCode(String staffEparchyCode) {
        this.staffEparchyCode = staffEparchyCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    /** Set by the logic-unit engine when a unit ends. */
    public void setResult(String resultCode, String resultInfo) {
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }
}
