/*
 * Declares a callback that carries one int value when a selection changes.
 */
package com.tellato;

public interface ValueChangeListener {

	void onSelectionChanged(int value );

}
