// Stand-in for the application server's DataSourceFactory: creates a data source of the class that
// dataSourceClassName names and binds it in the naming stand-in under jdbc/ and its name.
package com.ibm.websphere.advanced.cm.factory;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import com.ibm.websphere.naming.WsnInitialContextFactory;

public class DataSourceFactory {
	static final Map<DataSource, String> names = Collections.synchronizedMap(new WeakHashMap<>());

	public static DataSource getDataSource(Properties properties) throws Exception {
		DataSource dataSource = (DataSource) Class.forName(properties.getProperty("dataSourceClassName"))
				.getDeclaredConstructor().newInstance();
		dataSource.getClass().getMethod("setDatabaseName", String.class)
				.invoke(dataSource, properties.getProperty("databaseName"));
		names.put(dataSource, properties.getProperty("name"));
		return dataSource;
	}

	public static void bindDataSource(DataSource dataSource) throws NamingException {
		Hashtable<String, String> environment = new Hashtable<>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, WsnInitialContextFactory.class.getName());
		new InitialContext(environment).rebind("jdbc/" + names.get(dataSource), dataSource);
	}
}
