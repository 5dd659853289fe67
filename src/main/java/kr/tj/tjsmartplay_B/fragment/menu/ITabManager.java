/*
 * Lets nested pages drive a host's collapsible tab strip through the two status constants, and
 * read or switch the host's current page.
 */
package kr.tj.tjsmartplay_B.fragment.menu;

import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;

public interface ITabManager {
	public static final int TAB_STATUS_EXPAND = 0;
	public static final int TAB_STATUS_CLOSE = 1;

	public void changeTabVisible(int status);

	public int getStatus();

	public int getCurrentItem();

	public void setCurrentItem(int currentPosition);

	public AbsNestedBaseFragment getCurrentFragment();
}
