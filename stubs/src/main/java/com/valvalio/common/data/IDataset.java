// Stand-in for the framework's IDataset: a list of records.
package com.valvalio.common.data;

import java.util.List;

public interface IDataset extends List<IData> {

    IData getData(int index);

    /** One record whose every key holds the list of that column's values, in row order. */
    IData toData();
}
