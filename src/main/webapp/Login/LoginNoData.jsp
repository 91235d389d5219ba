<html>
<head><title>Login</title></head>
<body>
<p>No customer matches that user ID and password.</p>
<p><a href="Login.html">Back to the login</a></p>
</body>
</html>
