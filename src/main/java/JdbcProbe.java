/*
 * Opens a local esProc JDBC connection and calls echo_probe.spl with the arguments 7 and 35. It
 * then prints whether the connection opened, the result's column count, the first column's name
 * and every value in that column.
 */
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * JDBC probe calling echo_probe.spl.
 */
public class JdbcProbe {

    public static void main(String[] args) throws Exception {
        Class.forName("com.esproc.jdbc.InternalDriver");
        Connection conn = DriverManager.getConnection("jdbc:esproc:local://");
        System.out.println("CONN_OK=" + (conn != null));

        CallableStatement call = conn.prepareCall("call echo_probe.spl(?,?)");
        call.setObject(1, 7);
        call.setObject(2, 35);
        ResultSet rs = call.executeQuery();
        ResultSetMetaData md = rs.getMetaData();
        // JDBC column indexes start at 1, so this needs at least one result column.
        System.out.println("COLS=" + md.getColumnCount() + " NAME=" + md.getColumnName(1));
        while (rs.next()) {
            System.out.println("ROW=" + rs.getObject(1));
        }
        conn.close();
    }
}
