// Stand-in for the IBM web tools runtime's NoDataException.
package com.ibm.webtools.runtime;

public class NoDataException extends Exception {
}
