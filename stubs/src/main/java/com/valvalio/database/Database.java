// Stand-in for the framework's connection layer and the Oracle database: connections are H2
// databases in Oracle mode, named in database.properties, with the schema scripts listed there
// run when a database is first opened. translate() gives H2 the Oracle forms it lacks.
// Its main method loads SQL scripts of rows into the default database.
package com.valvalio.database;

import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.RunScript;

public class Database {

    public static final String DEFAULT = "default";

    private static final Pattern OUTER_JOIN =
            Pattern.compile("(\\w+)\\.(\\w+)\\s*=\\s*(\\w+)\\.(\\w+)\\s*\\(\\+\\)");
    private static final Pattern FROM = Pattern.compile("(?is)\\bFROM\\b(.*?)\\bWHERE\\b");
    private static final String[][] FUNCTIONS = {
        {"TO_NUMBER", "toNumber"}, {"F_SYS_GETCODENAME", "codeName"},
        {"F_ORG_ENCRYPT", "encrypt"}, {"F_SYS_GETSEQID", "nextId"}};

    private static Properties settings;
    private static final Set<String> opened = new HashSet<String>();

    public static synchronized Connection connect(String name) throws Exception {
        String url = settings().getProperty(name);
        if (url == null) {
            throw new IllegalArgumentException("no connection named " + name + " in database.properties");
        }
        Connection conn = DriverManager.getConnection(url, "sa", "");
        if (opened.add(url)) {
            try (Statement stmt = conn.createStatement()) {
                for (String[] f : FUNCTIONS) {
                    stmt.execute("CREATE ALIAS IF NOT EXISTS " + f[0] + " FOR '"
                            + OracleFunctions.class.getName() + "." + f[1] + "'");
                }
                for (String script : settings().getProperty("schema", "").split(",")) {
                    stmt.execute("RUNSCRIPT FROM 'classpath:/" + script.trim() + "'");
                }
            }
        }
        return conn;
    }

    /** The SQL of the named statement ref, from sqlcode/TABLE.sql: its lines after "[ref]". */
    public static String statement(String table, String ref) throws Exception {
        try (InputStream in = Database.class.getResourceAsStream("/sqlcode/" + table + ".sql")) {
            if (in == null) {
                throw new IllegalArgumentException("no named statements for " + table);
            }
            String text = new String(in.readAllBytes(), "UTF-8");
            Matcher m = Pattern.compile("(?m)^\\[" + Pattern.quote(ref) + "\\]\\s*$([^\\[]*)").matcher(text);
            if (!m.find()) {
                throw new IllegalArgumentException("no statement " + table + "." + ref);
            }
            return m.group(1).trim();
        }
    }

    /** The :NAME parameters of the SQL, in order; quoted literals are passed over. */
    public static List<String> parameterNames(String sql) {
        List<String> names = new ArrayList<String>();
        placeholders(sql, names);
        return names;
    }

    /** The SQL with each :NAME outside quoted literals as ?, the names added to names in order. */
    private static String placeholders(String sql, List<String> names) {
        StringBuilder out = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            if (!quoted && c == ':' && i + 1 < sql.length() && Character.isLetter(sql.charAt(i + 1))) {
                int end = i + 1;
                while (end < sql.length() && (Character.isLetterOrDigit(sql.charAt(end)) || sql.charAt(end) == '_')) {
                    end++;
                }
                names.add(sql.substring(i + 1, end));
                out.append('?');
                i = end - 1;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * The SQL as H2 takes it: each :NAME becomes ?, a ? divided by something is a DOUBLE (Oracle
     * numbers do not divide as integers), and Oracle's outer-join mark a.x=b.y(+) becomes a LEFT
     * JOIN of b in its FROM list.
     */
    public static String translate(String sql) {
        String positional = placeholders(sql, new ArrayList<String>());
        return outerJoins(positional.replaceAll("\\?(\\s*/)", "CAST(? AS DOUBLE)$1"));
    }

    private static String outerJoins(String sql) {
        Matcher join;
        while ((join = OUTER_JOIN.matcher(sql)).find()) {
            String inner = join.group(1);
            String outer = join.group(3);
            int fromAt = -1;
            Matcher from = FROM.matcher(sql);
            while (from.find() && from.start() < join.start()) {
                fromAt = from.start();
            }
            from.find(fromAt);
            List<String> tables = new ArrayList<String>();
            String outerTable = null;
            for (String table : from.group(1).split(",")) {
                if (alias(table).equalsIgnoreCase(outer)) {
                    outerTable = table.trim();
                } else {
                    tables.add(table.trim());
                }
            }
            for (int i = 0; i < tables.size(); i++) {
                if (alias(tables.get(i)).equalsIgnoreCase(inner)) {
                    tables.set(i, tables.get(i) + " LEFT JOIN " + outerTable + " ON " + inner + "."
                            + join.group(2) + "=" + outer + "." + join.group(4));
                }
            }
            sql = sql.substring(0, from.start(1)) + " " + String.join(",", tables) + " "
                    + sql.substring(from.end(1), join.start()) + "1=1" + sql.substring(join.end());
        }
        return sql;
    }

    private static String alias(String table) {
        String[] words = table.trim().split("\\s+");
        return words[words.length - 1];
    }

    private static synchronized Properties settings() throws Exception {
        if (settings == null) {
            Properties props = new Properties();
            try (InputStream in = Database.class.getResourceAsStream("/database.properties")) {
                props.load(in);
            }
            settings = props;
        }
        return settings;
    }

    /** Runs each SQL script named on the command line against the default database. */
    public static void main(String[] args) throws Exception {
        try (Connection conn = connect(DEFAULT)) {
            for (String file : args) {
                try (Reader in = new FileReader(file, java.nio.charset.StandardCharsets.UTF_8)) {
                    RunScript.execute(conn, in);
                }
                System.out.println("loaded " + file);
            }
        }
    }
}
