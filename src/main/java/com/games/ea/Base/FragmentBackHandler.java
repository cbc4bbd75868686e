/*
 * Lets a fragment answer a back press with a boolean from onBackPressed.
 */
package com.games.ea.Base;

public interface FragmentBackHandler {
	boolean onBackPressed();
}
