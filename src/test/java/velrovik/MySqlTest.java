package velrovik;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import org.junit.Before;
import org.junit.Test;

public class MySqlTest {

  private final MySql db = new MySql(3306, "velrovik", "velrovik", "localhost", "webmirror");

  private void put(String sql, Object... values) throws Exception {
    try (Connection c = DataSource.getInstance().getConnection();
        PreparedStatement ps = c.prepareStatement(sql)) {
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
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      new TestDataSource();
    } finally {
      System.setOut(out);
    }
    assertEquals("id\tname\n7\tRNC_7\n", printed.toString());
  }

  @Test
  public void wykonajZapytanieHonoursLimit() throws Exception {
    for (int i = 0; i < 3; i++) {
      put("insert into rnc values (?, ?)", i, "RNC_" + i);
    }
    assertEquals(2, db.wykonajZapytanie("select * from rnc", 2).rowCount());
    assertEquals(3, db.wykonajZapytanie("select * from rnc", -1).rowCount());
  }

  @Test
  public void serversByName() throws Exception {
    String[] names = {"A_M2000_B", "X_STP", "STP_X"};
    for (int i = 0; i < names.length; i++) {
      put("insert into abw_server values (?, ?)", i, names[i]);
    }
    OdpowiedzSQL m2000 = db.getM2000Server();
    OdpowiedzSQL stp = db.getSTPServer();
    assertEquals(1, m2000.rowCount());
    assertEquals("A_M2000_B", m2000.getValue("serv_name", 0));
    assertEquals(1, stp.rowCount());
    assertEquals("X_STP", stp.getValue("serv_name", 0));
  }

  @Test
  public void lastRowStoredAndRead() throws Exception {
    put("insert into abw_update (device, lastrow) values (?, ?)", "5", 0);
    assertTrue(db.setLastRow("5", "42"));
    assertTrue(db.setLastRow("5", "-1"));
    assertEquals(42, db.selectLastRow("5"));
    assertNotNull(db.wykonajZapytanie("select sysupdate from abw_update", -1).getValue("sysupdate", 0));
    assertEquals(-1, db.selectLastRow("6"));
  }

  @Test
  public void keysOfDevice() throws Exception {
    put("insert into abw_key values (?, ?)", "5", "key_5");
    put("insert into abw_key values (?, ?)", "6", "key_6");
    assertArrayEquals(new String[] {"key_5"}, db.getKeys("5"));
  }
}
