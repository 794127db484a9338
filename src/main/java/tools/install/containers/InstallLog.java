package tools.install.containers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import tools.install.engines.InstallCriticalException;

/**
* <i>InstallLog</i>
*
* <p><b>Description:</b>
*
* The list of the files an install wrote, kept in a text file, one path a
* line, so that the uninstall can remove them.
*/
public class InstallLog extends ArrayList<String>
{
	/**
	* <i>addFile</i>
	*
	* <p><b>Description:</b>
	*
	* Adds the installed file sFile to the list.
	*/
	public void addFile( String sFile )
	{
		add( sFile );
	}

	/**
	* <i>save</i>
	*
	* <p><b>Description:</b>
	*
	* Writes the list to the file sLogFile.
	*/
	public void save( String sLogFile ) throws InstallCriticalException
	{
		try
		{
			Files.write( Paths.get( sLogFile ), this );
		}
		catch( IOException e )
		{
			throw new InstallCriticalException( "Cannot write install log " + sLogFile + ": " + e.toString() );
		}
	}

	/**
	* <i>load</i>
	*
	* <p><b>Description:</b>
	*
	* Adds the paths listed in the file sLogFile to the list.
	*/
	public void load( String sLogFile ) throws InstallCriticalException
	{
		try
		{
			addAll( Files.readAllLines( Paths.get( sLogFile ) ) );
		}
		catch( IOException e )
		{
			throw new InstallCriticalException( "Cannot read install log " + sLogFile + ": " + e.toString() );
		}
	}
}
