package com.pelvatix.supplychain.util_java;

/**
 * Joining character sequences with {@link StringJoiner}
 *
 */
public class StringJoiner{

	private final String prefix;
	private final String delimiter;
	private final String suffix;
	private StringBuilder buffer;
	private String emptyValue;

	public StringJoiner(CharSequence delimiter) {
		this(delimiter, "", "");
	}

	/**
	 * All three parts must be non-null or a NullPointerException is thrown before any field is
	 * set.
	 */
	public StringJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
		CommonUitls.requireNonNull(prefix, "The prefix must not be null");
		CommonUitls.requireNonNull(delimiter, "The delimiter must not be null");
		CommonUitls.requireNonNull(suffix, "The suffix must not be null");
		this.prefix = prefix.toString();
		this.delimiter = delimiter.toString();
		this.suffix = suffix.toString();
		// Returned when nothing has been added, for example "[" + "]" gives "[]".
		this.emptyValue = this.prefix + this.suffix;
	}

	/**
	 * Returns the current value, consisting of the prefix, the values added
	 * so far separated by the delimiter, and the suffix, unless no elements have
	 * been added in which case, the prefix + suffix or the emptyValue characters
	 * are returned
	 *
	 * @return the string representation of this {@code StringJoiner}
	 */
	@Override
	public String toString() {
		if (buffer == null) {
			return emptyValue;
		} else {
			// With an empty suffix the buffer already holds the full result, so no append or
			// restore is needed.
			if (suffix.equals("")) {
				return buffer.toString();
			} else {
				int initialLength = buffer.length();
				// Appends the suffix temporarily and then truncates back, so repeated calls return
				// the same text and later additions still go before the suffix.
				String result = buffer.append(suffix).toString();
				buffer.setLength(initialLength);
				return result;
			}
		}
	}

}
