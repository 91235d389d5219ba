// Stand-in for the IBM data access beans' DataException: wraps the SQLException of a statement.
package com.ibm.db;

public class DataException extends Exception {
	public DataException(Throwable cause) {
		super(cause);
	}
}
