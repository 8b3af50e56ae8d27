// Stand-in for the framework's DatasetList.
package com.valvalio.common.data.impl;

import java.util.ArrayList;
import java.util.List;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;

public class DatasetList extends ArrayList<IData> implements IDataset {

    private static final long serialVersionUID = 1L;

    public IData getData(int index) {
        return get(index);
    }

    @SuppressWarnings("unchecked")
    public IData toData() {
        IData columns = new DataMap();
        for (IData row : this) {
            for (String key : row.keySet()) {
                ((List<Object>) columns.computeIfAbsent(key, k -> new ArrayList<Object>())).add(row.get(key));
            }
        }
        return columns;
    }
}
