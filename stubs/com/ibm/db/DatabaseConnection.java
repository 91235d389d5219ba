// Stand-in for the IBM data access beans' DatabaseConnection: holds a JDBC connection.
package com.ibm.db;

import java.sql.Connection;

public class DatabaseConnection {
	Connection connection;

	public DatabaseConnection(Connection connection) {
		this.connection = connection;
	}
}
