/*
 * Runs a parameterized SELECT that looks up a customer's user ID by password and user ID, then
 * exposes the returned rows. Callers set the connection settings and login values through the
 * setters, call execute, read rows through getWSDEMO_CUSTOMER_USERID and then call closeResultSet.
 * execute builds the statement in initialize, which gets its connection from getPooledConnection.
 * That method tries a JNDI lookup of the data source name first and, if the lookup fails, creates
 * a data source through a factory. The result and the connection stay in fields between execute
 * and closeResultSet.
 */
package SyroRo.Login;

import com.ibm.db.DataException;
import com.ibm.db.DatabaseConnection;
import com.ibm.db.SelectResult;
import com.ibm.db.SelectStatement;
import com.ibm.db.StatementMetaData;
import com.ibm.websphere.advanced.cm.factory.DataSourceFactory;
import com.ibm.websphere.naming.WsnInitialContextFactory;
import com.ibm.webtools.runtime.NoDataException;

import java.sql.Connection;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class LoginDBBean {
  /**
   * 1-based column index into the selected row; the query selects a single column.
   */
  private static final int WSDEMO_CUSTOMER_USERID_COLUMN = 1;

 
  protected String 	driver = null;
  /**
   * passwd and username hold the submitted login values bound into the query; password and userID
   * are the database account used to open the connection.
   */
  protected String passwd = null;
  protected String	password = null;
  protected String	SQLString = "SELECT CUSTOMER.USERID FROM CUSTOMER WHERE ( ( ( CUSTOMER.PASSWORD = ? ) AND ( CUSTOMER.USERID = ? ) ) )";
  protected String	URL = null;
  protected String	userID = null;
  protected String username = null;
  protected SelectStatement sqlStatement;
  protected SelectResult result;
  protected DatabaseConnection connBean = null;
  protected DataSource ds = null;
  protected Connection connection = null;
  protected String dataSourceName = "";
  protected String databaseName = "";
  /**
   * Static and shared by every instance; the fallback in getPooledConnection writes databaseName
   * into it, so every later fallback sees the last value written as its default.
   */
  protected static Properties dataSourceProperties = null;

  static {
    dataSourceProperties = new Properties();
  } 

  /**
   * Row is 0-based; a missing result or a row past the end throws ArrayIndexOutOfBoundsException,
   * which Login treats as no matching customer.
   */
  public String getWSDEMO_CUSTOMER_USERID(int row) 
    throws IndexOutOfBoundsException, ArrayIndexOutOfBoundsException 
  {
    return (String) valueAtColumnRow(WSDEMO_CUSTOMER_USERID_COLUMN, row); 
  } 


	public String getDriver() {
		return driver;
	}
	public void setDriver(String value) {
		this.driver = value;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String value) {
		this.passwd = value;
	}
  public void setPassword( String value ) {
    this.password = value;
  }
  public String getSQLString() {
      return this.SQLString;
  }
  public String getURL() {
    return URL;
  }
  public void setURL( String value ) {
    URL = value;
  }
  public String getUserID() {
    return userID;
  }
  public void setUserID( String value ) {
    userID = value;
  }

  public String getUsername() {
    return username;
  }
  public void setUsername( String value ) {
    username = value;
  }

  public String  getDataSourceName() {
		return dataSourceName;
	}
	public void setDataSourceName(String value){
		dataSourceName = value;
	}
  public String  getDatabaseName() {
    return databaseName;
  }
  public void setDatabaseName(String value){
    this.databaseName = value;
  }


  // execute runs the SQL and retrieves the data.
  public void execute() throws com.ibm.db.DataException, 
    java.io.IOException, java.lang.Exception, NoDataException 
  {  
    System.out.println("Initializing the bean");
    initialize();
    System.out.println("Done Initializing the bean");
    // Parameters are bound by the names registered in initialize, so initialize must run earlier
    // in this method.
    sqlStatement.setParameter("password", getPasswd());
    sqlStatement.setParameter("userid", getUsername());
    System.out.println("Executing .........");
    sqlStatement.execute();
    System.out.println("Done Executing ....Getting result .....");
    result = sqlStatement.getResult();
    System.out.println("Done  .....");

  } 

  protected void initialize() throws DataException, java.io.IOException{
    StatementMetaData metaData = null;
    
        // perform the JDBC connection set-up
	connection = getPooledConnection(getDriver(), getURL(), getUserID(), password);	
    
    // set the databaseConnection of the selectStatement
    connBean = new DatabaseConnection(connection);

    if (connBean == null) {
      return ;
    }
  
    sqlStatement = new SelectStatement();
  
    sqlStatement.setConnection(connBean);
  
    metaData =  sqlStatement.getMetaData();

    metaData.setSQL(getSQLString()); 

    metaData.addTable("CUSTOMER");
    metaData.addColumn(
      "WSDEMO_CUSTOMER_USERID",
      String.class,
        java.sql.Types.VARCHAR);

    // Registered in the same order as the placeholders in SQLString: password first, then user ID.
    metaData.addParameter("password", 
      String.class,
      java.sql.Types.VARCHAR);
      
    metaData.addParameter("userid", 
      String.class,
      java.sql.Types.VARCHAR);
  }	         

  private Object valueAtColumnRow(int column, int row) 
    throws ArrayIndexOutOfBoundsException 
  {
    // Turns the caller's 0-based row into the 1-based row the result uses: row 0 becomes 1, and
    // with zero cached rows the check 1 > 0 throws.
    row++;
  
    if (result == null)
      throw new ArrayIndexOutOfBoundsException("Result set is empty.");
    else
      if (row > result.getNumRowsInCache() )
        throw new ArrayIndexOutOfBoundsException("Row is out of bounds.");

    // A failure to move to the row is printed, and reading the column goes ahead anyway.
    try {
      result.setCurrentRow(row);
    } catch (Exception e) {
      System.out.println("Error occurred in com.ibm.db.SelectResult.setCurrentRow");
      e.printStackTrace();
    }

    try {
      return result.getColumnValue(column);
    }
    catch (Exception e) {
      System.out.println("Error occurred in com.ibm.db.SelectResult.getColumnValue");
      e.printStackTrace();
    }
    
    // Reached only when getColumnValue fails, so callers get null here rather than an exception.
    return null;
  }

  public void closeResultSet() 
  {
    try {
      if (result != null) {
        result.close();
        // Cleared so a second call skips closing the result again; the connection field is left as
        // it is.
        result = null;
      }
    }
    catch (Exception e) {
      System.out.println("Error occurred in com.ibm.db.SelectResult.close");
      e.printStackTrace();
    }
    
    try {
      if (connection != null) {
        connection.close();
      }
    }
    catch (Exception e) {
      System.out.println("Error occurred in java.sql.Connection.close");
      e.printStackTrace();
    }
  }

  /**
   * Releases the result and connection when the garbage collector finalizes a bean on which
   * closeResultSet was never called.
   */
  protected void finalize() throws Throwable {
    closeResultSet();
  } 

protected Connection getPooledConnection(String driver, String URL, String userID, String    password){
	Connection conn = null;

	try {
		Properties parms = new Properties();
		// Sets WsnInitialContextFactory as the naming factory for this lookup instead of relying
		// on the environment's default.
		parms.setProperty("java.naming.factory.initial", 
				WsnInitialContextFactory.class.getName());
		Context ctx = new InitialContext(parms);
		DataSource ds = (DataSource) ctx.lookup(getDataSourceName());
		System.out.println("USERID:  " + userID + "  URL:  " + URL + " DATASOURCE  " + getDataSourceName());
		// driver and URL are only logged; the connection comes from the looked-up data source
		// using the given account.
		conn = ds.getConnection(userID, password);
	   } catch (Throwable t)
	{
	  try {
		  t.printStackTrace();
		  // JNDI lookup failed: create and bind the data source directly
		  dataSourceProperties.put("databaseName",getDatabaseName());
		  // Constructs a Properties object with dataSourceProperties as defaults
		 Properties  prop = new Properties(dataSourceProperties);
		  // DataSourceName is just the dataSourceName withOUT the preceding
		  // "jdbc/"   
		  String dsName = getDataSourceName();
		  // Strips the prefix: "jdbc/mypersportlet_ds" becomes "mypersportlet_ds", since
		  // "jdbc".length()+1 is 5, the prefix plus its slash.
		  if (dsName.startsWith("jdbc/")) {
			  // We don't want the preceeding "jdbc/"
			  dsName = dsName.substring("jdbc".length()+1);
		  }
		  prop.put("name",dsName);   
		  prop.put("dataSourceClassName", getDriver());   
		  // Assigns the ds field, because the local ds from the try block is out of scope here;
		  // the new source is then bound and asked for a connection.
		  ds = DataSourceFactory.getDataSource(prop);
		  DataSourceFactory.bindDataSource(ds); 
		  conn = ds.getConnection(userID, password);
	  } catch (Throwable t1)
	  {
		  t1.printStackTrace();
	  }
 	}
	  // Null when both the lookup and the fallback fail; both failures are only printed.
	  return conn;	
}
	
  /**
   * Copied from DatabaseProperties and read by Login, which queries only when it equals "true"
   * ignoring case; execute itself never checks it.
   */
  protected String initialized = null;

public String getInitialized() {
    return initialized;
}
public void setInitialized(String myInit) {  initialized = myInit;}
 

  
}
