package com.b.a;

/**
 * Stand-in for the image loader's callback, under its shrunk name: a() on success, b() on error.
 */
public interface e {
	void a();

	void b();
}
