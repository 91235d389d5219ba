// Stand-in for the IBM data access beans' StatementMetaData: the SQL of a statement and its parameters,
// bound to the SQL's ? markers in the order in which they are added.
package com.ibm.db;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatementMetaData {
	String sql;
	final Map<String, Integer> parameterTypes = new LinkedHashMap<>();

	public void setSQL(String sql) {
		this.sql = sql;
	}

	// The table and the columns are named by the SQL itself; values are read by column number.
	public void addTable(String table) {
	}

	public void addColumn(String name, Class type, int sqlType) {
	}

	public void addParameter(String name, Class type, int sqlType) {
		parameterTypes.put(name, sqlType);
	}
}
