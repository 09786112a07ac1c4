/*
 * Returns the same builder, so calls chain: appendField(sb, "name=", '\'', "abc") appends
 * name='abc.
 */
package o0;

/**
 * Appends one field of a toString text: the text before the value, a quote character and the
 * text that follows. TaggedCallback's RestfulParams text is built with it.
 */
public class StringBuilderUtil {

	public static StringBuilder appendField(StringBuilder sb, String text, char c, String next) {
		return sb.append(text).append(c).append(next);
	}
}
