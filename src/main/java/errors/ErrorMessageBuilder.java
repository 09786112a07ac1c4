/*
 * Joins a prefix with an error's message. The caller's builder is changed, and a null message is
 * appended as "null".
 */
package errors;

/** Builds the failure messages of the REST clients. */
public final class ErrorMessageBuilder {
	/** Appends the throwable's message to sb and returns the whole text. */
	public static String build(Throwable t, StringBuilder sb) {
		return sb.append(t.getMessage()).toString();
	}
}
