// Stand-in for the framework's BizProcess: a background process whose work is run().
package com.valvalio.biz.process;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataInput;

public class BizProcess {

    private String group;
    private IData input;
    private String resultInfo;

    public void setGroup(String group) {
        this.group = group;
    }

    /** Runs run() on the input; answers whether it succeeded, with the error's message kept. */
    public boolean start(IData input) {
        this.input = input;
        try {
            run();
            resultInfo = "OK";
            return true;
        } catch (Exception e) {
            resultInfo = e.getMessage();
            return false;
        }
    }

    public void run() throws Exception {
    }

    public IData getInput() {
        return input;
    }

    public IDataInput createDataInput(IData data) {
        return () -> data;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
