/*
 * Loads datasource.properties from the classpath once into a shared instance and builds a new JDBC
 * connection per call from its url, user and password keys.
 */
package velrovik;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DataSource {

  private static DataSource instance;
  private final Properties properties = new Properties();

  private DataSource() throws IOException {
    properties.load(DataSource.class.getResourceAsStream("/datasource.properties"));
  }

  public static DataSource getInstance() throws IOException {
    if (instance == null) {
      instance = new DataSource();
    }
    return instance;
  }

  /**
   * The caller owns and must close each returned connection.
   */
  public Connection getConnection() throws SQLException {
    return DriverManager.getConnection(properties.getProperty("url"),
        properties.getProperty("user"), properties.getProperty("password"));
  }
}
