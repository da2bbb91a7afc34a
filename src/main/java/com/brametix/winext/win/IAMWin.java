/*
 * Declares an empty marker interface with no members.
 */
package com.brametix.winext.win;

public interface IAMWin {
}
