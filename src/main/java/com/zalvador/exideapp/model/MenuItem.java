/*
 * The title of one header-menu entry, set once in the constructor.
 */
package com.zalvador.exideapp.model;

public class MenuItem {
	private String title;

	public MenuItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
