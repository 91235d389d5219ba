/*
 * Holds sample database connection settings in two separate forms. The first is a set of plain
 * string fields, filled by loadDatabaseProperties or the single setters and read back by the
 * getters. The second is a Properties object, filled only by setDatabaseProperties and written to
 * disk by storeDatabaseProperties. The two forms are not linked: values loaded into the fields
 * never reach the stored file, and values passed to setDatabaseProperties never change what the
 * getters return.
 */
package SyroRo.Login;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class DatabaseProperties {

	Properties properties = new Properties();
	String userID, password, URL, driver, dataSourceName, databaseName, initialize;

	public void setDatabaseProperties(String userID, String password, String URL, String driver, String dataSourceName, String databaseName, boolean init) {
		properties.setProperty("userID",userID);
		properties.setProperty("password", password);
		properties.setProperty("URL", URL);
		properties.setProperty("driver", driver);
		properties.setProperty("dataSourceName", dataSourceName);
		properties.setProperty("databaseName", databaseName);
		// Stored as the text "true" or "false", the same string form the initialize field keeps.
		properties.setProperty("initialize", new Boolean(init).toString());
	}
	
	public String getFileName(){
		String propertiesFileName = "PersSampleDB.properties";

		// If the server.root system property is unset, System.getProperty returns null and the
		// path begins with the text "null".
		return System.getProperty("server.root") + File.separator + "personalization" + File.separator + "utils" + File.separator + propertiesFileName;
	}

	/**
	 * Sets the fixed sample database connection values.
	 */
	public void loadDatabaseProperties(){

		userID 			 = "wsdemo";
		password 		 = "<password>";
		URL 			 = "jdbc:db2:SAMPLE";
		driver 			 = "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource";
		dataSourceName   = "jdbc/mypersportlet_ds";
		databaseName 	 = "SAMPLE";
		// Kept as a string; Login compares it with "true", ignoring case, to decide whether to run
		// the query at all.
		initialize		 = "true";
	}

	public void storeDatabaseProperties(){
		// try-with-resources closes the stream even when writing fails; an IOException is only
		// printed, so callers cannot tell whether the file was written.
		try(FileOutputStream fos = new FileOutputStream(getFileName())){
			
			properties.store(fos,"Personalization Sample Database Properties File");
		} catch(IOException ioe){
			System.out.println("Error handling io: " + ioe);
		}
	}

	public String getUserID(){
		return userID;
	}
	public String getPassword(){
		return password;
	}
	public String getURL(){
		return URL;
	}
	public String getDriver(){
		return driver;
	}
	public String getDataSourceName(){
		return dataSourceName;
	}
	public String getDatabaseName(){
		return databaseName;
	}
	public String getInitialize(){
		return initialize;
	}
	
	public void setUserID(String userID){
		this.userID = userID;
	}
	public void setPassword(String password){
		this.password = password;
	}
	public void setURL(String URL){
		this.URL = URL;
	}
	public void setDriver(String driver){
		this.driver = driver;
	}
	public void setDataSourceName(String dataSourceName){
		this.dataSourceName = dataSourceName;
	}
	public void setDatabaseName(String databaseName){
		this.databaseName = databaseName;
	}
	public void setInitialize(String init){
	    initialize = init;
	}
	
}
