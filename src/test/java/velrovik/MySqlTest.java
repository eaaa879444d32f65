/*
 * Integration tests for MySql against a live database: each test empties the rnc and abw_ tables,
 * inserts its rows through a prepared statement on a DataSource connection, then checks what MySql
 * or TestDataSource reads back.
 */
package velrovik;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import org.junit.Before;
import org.junit.Test;

public class MySqlTest {

  private MySql db = new MySql(3306, "velrovik", "velrovik", "localhost", "webmirror");

  /**
   * Binds values in order to the ? placeholders, whose indexes start at 1.
   */
  private void put(String sql, Object... values) throws Exception {
    try (Connection c = DataSource.getInstance().getConnection()) {
      PreparedStatement ps = c.prepareStatement(sql);
      for (int i = 0; i < values.length; i++) {
        ps.setObject(i + 1, values[i]);
      }
      ps.executeUpdate();
    }
  }

  @Before
  public void clear() throws Exception {
    for (String table : new String[] {"rnc", "abw_server", "abw_update", "abw_key"}) {
      put("delete from " + table);
    }
  }

  @Test
  public void testDataSourcePrintsRnc() throws Exception {
    put("insert into rnc values (?, ?)", 7, "RNC_7");
    // Captures what TestDataSource prints by swapping System.out, restoring it before the
    // assertion.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    new TestDataSource();
    System.setOut(out);
    assertEquals("id\tname\n7\tRNC_7\n", printed.toString());
  }

  @Test
  public void recordLimit() throws Exception {
    put("insert into rnc values (?, ?), (?, ?)", 1, "A", 2, "B");
    // The second argument caps the rows returned: two rows inserted, one expected.
    assertEquals(1, db.wykonajZapytanie("select * from rnc", 1).rowCount());
  }

  @Test
  public void serversByName() throws Exception {
    put("insert into abw_server values (?, ?), (?, ?)", 1, "A_M2000_B", 2, "X_STP");
    assertEquals("A_M2000_B", db.getM2000Server().getValue("serv_name", 0));
    assertEquals("X_STP", db.getSTPServer().getValue("serv_name", 0));
  }

  @Test
  public void lastRow() throws Exception {
    put("insert into abw_update (device) values (?)", "A");
    // The test expects 42 to survive a later -1 for device A, sysupdate to end up non-null, and an
    // unknown device to read as -1.
    db.setLastRow("A", "42");
    db.setLastRow("A", "-1");
    assertEquals(42, db.selectLastRow("A"));
    assertNotNull(db.wykonajZapytanie("select sysupdate from abw_update", 0).getValue("sysupdate", 0));
    assertEquals(-1, db.selectLastRow("6"));
  }

  @Test
  public void keys() throws Exception {
    put("insert into abw_key values (?, ?), (?, ?)", "5", "K5", "6", "K6");
    // Only the key stored under id 5 is expected back.
    assertArrayEquals(new String[] {"K5"}, db.getKeys("5"));
  }
}
