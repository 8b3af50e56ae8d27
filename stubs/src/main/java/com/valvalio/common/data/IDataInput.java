// Stand-in for the framework's IDataInput: the input of a service call.
package com.valvalio.common.data;

public interface IDataInput {

    IData getData();
}
