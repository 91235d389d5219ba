<html>
<head><title>Login</title></head>
<body>
<p>The login could not be checked.</p>
<p><a href="Login.html">Back to the login</a></p>
</body>
</html>
