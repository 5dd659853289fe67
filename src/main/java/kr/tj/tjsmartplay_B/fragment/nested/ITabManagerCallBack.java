/*
 * Lets a tab manager report that a tab's refresh finished.
 */
package kr.tj.tjsmartplay_B.fragment.nested;

public interface ITabManagerCallBack {
    void completeTabRefresh(int tabIndex);
}
