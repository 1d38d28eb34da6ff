/*
 * Declares one callback, switchBookshelfManager, for an implementing class to provide.
 */
package cn.veldania.bigwhale.util;

public interface IMainActivityPort {
    void switchBookshelfManager();
}
