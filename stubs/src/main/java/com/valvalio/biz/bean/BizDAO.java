// Stand-in for the framework's BizDAO: runs SQL on the connection named by DAOManager (the
// H2 database in Oracle mode, see Database) and returns rows keyed by upper-case column label.
package com.valvalio.biz.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

import com.valvalio.common.data.IData;
import com.valvalio.common.data.IDataset;
import com.valvalio.common.data.impl.DataMap;
import com.valvalio.common.data.impl.DatasetList;
import com.valvalio.database.Database;
import com.valvalio.database.util.SQLParser;

public class BizDAO {

    private String connName = Database.DEFAULT;

    public void setConnName(String connName) {
        this.connName = connName;
    }

    /** Binds the values by position; a :NAME in the text is a positional placeholder too. */
    public IDataset queryList(String sql, Object[] params) throws Exception {
        try (Connection conn = Database.connect(connName);
             PreparedStatement stmt = conn.prepareStatement(Database.translate(sql))) {
            bind(stmt, params);
            return rows(stmt.executeQuery());
        }
    }

    public IDataset queryList(SQLParser parser) throws Exception {
        return queryList(parser.getSQL(), named(parser.getSQL(), parser.getParam()));
    }

    public int executeUpdate(String sql, Object[] params) throws Exception {
        try (Connection conn = Database.connect(connName);
             PreparedStatement stmt = conn.prepareStatement(Database.translate(sql))) {
            bind(stmt, params);
            return stmt.executeUpdate();
        }
    }

    /** Binds each :NAME from the map. */
    public int executeUpdate(String sql, IData param) throws Exception {
        return executeUpdate(sql, named(sql, param));
    }

    /** Runs the named query statement ref of table (Database.statement). */
    public IDataset queryListByCodeCode(String table, String ref, IData param) throws Exception {
        String sql = Database.statement(table, ref);
        return queryList(sql, named(sql, param));
    }

    public int executeUpdateByCodeCode(String table, String ref, IData param) throws Exception {
        return executeUpdate(Database.statement(table, ref), param);
    }

    private static Object[] named(String sql, IData param) {
        List<Object> values = new ArrayList<Object>();
        for (String name : Database.parameterNames(sql)) {
            values.add(param.get(name));
        }
        return values.toArray();
    }

    private static void bind(PreparedStatement stmt, Object[] params) throws Exception {
        for (int i = 0; params != null && i < params.length; i++) {
            stmt.setObject(i + 1, params[i]);
        }
    }

    private static IDataset rows(ResultSet rs) throws Exception {
        IDataset rows = new DatasetList();
        ResultSetMetaData meta = rs.getMetaData();
        while (rs.next()) {
            IData row = new DataMap();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                row.put(meta.getColumnLabel(i).toUpperCase(), rs.getString(i));
            }
            rows.add(row);
        }
        rs.close();
        return rows;
    }
}
