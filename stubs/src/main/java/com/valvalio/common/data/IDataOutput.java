// Stand-in for the framework's IDataOutput: the rows a service call answered.
package com.valvalio.common.data;

public interface IDataOutput {

    IDataset getData();
}
