/*
 * Calls the insertSales_jdbc.spl script once for each department through the in-process esProc
 * JDBC driver. It passes the department and the amount as the two parameters. It then prints the
 * column count, the row count and each returned eid:bonus pair.
 */
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

public class CallInsertSales {
	
	public static void main(String[] args) throws Exception {
		Class.forName("com.esproc.jdbc.InternalDriver");
		String url = "jdbc:esproc:local://";
		// These are parallel arrays: index i pairs a department with its amount, so both must keep
		// the same length.
		String[] deptIds = { "Sales", "Marketing" };
		int[] amounts = { 10000, 10000 };
		try (Connection connection = DriverManager.getConnection(url)) {
			for (int i = 0; i < deptIds.length; i++) {
				CallableStatement statement = connection.prepareCall("call insertSales_jdbc.spl(?,?)");
				statement.setObject(1, deptIds[i]);
				statement.setObject(2, amounts[i]);
				ResultSet rs = statement.executeQuery();
				int cols = rs.getMetaData().getColumnCount();
				StringBuilder sb = new StringBuilder();
				int rows = 0;
				while (rs.next()) {
					rows++;
					// Fails unless the result has columns named eid and bonus. Each pair gets a
					// trailing comma.
					sb.append(rs.getObject("eid")).append(":").append(rs.getObject("bonus")).append(",");
				}
				System.out.println("CALL " + deptIds[i] + "/" + amounts[i] + " cols=" + cols + " rows=" + rows + " " + sb);
				rs.close();
				statement.close();
			}
			connection.close();
		}
	}

}
