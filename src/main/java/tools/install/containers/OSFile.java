package tools.install.containers;

import java.io.File;

/**
* <i>OSFile</i>
*
* <p><b>Description:</b>
*
* A file of the install, made from a path string.
*/
public class OSFile extends File
{
	/**
	* <i>OSFile constructor</i>
	*
	* <p><b>Description:</b>
	*
	* Makes the file for the path sPath.
	*/
	public OSFile( String sPath )
	{
		super( sPath );
	}
}
