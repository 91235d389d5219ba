<html>
<head><title>Login</title></head>
<body>
<p>You are logged in as <%= session.getAttribute("pzn.userName") %>.</p>
</body>
</html>
