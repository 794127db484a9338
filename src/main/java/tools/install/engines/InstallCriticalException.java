package tools.install.engines;

/**
* <i>InstallCriticalException</i>
*
* <p><b>Description:</b>
*
* Thrown when an install step cannot go on, for example when a file
* cannot be read or written.
*/
public class InstallCriticalException extends Exception
{
	/**
	* <i>InstallCriticalException constructor</i>
	*
	* <p><b>Description:</b>
	*
	* Makes the exception with the message sMessage.
	*/
	public InstallCriticalException(String sMessage)
	{
		super(sMessage);
	}
}
