/*
 * Stand-in for the B4A runtime's phone access: only PhoneId, which PhoneEvents takes when it
 * listens to the phone's state as well.
 */
package anywheresoftware.b4a.phone;

public class Phone {

	/** Names the phone whose state PhoneEvents listens to; it holds nothing. */
	public static class PhoneId {
	}
}
