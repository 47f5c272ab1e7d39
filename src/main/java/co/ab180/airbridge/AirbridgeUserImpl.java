package co.ab180.airbridge;

import co.ab180.airbridge.internal.c0.b.a_2;

import java.util.Map;

/**
 * Allows you to set user information.
 */
public final class AirbridgeUserImpl implements AirbridgeUser {
	private final a_2 delegate;

	/**
	 * Every method forwards to the delegate; this class keeps no user state of its own.
	 */
	public AirbridgeUserImpl(final a_2 delegate) {
		this.delegate = delegate;
	}

	/**
	 * Set an alias for the user.
	 *
	 * @param key   the alias identifier
	 * @param value the alias name
	 */
	@Override
	public void setAlias(final String key, final String value) {
		// Uses the two-string overload, which stores an alias rather than an attribute.
		delegate.a(key, value);
	}

	/**
	 * Get an alias for the user.
	 *
	 * @return the alias of the user
	 */
	@Override
	public Map<String, String> getAlias() {
		return delegate.c();
	}

	/**
	 * Remove an alias for the user.
	 *
	 * @param key the key of the alias
	 */
	@Override
	public void removeAlias(final String key) {
		// Same method name as the id getter, but this overload takes a key and removes an alias.
		delegate.g(key);
	}

	/**
	 * Clear all the alias for the user.
	 */
	@Override
	public void clearAlias() {
		delegate.n();
	}

	/**
	 * Set the user ID.
	 *
	 * @param id the user ID
	 */
	@Override
	public void setId(final String id) {
		delegate.b(id);
	}

	/**
	 * Get the user ID.
	 *
	 * @return the user ID
	 */
	@Override
	public String getId() {
		// The no-argument overload of the name used by removeAlias.
		return delegate.g();
	}

	/**
	 * Set the phone number of the user.
	 *
	 * @param phone the phone number of the user
	 */
	@Override
	public void setPhone(final String phone) {
		delegate.f(phone);
	}

	/**
	 * Get the phone number of the user.
	 *
	 * @return the phone number of the user
	 */
	@Override
	public String getPhone() {
		return delegate.k();
	}

	/**
	 * Set the email address of the user.
	 *
	 * @param email the email address of the user
	 */
	@Override
	public void setEmail(final String email) {
		delegate.h(email);
	}

	/**
	 * Get the email address of the user.
	 *
	 * @return the email address of the user
	 */
	@Override
	public String getEmail() {
		return delegate.o();
	}

	/**
	 * Set an attribute for the user.
	 *
	 * @param key   the key of the attribute
	 * @param value the value of the attribute
	 */
	@Override
	public void setAttribute(final String key, final String value) {
		// Cast selects the attribute overload rather than the alias one
		delegate.a(key, (Object) value);
	}

	/**
	 * Set an attribute for the user.
	 *
	 * @param key   the key of the attribute
	 * @param value the value of the attribute
	 */
	@Override
	public void setAttribute(final String key, final boolean value) {
		// The boolean, int, long and float setters all rely on overload resolution on the value
		// type to reach the matching delegate method.
		delegate.a(key, value);
	}

	/**
	 * Set an attribute for the user.
	 *
	 * @param key   the key of the attribute
	 * @param value the value of the attribute
	 */
	@Override
	public void setAttribute(final String key, final int value) {
		delegate.a(key, value);
	}

	/**
	 * Set an attribute for the user.
	 *
	 * @param key   the key of the attribute
	 * @param value the value of the attribute
	 */
	@Override
	public void setAttribute(final String key, final long value) {
		delegate.a(key, value);
	}

	/**
	 * Set an attribute for the user.
	 *
	 * @param key   the key of the attribute
	 * @param value the value of the attribute
	 */
	@Override
	public void setAttribute(final String key, final float value) {
		delegate.a(key, value);
	}

	/**
	 * Get attributes of the user.
	 *
	 * @return the attributes of the user
	 */
	@Override
	public Map<String, Object> getAttributes() {
		return delegate.m();
	}

	/**
	 * Remove an attribute for the user.
	 *
	 * @param key the key of the attribute
	 */
	@Override
	public void removeAttribute(final String key) {
		delegate.i(key);
	}

	/**
	 * Clear all the attributes for the user.
	 */
	@Override
	public void clearAttributes() {
		delegate.d();
	}
}
