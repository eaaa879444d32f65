/*
 * Copies a whole ResultSet into memory as column labels and string rows, so values can be read by
 * column name and row index or printed as tab-separated text.
 */
package velrovik;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OdpowiedzSQL {

	private final List<String> columns = new ArrayList<>();
	private final List<String[]> rows = new ArrayList<>();

	OdpowiedzSQL(ResultSet rs) throws SQLException {
		var meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			columns.add(meta.getColumnLabel(i));
		}
		while (rs.next()) {
			String[] row = new String[columns.size()];
			for (int i = 0; i < row.length; i++) {
				// JDBC columns are numbered from 1, array slots from 0.
				row[i] = rs.getString(i + 1);
			}
			rows.add(row);
		}
	}

	public int rowCount() {
		return rows.size();
	}

	public String getValue(String column, int row) {
		// Row index is zero-based; an unknown column gives index -1 and so an array index
		// exception.
		return rows.get(row)[columns.indexOf(column)];
	}

	@Override
	public String toString() {
		String text = String.join("\t", columns);
		for (String[] row : rows) {
			text += "\n" + String.join("\t", row);
		}
		return text;
	}

}
