package tools.install;

/**
* <i>BaseInstall</i>
*
* <p><b>Description:</b>
*
* Base of the component installs.
*/
public class BaseInstall
{
	/**
	* <i>usage</i>
	*
	* <p><b>Description:</b>
	*
	* Says that parameters are missing and how to see the usage.
	*/
	public static void usage()
	{
		System.out.println( "Parameters are missing. Run with /? to see the usage." );
	}
}
