/*
 * Runs the Login servlet against an embedded Derby database named SAMPLE in a temporary
 * derby.system.home, using mocked requests, one shared response and one shared session. The single
 * test depends on the order of its steps: a login before any tables exist must go to the error
 * page. Two failed logins after the schema and two customers are loaded must go to the no-data
 * page. A correct login must then succeed.
 */
package SyroRo.Login;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.derby.tools.ij;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoginTest {

	@ClassRule
	public static TemporaryFolder derbyHome = new TemporaryFolder();

	/**
	 * Every call in the test shares these, so the verify counts add up across logins, which is why
	 * the two no-data redirects are checked together as times(2).
	 */
	HttpSession session = mock(HttpSession.class);
	HttpServletResponse response = mock(HttpServletResponse.class);

	HttpServletRequest request(String username, String passwd) {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getSession(true)).thenReturn(session);
		when(request.getParameter("username")).thenReturn(username);
		when(request.getParameter("passwd")).thenReturn(passwd);
		return request;
	}

	/**
	 * Counts Derby's open transactions. The count is taken before and after the failed logins, and
	 * an unchanged count shows Login left none open.
	 */
	static int openTransactions(Statement statement) throws Exception {
		try (ResultSet count = statement.executeQuery("SELECT COUNT(*) FROM SYSCS_DIAG.TRANSACTION_TABLE")) {
			count.next();
			return count.getInt(1);
		}
	}

	@Test
	public void loginRedirectsToResultsNoDataOrError() throws Exception {
		System.setProperty("derby.system.home", derbyHome.getRoot().getPath());
		// create=true makes an empty database in the fresh folder, so the first login finds no
		// tables. Connecting as wsdemo makes WSDEMO the default schema for the unqualified script
		// and insert.
		try (Connection connection = DriverManager.getConnection("jdbc:derby:SAMPLE;create=true;user=wsdemo")) {
			new Login().doPost(request("alice", "secret"), response);
			verify(response).sendRedirect("/devWorks/Login/LoginError.jsp");

			ij.runScript(connection, getClass().getResourceAsStream("/SAMPLE.sql"), "UTF-8", System.out, "UTF-8");
			try (Statement statement = connection.createStatement()) {
				statement.executeUpdate("INSERT INTO CUSTOMER VALUES ('alice', 'secret'), ('bob', 'other')");
				int before = openTransactions(statement);
				new Login().doPost(request("alice", "wrong"), response);
				new Login().doGet(request("alice", null), response);
				assertEquals("no-data logins close their connections", before, openTransactions(statement));
			}
		}
		verify(response, times(2)).sendRedirect("/devWorks/Login/LoginNoData.jsp");
		verify(session, never()).setAttribute(anyString(), any());

		// The database stays on disk after that connection closes, so this login still finds
		// alice.
		HttpServletRequest alice = request("alice", "secret");
		new Login().doGet(alice, response);
		verify(alice).changeSessionId();
		verify(session).setAttribute("pzn.userName", "alice");
		verify(response).sendRedirect("/devWorks/Login/LoginResults.jsp");
	}
}
