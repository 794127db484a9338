package tools.install.engines;

import java.io.IOException;
import java.util.StringTokenizer;

/**
* <i>OMARegistry</i>
*
* <p><b>Description:</b>
*
* Reads and writes one key of the Windows registry and stops and starts
* services, through the reg and net commands that Windows ships.
*/
public class OMARegistry
{
	private String sKey;

	/**
	* <i>OMARegistry constructor</i>
	*
	* <p><b>Description:</b>
	*
	* Opens HKEY_LOCAL_MACHINE.
	*/
	public OMARegistry()
	{
		this( 4, "" );
	}

	/**
	* <i>OMARegistry constructor</i>
	*
	* <p><b>Description:</b>
	*
	* Opens sSubKey under the root iRoot: 1 HKEY_CLASSES_ROOT,
	* 2 HKEY_CURRENT_USER, 4 HKEY_LOCAL_MACHINE, 8 HKEY_USERS.
	*/
	public OMARegistry( int iRoot, String sSubKey )
	{
		if( 1 == iRoot )
			sKey = "HKEY_CLASSES_ROOT";
		else if( 2 == iRoot )
			sKey = "HKEY_CURRENT_USER";
		else if( 8 == iRoot )
			sKey = "HKEY_USERS";
		else
			sKey = "HKEY_LOCAL_MACHINE";

		if( sSubKey.length() > 0 )
			sKey = sKey + "\\" + sSubKey;
	}

	/**
	* <i>getWindowsDir</i>
	*
	* <p><b>Returns:</b>
	*
	* The Windows directory, from the SystemRoot environment value.
	*/
	public String getWindowsDir()
	{
		return( System.getenv( "SystemRoot" ) );
	}

	/**
	* <i>getStringValue</i>
	*
	* <p><b>Returns:</b>
	*
	* The data of the value sName, or null when the key or the value is
	* absent. Throws when reg cannot run.
	*/
	public String getStringValue( String sName ) throws InstallCriticalException
	{
		String sOutput = reg( new String[] { "reg", "query", sKey, "/v", sName } );
		if( null == sOutput )
			return( null );

		// A value line reads: name, type and data, apart by blanks
		StringTokenizer oLines = new StringTokenizer( sOutput, "\r\n" );
		while( oLines.hasMoreTokens() )
		{
			String sLine = oLines.nextToken().trim();
			if( sLine.regionMatches( true, 0, sName, 0, sName.length() ) && sLine.length() > sName.length() && Character.isWhitespace( sLine.charAt( sName.length() ) ) )
			{
				String sRest = sLine.substring( sName.length() ).trim();
				int iData = sRest.indexOf( ' ' );
				return( ( -1 == iData ) ? "" : sRest.substring( iData ).trim() );
			}
		}
		return( null );
	}

	/**
	* <i>createKey</i>
	*
	* <p><b>Description:</b>
	*
	* Creates the key sFullKey, named with its root.
	*/
	public void createKey( String sFullKey ) throws InstallCriticalException
	{
		regMust( new String[] { "reg", "add", sFullKey, "/f" } );
	}

	/**
	* <i>setValue</i>
	*
	* <p><b>Description:</b>
	*
	* Sets the DWORD value sName to iValue.
	*/
	public void setValue( String sName, int iValue ) throws InstallCriticalException
	{
		regMust( new String[] { "reg", "add", sKey, "/v", sName, "/t", "REG_DWORD", "/d", String.valueOf( iValue ), "/f" } );
	}

	/**
	* <i>setValue</i>
	*
	* <p><b>Description:</b>
	*
	* Sets the string value sName to sValue.
	*/
	public void setValue( String sName, String sValue ) throws InstallCriticalException
	{
		regMust( new String[] { "reg", "add", sKey, "/v", sName, "/t", "REG_SZ", "/d", sValue, "/f" } );
	}

	/**
	* <i>deleteKey</i>
	*
	* <p><b>Description:</b>
	*
	* Deletes the subkey sSubKey and all below it.
	*/
	public void deleteKey( String sSubKey ) throws InstallCriticalException
	{
		regMust( new String[] { "reg", "delete", sKey + "\\" + sSubKey, "/f" } );
	}

	/**
	* <i>excuteSilentCommand</i>
	*
	* <p><b>Description:</b>
	*
	* Runs the command line sCommand without a window and waits for it.
	*
	* <p><b>Returns:</b>
	*
	* 1 when it exits 0, else 0.
	*/
	public int excuteSilentCommand( String sCommand )
	{
		return( new OMAInstallUtils().executeRuntimeCommand( sCommand ) ? 1 : 0 );
	}

	/**
	* <i>stopService</i>
	*
	* <p><b>Description:</b>
	*
	* Stops the service sName, logged as sDisplayName. net stop needs neither
	* flag.
	*/
	public void stopService( String sName, String sDisplayName, boolean bFlag, boolean bDependents )
	{
		service( "stop", sName, sDisplayName );
	}

	/**
	* <i>startService</i>
	*
	* <p><b>Description:</b>
	*
	* Starts the service sName, logged as sDisplayName. net start needs no
	* flag.
	*/
	public void startService( String sName, String sDisplayName, boolean bFlag )
	{
		service( "start", sName, sDisplayName );
	}

	private void service( String sAction, String sName, String sDisplayName )
	{
		boolean bDone = false;
		try
		{
			bDone = null != OMAInstallUtils.runCommand( new String[] { "net", sAction, sName } );
		}
		catch( IOException e )
		{
			Debug.out( "OMARegistry", "service", "Cannot run net: " + e.toString(), 1 );
		}
		Debug.out( "OMARegistry", "service", sDisplayName + " " + sAction + ( bDone ? " done" : " failed" ), 3 );
	}

	// Runs reg; returns its output when it exits 0, else null
	private String reg( String[] saCommand ) throws InstallCriticalException
	{
		try
		{
			return( OMAInstallUtils.runCommand( saCommand ) );
		}
		catch( IOException e )
		{
			throw new InstallCriticalException( "Cannot run reg: " + e.toString() );
		}
	}

	private void regMust( String[] saCommand ) throws InstallCriticalException
	{
		if( null == reg( saCommand ) )
			throw new InstallCriticalException( "reg " + saCommand[ 1 ] + " " + saCommand[ 2 ] + " failed" );
	}
}
