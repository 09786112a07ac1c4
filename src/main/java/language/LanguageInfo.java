/*
 * Plain data holder with three public string fields and no behaviour.
 */
package language;

/** A language the settings offer: its code ("en", as values-&lt;code&gt;/), shown name and flag image. */
public class LanguageInfo {
	public String code;
	public String name;
	public String flagImage;
}
