// Stand-in for the IBM data access beans' SelectStatement: runs its SQL over JDBC and keeps every row.
package com.ibm.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStatement {
	DatabaseConnection connection;
	final StatementMetaData metaData = new StatementMetaData();
	final Map<String, Object> values = new HashMap<>();
	SelectResult result;

	public void setConnection(DatabaseConnection connection) {
		this.connection = connection;
	}

	public StatementMetaData getMetaData() {
		return metaData;
	}

	public void setParameter(String name, Object value) {
		values.put(name, value);
	}

	public void execute() throws DataException {
		try (PreparedStatement statement = connection.connection.prepareStatement(metaData.sql)) {
			int index = 1;
			for (Map.Entry<String, Integer> parameter : metaData.parameterTypes.entrySet()) {
				statement.setObject(index++, values.get(parameter.getKey()), parameter.getValue());
			}
			try (ResultSet resultSet = statement.executeQuery()) {
				int columns = resultSet.getMetaData().getColumnCount();
				List<Object[]> rows = new ArrayList<>();
				while (resultSet.next()) {
					Object[] row = new Object[columns];
					for (int column = 0; column < columns; column++) {
						row[column] = resultSet.getObject(column + 1);
					}
					rows.add(row);
				}
				result = new SelectResult(rows);
			}
		} catch (SQLException e) {
			throw new DataException(e);
		}
	}

	public SelectResult getResult() {
		return result;
	}
}
