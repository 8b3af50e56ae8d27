package com.valvalio.sysmanm.decoupling.rightMgr;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.RunScript;

import com.valvalio.biz.bean.BizDAO;
import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.database.Database;

/** Loads the tests' rows into the tests' database and reads it back. */
public class TestDb {

    /** Runs a classpath script of rows, then each statement given. */
    public static void load(String script, String... sql) throws Exception {
        try (Connection conn = Database.connect(Database.DEFAULT); Statement stmt = conn.createStatement()) {
            RunScript.execute(conn, new InputStreamReader(TestDb.class.getResourceAsStream("/" + script), StandardCharsets.UTF_8));
            for (String s : sql) {
                stmt.execute(s);
            }
        }
    }

    /** A record of the keys and values given in turn. */
    public static IData data(Object... keysAndValues) {
        IData data = new DataMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    public static IDataset query(String sql) throws Exception {
        return new BizDAO().queryList(sql, new Object[0]);
    }

    /** The column's values of the rows, in order. */
    public static List<String> column(List<IData> rows, String name) {
        List<String> values = new ArrayList<String>();
        for (IData row : rows) {
            values.add(row.getString(name));
        }
        return values;
    }
}
