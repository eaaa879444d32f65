/*
 * Runs SQL text over one lazily opened JDBC connection: executeRequest returns a query's rows,
 * executeQuery an update count.
 */
package velrovik;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Baza {

	protected String login, paswd, ip, URL, CatalogName;
	protected int port;
	private Connection connection;

	/**
	 * Opens on first call, so URL, CatalogName, login and paswd must be set beforehand; later
	 * calls reuse the same connection.
	 */
	private Connection getConnection() throws SQLException {
		if (connection == null) {
			connection = DriverManager.getConnection(URL + "/" + CatalogName, login, paswd);
		}
		return connection;
	}

	public ResultSet executeRequest(String request) throws SQLException {
		return getConnection().createStatement().executeQuery(request);
	}

	public int executeQuery(String query) throws SQLException {
		return getConnection().createStatement().executeUpdate(query);
	}

	public static OdpowiedzSQL createAnswer(ResultSet rs) throws SQLException {
		return new OdpowiedzSQL(rs);
	}

}
