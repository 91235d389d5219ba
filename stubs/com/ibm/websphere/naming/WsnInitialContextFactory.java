// Stand-in for the application server's naming factory: its contexts share one in-memory namespace
// for the whole JVM, with lookup and rebind alone.
package com.ibm.websphere.naming;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class WsnInitialContextFactory implements InitialContextFactory {
	static final Map<String, Object> namespace = new ConcurrentHashMap<>();

	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Context.class },
				(context, method, args) -> {
					switch (method.getName()) {
					case "lookup":
						Object bound = namespace.get(args[0].toString());
						if (bound == null) {
							throw new NameNotFoundException(args[0].toString());
						}
						return bound;
					case "rebind":
						namespace.put(args[0].toString(), args[1]);
						return null;
					// Even close fails here, where a real server naming context supports it.
					default:
						throw new OperationNotSupportedException(method.getName());
					}
				});
	}
}
