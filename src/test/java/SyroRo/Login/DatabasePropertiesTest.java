/*
 * Checks that DatabaseProperties writes its seven settings to
 * personalization/utils/PersSampleDB.properties under the folder named by server.root, and that
 * storing when that folder is missing throws nothing. Each test sets server.root before creating
 * the object, then sets the values, then stores.
 */
package SyroRo.Login;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabasePropertiesTest {

	@Rule
	public TemporaryFolder serverRoot = new TemporaryFolder();

	@Test
	public void storeWritesTheSettingsUnderServerRoot() throws Exception {
		File utils = serverRoot.newFolder("personalization", "utils");
		System.setProperty("server.root", serverRoot.getRoot().getPath());
		DatabaseProperties databaseProperties = new DatabaseProperties();
		databaseProperties.setDatabaseProperties("wsdemo", "secret", "jdbc:db2:SAMPLE", "driver", "jdbc/ds", "SAMPLE", false);
		databaseProperties.storeDatabaseProperties();

		Properties stored = new Properties();
		try (FileInputStream in = new FileInputStream(new File(utils, "PersSampleDB.properties"))) {
			stored.load(in);
		}
		assertEquals("wsdemo", stored.getProperty("userID"));
		assertEquals("secret", stored.getProperty("password"));
		assertEquals("jdbc:db2:SAMPLE", stored.getProperty("URL"));
		assertEquals("driver", stored.getProperty("driver"));
		assertEquals("jdbc/ds", stored.getProperty("dataSourceName"));
		assertEquals("SAMPLE", stored.getProperty("databaseName"));
		// The boolean passed last is stored as the text false.
		assertEquals("false", stored.getProperty("initialize"));
		// Seven keys in all, so nothing beyond these settings is written.
		assertEquals(7, stored.size());
	}

	@Test
	public void storeWithoutTheFolderThrowsNothing() {
		// server.root is JVM-wide and each test gets a new temporary folder, so each test sets it
		// again. No personalization/utils folder exists here, and the test passes as long as no
		// exception escapes.
		System.setProperty("server.root", serverRoot.getRoot().getPath());
		DatabaseProperties databaseProperties = new DatabaseProperties();
		databaseProperties.setDatabaseProperties("wsdemo", "secret", "jdbc:db2:SAMPLE", "driver", "jdbc/ds", "SAMPLE", true);
		databaseProperties.storeDatabaseProperties();
	}
}
