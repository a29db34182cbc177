/*
 * Tests and converts ASCII decimal digits only; digitValue assumes isDigit was checked, since 'a'
 * gives 49.
 */
package app.mathutil;

public abstract class DigitChars {

  public static final boolean isDigit(char token)
  {
	return (('0' <= token) && (token < '0' + 10));
  }

  public static final int digitValue(char token)
  {
	return token - '0';
  }
}
