/*
 * Builds a JDBC URL from host and port for a MySQL server and runs SQL through the inherited
 * executeRequest and executeQuery, turning each ResultSet into an OdpowiedzSQL with createAnswer.
 * It reads server rows from abw_server and key names from abw_key. It also tracks each device's
 * reading position in abw_update: selectLastRow reads the stored lastrow, and setLastRow writes it
 * back with the current time.
 */
package velrovik;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MySql extends Baza {

	public MySql(int port, String login, String paswd, String ip, String CatalogName) {
		super();
		this.login = login;
		this.paswd = paswd;
		this.ip = ip;
		this.port = port;
		URL = "jdbc:mysql://" + ip + ":" + port;
		this.CatalogName = CatalogName;

	}

	public OdpowiedzSQL wykonajZapytanie(String request, int recordLimit) throws SQLException {
		String rowCountString;

		// A limit of zero or less adds no LIMIT clause; for example, 50 appends " LIMIT 50".
		if (recordLimit > 0) {
			rowCountString = " LIMIT " + recordLimit;
		} else {
			rowCountString = "";
		}

		ResultSet rs = executeRequest(request + rowCountString);
		return createAnswer(rs);
	}

	public OdpowiedzSQL getM2000Server() throws SQLException {
		ResultSet rs = executeRequest("select * from abw_server where ( serv_name like '%M2000%')");
		return createAnswer(rs);

	}

	public OdpowiedzSQL getSTPServer() throws SQLException {
		ResultSet rs = executeRequest("select * from abw_server where ( serv_name like '%_STP')");
		return createAnswer(rs);
	}

	public int selectLastRow(String serv_id) {
		int odp = -1;

		try {
			ResultSet rs = executeRequest("select lastrow from abw_update where device ='" + serv_id + "'");
			OdpowiedzSQL sql = createAnswer(rs);

			// The last row of the result is used, so if several rows match the device, the final
			// one wins. Any failure leaves odp at -1.
			String lastRow = sql.getValue("lastrow", sql.rowCount() - 1);
			odp = Integer.parseInt(lastRow);
		} catch (Exception ee) {
			ee.printStackTrace();
		}

		return odp;
	}

	public boolean setLastRow(String serv_id, String lastRowId) {
		try {
			String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf= new SimpleDateFormat(DATE_FORMAT_NOW);
			Date DataDzisiaj = Calendar.getInstance().getTime();
			String obecnyDzienCzas = sdf.format(DataDzisiaj);

			// "-1" means no row was read, so nothing is updated
			if(!lastRowId.equals("-1")){
			executeQuery("update  abw_update SET  sysupdate='" + obecnyDzienCzas + "', lastrow=" + lastRowId + " where device='"
					+ serv_id + "'");
			}

			// True is returned even when the update was skipped because lastRowId was "-1".
			return true;
		} catch (Exception ee) {
			ee.printStackTrace();
			return false;
		}


	}

	public String[] getKeys(String deviceId) {
		try {
			OdpowiedzSQL odpsql = wykonajZapytanie("Select * from abw_key where device='" + deviceId + "'", -1);
			// The array has one slot per matching row. On error, null is returned rather than an
			// empty array.
			String[] odp = new String[odpsql.rowCount()];

			for (int i = 0; i < odp.length; i++) {
				odp[i] = odpsql.getValue("keyname", i);
			}

			return odp;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return null;
	}

}
