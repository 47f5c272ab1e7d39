package exception;

/**
 * Context information about an exception.
 */
public interface ExceptionContext {

	/**
	 * Return a formatted context message.
	 * 
	 * @param baseMessage
	 *            the base message
	 * @return The formatted message. The formatted message is `baseMessage` +
	 *         the context messages.
	 */
	String getFormattedExceptionMessage(String baseMessage);
}
