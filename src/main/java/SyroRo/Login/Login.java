/*
 * Answers GET and POST alike by copying the fixed connection settings from DatabaseProperties into
 * a new LoginDBBean, passing it the submitted username and passwd parameters and running its
 * customer query. A first result row means success: the session id is renewed, that row's user ID
 * is stored under pzn.userName, and the client goes to the results page. When there is no row the
 * client goes to the no-data page, and on any other failure to the error page. If the bean's
 * initialized flag is not "true", the method returns without sending any redirect.
 */
package SyroRo.Login;

import java.beans.Beans;
import java.io.Serializable;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
*   This servlet checks the submitted user name and password 
*   against the sample database, stores the user's ID in the 
*   session and redirects to the results, no-data or error page.
*/
public class Login extends	HttpServlet
	implements Serializable {

public void doGet(HttpServletRequest request, HttpServletResponse response)
{
	performTask(request, response);
}

public void doPost(HttpServletRequest request, HttpServletResponse response)
{
	performTask(request, response);
}

public void performTask(HttpServletRequest request, HttpServletResponse response)
{ LoginDBBean loginDBBean = null;
  try{

	HttpSession session = request.getSession(true);

		  // Beans.instantiate loads the bean class through this servlet's class loader; a bad
		  // class name or a failed cast lands in the Throwable handler below.
		  loginDBBean = (LoginDBBean) Beans.instantiate(getClass().getClassLoader(),   "SyroRo.Login.LoginDBBean");
	        DatabaseProperties databaseProperties = new DatabaseProperties();
		     databaseProperties.loadDatabaseProperties();

			loginDBBean.setUserID(databaseProperties.getUserID());
			loginDBBean.setPassword(databaseProperties.getPassword());
			loginDBBean.setURL(databaseProperties.getURL());
			loginDBBean.setDriver(databaseProperties.getDriver());
			loginDBBean.setDataSourceName(databaseProperties.getDataSourceName());
			loginDBBean.setDatabaseName(databaseProperties.getDatabaseName());
			loginDBBean.setInitialized(databaseProperties.getInitialize());

		
loginDBBean.setPasswd(request.getParameter("passwd"));
loginDBBean.setUsername(request.getParameter("username"));

		if ("true".equalsIgnoreCase(loginDBBean.getInitialized())) {
			System.out.println("Calling bean.execute ####### " );         
			loginDBBean.execute();

			try{
	
				// Row 0 is read here first, so an empty result throws
				// ArrayIndexOutOfBoundsException before the session id is changed or the attribute
				// is set.
				System.out.println("Setting userName in session " + loginDBBean.getWSDEMO_CUSTOMER_USERID(0));
				// The session gets a new id before the user ID is stored, so the id issued before
				// login is not carried into the logged-in session.
				request.changeSessionId();
				session.setAttribute("pzn.userName",loginDBBean.getWSDEMO_CUSTOMER_USERID(0));
				loginDBBean.closeResultSet();
				
				String destURL = "/devWorks/Login/LoginResults.jsp";
				response.sendRedirect(destURL);

		      } 
		        catch(ArrayIndexOutOfBoundsException e){
				loginDBBean.closeResultSet();
				String destURL = "/devWorks/Login/LoginNoData.jsp";
				response.sendRedirect(destURL);
		      }
        }
   }//end of try
catch(Throwable theException)
{
// Every failure ends here, including a failed redirect above; the bean's result and connection are
// closed only if the bean was created.
theException.printStackTrace();
if (loginDBBean != null) loginDBBean.closeResultSet();

try{
	String destURL = "/devWorks/Login/LoginError.jsp";
	response.sendRedirect(destURL);
  }
  catch(Exception e){
	e.printStackTrace();
  }
}
}
}
