/*
 * Connectivity check: takes a connection from the DataSource instance, selects every row of
 * webmirror.rnc and prints the converted result. main only runs the constructor.
 */
package velrovik;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TestDataSource {

  public TestDataSource() throws IOException, SQLException {

    DataSource ds = DataSource.getInstance();
    Connection connection = ds.getConnection();
    Statement testStatement = null;
    try {
      testStatement = connection.createStatement();
      ResultSet res = testStatement.executeQuery("select * from webmirror.rnc");
      OdpowiedzSQL odp=Baza.createAnswer(res);
      System.out.println(odp.toString());
    } catch (SQLException e) {
      throw e;
    } finally {
      if (testStatement != null) testStatement.close();
      connection.close();
    }
  }

  public static void main(String[] args) throws IOException, SQLException {

    new TestDataSource();
  }
}
