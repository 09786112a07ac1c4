/*
 * Mutable data holder for a page: its items, named callbacks, a completion callback, counters and
 * text.
 */
package app.model;

import java.util.List;
import java.util.Map;

public class PageModel {
	public String label;
	public List<PageItem> items;
	public Map<String, Runnable> callbacks;
	public Runnable onDone;
	public int count;
	public int index = 0;
	public String text;
}
