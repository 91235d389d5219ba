// Stand-in for the DB2 driver's data source: hands on to embedded Apache Derby, so that databaseName
// SAMPLE is the Derby database SAMPLE under derby.system.home (the folder the program runs from).
package COM.ibm.db2.jdbc;

import org.apache.derby.jdbc.EmbeddedConnectionPoolDataSource;

public class DB2ConnectionPoolDataSource extends EmbeddedConnectionPoolDataSource {
}
