/*
 * Checked exception that carries an optional message through Exception's constructors.
 */
package com.valnorel.base;

public class WrapperException extends Exception {

	private static final long serialVersionUID = 1L;

	public WrapperException() {
		super();
	}

	public WrapperException(String msg) {
		super(msg);
	}

}
