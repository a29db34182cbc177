/*
 * Holds a web message whose payload is either a string or a byte array, plus any message ports,
 * and records which kind it is in type. getStringData checks that type first and throws
 * IllegalStateException for a byte-array message.
 */
package webkit.compat;

import java.util.Objects;

public class WebMessageCompat {
	  private final String stringData;
	  private final byte[] arrayBufferData;
	  private final WebMessagePortCompat[] ports;
	// 0 for string data, 1 for array buffer data.
	private final int type;

	  public WebMessageCompat(String stringData, WebMessagePortCompat[] ports) {
	    this.stringData = stringData;
	    this.arrayBufferData = null;
	    this.ports = ports;
	    this.type = 0;
	  }

	private void checkDataType(int expectedType) {
		  if (expectedType != type) {
			  throw new IllegalStateException(
					  "Wrong data accessor type detected. "
							  + typeName(type)
							  + " expected, but got "
							  + typeName(expectedType));
		  }
	  }

	private String typeName(int dataType) {
		  switch (dataType) {
			  case 0:
				  return "String";
			  case 1:
				  return "ArrayBuffer";
		  }

		// Any other code is named "Unknown".
		return "Unknown";
	}

	public String getStringData() {
		  checkDataType(0);
		  return stringData;
	  }

	public WebMessageCompat(byte[] arrayBuffer, WebMessagePortCompat[] ports) {
		  // Unlike the string constructor, this one rejects a null payload with
		  // NullPointerException.
		  this.arrayBufferData = Objects.requireNonNull(arrayBuffer);
		  this.stringData = null;
		  this.ports = ports;
		  this.type = 1;
	}
}
