// Stand-in for the IBM data access beans' SelectResult: the rows of a query, rows and columns counted from 1.
package com.ibm.db;

import java.util.List;

public class SelectResult {
	List<Object[]> rows;
	int currentRow;

	SelectResult(List<Object[]> rows) {
		this.rows = rows;
	}

	public int getNumRowsInCache() {
		return rows.size();
	}

	public void setCurrentRow(int row) {
		currentRow = row;
	}

	public Object getColumnValue(int column) {
		return rows.get(currentRow - 1)[column - 1];
	}

	public void close() {
		rows.clear();
	}
}
