package tools.install.engines;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import tools.install.containers.OSFile;

/**
* <i>OMAInstallUtils</i>
*
* <p><b>Description:</b>
*
* Reads where OpenManage and its products are installed: off Windows from
* the registration file (/etc/omreg.cfg unless another is given), on
* Windows from the OpenManage registry key. Also converts paths and runs
* commands.
*/
public class OMAInstallUtils
{
	private static final String sDefaultRegFile = "/etc/omreg.cfg";

	// HKEY_LOCAL_MACHINE key under which the DataEngine keys sit
	private static final String sOpenManageKey = "SOFTWARE\\Dell Computer Corporation\\OpenManage";

	private String sRegFile;

	/**
	* <i>OMAInstallUtils constructor</i>
	*
	* <p><b>Description:</b>
	*
	* Uses the default registration file.
	*/
	public OMAInstallUtils()
	{
		this( null );
	}

	/**
	* <i>OMAInstallUtils constructor</i>
	*
	* <p><b>Description:</b>
	*
	* Uses the registration file sRegistrationFile, or the default when null.
	*/
	public OMAInstallUtils( String sRegistrationFile )
	{
		sRegFile = ( null == sRegistrationFile ) ? sDefaultRegFile : sRegistrationFile;
	}

	/**
	* <i>getOpenManageInstallPath</i>
	*
	* <p><b>Returns:</b>
	*
	* The OpenManage install path, or null when it is not registered.
	*/
	public String getOpenManageInstallPath()
	{
		return( getSetting( "OpenManage.installpath", "", "InstallPath" ) );
	}

	/**
	* <i>getOMACOREInstallPath</i>
	*
	* <p><b>Returns:</b>
	*
	* The OMACORE install path, or null when it is not registered.
	*/
	public String getOMACOREInstallPath()
	{
		return( getSetting( "OMACORE.installpath", "\\OMACORE", "InstallPath" ) );
	}

	/**
	* <i>getVersion</i>
	*
	* <p><b>Returns:</b>
	*
	* The version of the product sProduct, or null when it is not registered.
	*/
	public String getVersion( String sProduct )
	{
		return( getSetting( sProduct + ".version", "\\" + sProduct + "\\CurrentVersion", "Version" ) );
	}

	/**
	* <i>setOpenManageInstallPath</i>
	*
	* <p><b>Description:</b>
	*
	* Registers sPath as the OpenManage install path.
	*/
	public void setOpenManageInstallPath( String sPath ) throws InstallCriticalException
	{
		if( isWindows() )
			new OMARegistry( 4, sOpenManageKey ).setValue( "InstallPath", sPath );
		else
		{
			Inimodifier oRegFile = new Inimodifier( sRegFile );
			oRegFile.appendcontent( "", "OpenManage.installpath=" + sPath );
			oRegFile.flush();
		}
	}

	/**
	* <i>convertToJavaFilePath</i>
	*
	* <p><b>Returns:</b>
	*
	* sPath with every '\' turned into '/'.
	*/
	public String convertToJavaFilePath( String sPath )
	{
		return( sPath.replace( '\\', '/' ) );
	}

	/**
	* <i>convertToWindowsFilePath</i>
	*
	* <p><b>Returns:</b>
	*
	* sPath with every '/' turned into '\'.
	*/
	public String convertToWindowsFilePath( String sPath )
	{
		return( sPath.replace( '/', '\\' ) );
	}

	/**
	* <i>executeRuntimeCommand</i>
	*
	* <p><b>Description:</b>
	*
	* Runs the command line sCommand, split at blanks, and waits for it.
	*
	* <p><b>Returns:</b>
	*
	* true when it exits 0, false when it fails or cannot start.
	*/
	public boolean executeRuntimeCommand( String sCommand )
	{
		StringTokenizer oTokens = new StringTokenizer( sCommand );
		String[] saCommand = new String[ oTokens.countTokens() ];
		for( int iCount = 0; iCount < saCommand.length; iCount++ )
			saCommand[ iCount ] = oTokens.nextToken();

		try
		{
			return( null != runCommand( saCommand ) );
		}
		catch( IOException e )
		{
			Debug.out( "OMAInstallUtils", "executeRuntimeCommand", "Cannot run " + sCommand + ": " + e.toString(), 1 );
			return( false );
		}
	}

	// Runs saCommand, drains its output and waits. Returns the output when it
	// exits 0, else null; throws when it cannot start.
	static String runCommand( String[] saCommand ) throws IOException
	{
		Process oProcess = new ProcessBuilder( saCommand ).redirectErrorStream( true ).start();
		InputStream oOutput = oProcess.getInputStream();
		StringBuffer sOutput = new StringBuffer();
		byte[] baBuffer = new byte[ 4096 ];
		int iRead;
		while( ( iRead = oOutput.read( baBuffer ) ) > 0 )
			sOutput.append( new String( baBuffer, 0, iRead ) );

		int iExit;
		try
		{
			iExit = oProcess.waitFor();
		}
		catch( InterruptedException e )
		{
			throw new IOException( e.toString() );
		}
		Debug.out( "OMAInstallUtils", "runCommand", saCommand[ 0 ] + " exited " + iExit + ": " + sOutput.toString().trim(), 3 );
		return( ( 0 == iExit ) ? sOutput.toString() : null );
	}

	// Reads sKey from the registration file, or on Windows the value sValue
	// of the OpenManage key plus sSubKey. Null when absent.
	private String getSetting( String sKey, String sSubKey, String sValue )
	{
		try
		{
			if( isWindows() )
				return( new OMARegistry( 4, sOpenManageKey + sSubKey ).getStringValue( sValue ) );

			OSFile oRegFile = new OSFile( sRegFile );
			if( !oRegFile.isFile() )
				return( null );
			Properties oProp = new Properties();
			FileInputStream oFIS = new FileInputStream( oRegFile );
			oProp.load( oFIS );
			oFIS.close();
			return( oProp.getProperty( sKey ) );
		}
		catch( Exception e )
		{
			Debug.out( "OMAInstallUtils", "getSetting", "Cannot read " + sKey + ": " + e.toString(), 1 );
			return( null );
		}
	}

	private static boolean isWindows()
	{
		return( System.getProperty( "os.name" ).startsWith( "Windows" ) );
	}
}
