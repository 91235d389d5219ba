-- The customers of the sample database SAMPLE, in the schema of user wsdemo.
CREATE TABLE CUSTOMER (USERID VARCHAR(30), PASSWORD VARCHAR(30));
