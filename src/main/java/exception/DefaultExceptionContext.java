package exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The exception context.
 *
 * @see ExceptionContext
 */
public class DefaultExceptionContext implements ExceptionContext, Serializable {

	private final List contexts = new ArrayList();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFormattedExceptionMessage(final String baseMessage) {
		// Starts with room for 256 characters so a typical message fits without regrowing.
		final StringBuilder buffer = new StringBuilder(256);
		// A null base message adds nothing, so the result may begin directly with the context
		// header.
		if (baseMessage != null) {
			buffer.append(baseMessage);
		}

		// With no context entries the result is just the base message, or an empty string when it
		// is null.
		if (contexts.size() > 0) {
			// Output the context information
			if (buffer.length() > 0) {
				buffer.append('\n');
			}
			buffer.append("Exception Context:\n");

			int i = 1;
			// Nothing fills the list here; an entry would end in a NullPointerException.
			for (Iterator it = contexts.iterator(); it.hasNext();) {
				android.support.v4.media.session.b_2.a(it.next());
				buffer.append("\t[")
				.append(i++)
				.append(':');
				throw null;
			}
			buffer.append("---------------------------------");
		}
		return buffer.toString();
	}
}
