package me.Welveza.MPCore.Global.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One JDBC connection to the MPCore database, opened on demand and closed after each query or
 * update. Everything runs synchronously on the caller's thread. The settings are static, because
 * connections are made before any plugin instance or config exists; each may be overridden with a
 * system property (MPCore.mysql.host, .port, .database, .user, .password).
 */
public class MySQLConnection implements AutoCloseable {
	
	public static final String HOST = System.getProperty("MPCore.mysql.host", "localhost");
	public static final String PORT = System.getProperty("MPCore.mysql.port", "3306");
	public static final String DATABASE = System.getProperty("MPCore.mysql.database", "mpcore");
	public static final String USER = System.getProperty("MPCore.mysql.user", "mpcore");
	public static final String PASSWORD = System.getProperty("MPCore.mysql.password", "mpcore");
	
	private Connection conn;
	
	/**
	 * Opens the connection, or returns the one this object already has open.
	 */
	public Connection open() throws SQLException {
		if (conn == null || conn.isClosed()) {
			conn = DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORT + "/" + DATABASE
					+ "?useSSL=false&characterEncoding=UTF-8", USER, PASSWORD);
		}
		return conn;
	}
	
	public Connection getConn() {
		return conn;
	}
	
	public void close() throws SQLException {
		if (conn != null && !conn.isClosed())
			conn.close();
	}
	
	/**
	 * Runs the statement, then closes it and the connection.
	 */
	public void doUpdate(PreparedStatement ps) throws SQLException {
		try {
			ps.executeUpdate();
		} finally {
			ps.close();
			close();
		}
	}
	
	/**
	 * Runs the query and hands the result to the callback before the result, the statement and the
	 * connection are closed.
	 */
	public void doQuery(PreparedStatement ps, MySQLConnectionBeforeCloseCallback callback) throws SQLException {
		try {
			ResultSet res = ps.executeQuery();
			callback.executeBeforeClose(res);
			res.close();
		} finally {
			ps.close();
			close();
		}
	}
	
	/**
	 * The same for a query without parameters. SQL errors are printed, not thrown.
	 */
	public void doQuery(String sql, MySQLConnectionBeforeCloseCallback callback) {
		try {
			doQuery(open().prepareStatement(sql), callback);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public interface MySQLConnectionBeforeCloseCallback {
		void executeBeforeClose(ResultSet res);
	}
}
