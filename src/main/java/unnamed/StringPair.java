/*
 * A plain holder of two public strings that are set at construction.
 */
package unnamed;

import cn.ralrotra.client91940.view.ActionView;

/** 两个String的数据结构 */
public final class StringPair {
	public String first;
	public String second;
	public StringPair(ActionView view, String first,String second) {
		this.first = first;
		this.second = second;
	}
}
