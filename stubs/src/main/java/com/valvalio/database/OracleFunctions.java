// Stand-in for functions of the Oracle database that the given SQL calls, registered in H2 by
// Database: TO_NUMBER, and the database's own f_sys_getcodename, f_org_encrypt, f_sys_getseqid.
package com.valvalio.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import com.valvalio.biz.util.Encryptor;

public class OracleFunctions {

    public static Double toNumber(String text) {
        return text == null ? null : Double.valueOf(text.trim());
    }

    /** f_sys_getcodename('staff_id', id, ...): the staff's name, or null. */
    public static String codeName(Connection conn, String type, String code, String p3, String p4) throws Exception {
        if (!"staff_id".equalsIgnoreCase(type)) {
            return null;
        }
        try (PreparedStatement stmt = conn.prepareStatement("SELECT staff_name FROM td_m_staff WHERE staff_id=?")) {
            stmt.setString(1, code);
            try (ResultSet rs = stmt.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /** f_org_encrypt(passwd, key): the stored form of a password. */
    public static String encrypt(String passwd, String key) throws Exception {
        return passwd == null ? null : Encryptor.fnEncrypt(passwd, key);
    }

    /** f_sys_getseqid(eparchy, sequence): the sequence's next value. */
    public static String nextId(Connection conn, String eparchy, String sequence) throws Exception {
        if (!sequence.matches("\\w+")) {
            throw new IllegalArgumentException("not a sequence name: " + sequence);
        }
        try (PreparedStatement stmt = conn.prepareStatement("SELECT NEXT VALUE FOR " + sequence);
             ResultSet rs = stmt.executeQuery()) {
            rs.next();
            return rs.getString(1);
        }
    }
}
