// Stand-in for the framework's SQLParser: builds a statement line by line from a parameter map.
package com.valvalio.database.util;

import java.util.List;

import com.valvalio.common.data.IData;
import com.valvalio.database.Database;

public class SQLParser {

    private final IData param;
    private final StringBuilder sql = new StringBuilder();

    public SQLParser(IData param) {
        this.param = param;
    }

    /** Keeps the line only when every :NAME in it has a non-empty value; a line with none stays. */
    public void addSQL(String line) {
        List<String> names = Database.parameterNames(line);
        for (String name : names) {
            String value = param.getString(name);
            if (value == null || value.isEmpty()) {
                return;
            }
        }
        sql.append(line).append('\n');
    }

    public String getSQL() {
        return sql.toString();
    }

    public IData getParam() {
        return param;
    }
}
