// Prints the function rights of a staff id through the rights library (see README).
import com.valvalio.common.data.IData;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.sysmanm.decoupling.rightMgr.SysStaffRightQuery;

public class StaffRights {
    public static void main(String[] args) throws Exception {
        IData param = new DataMap();
        param.put("STAFF_ID", args.length > 0 ? args[0] : "S1");
        for (IData row : new SysStaffRightQuery().getModuleStaffRightData("getStaffFuncRight", param)) {
            System.out.println(row);
        }
    }
}
