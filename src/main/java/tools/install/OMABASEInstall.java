package tools.install;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import tools.install.containers.InstallLog;
import tools.install.engines.Debug;
import tools.install.engines.Inimodifier;
import tools.install.engines.InstallCriticalException;
import tools.install.engines.OMAInstallUtils;

/**
* <i>OMABASEInstall</i>
*
* <p><b>Description:</b>
*
* Parent of the component installs that plug into OpenManage: finds the
* platform, copies the install files, keeps the install log and writes
* the dependency check messages. The child names the component in the
* fields below and adds its own steps.
*/
public class OMABASEInstall extends BaseInstall
{
	protected String INSTALLATIONNAME;
	protected String INSTALLINI;
	protected String UNINSTALLDISPLAYSTRING;
	protected String INSTALLJARNAME;
	protected String OMADISPLAYSTRING;
	protected int INSTALLAUTRYDBID;

	/**
	* 1 Windows, 16 64-bit Windows, 4 Linux, 2 NetWare, 8 any other system.
	*/
	protected int iSystemType;
	protected String sSystemID = "";

	/**
	* The JVM's system properties, such as omss.systemID and
	* omss.autryrootdir.
	*/
	protected Properties oPropertiesSettings;
	protected InstallLog lInstallLog = new InstallLog();

	/**
	* <i>OMABASEInstall constructor</i>
	*
	* <p><b>Description:</b>
	*
	* Sets iSystemType from the system the JVM runs on.
	*/
	public OMABASEInstall()
	{
		String sOSName = System.getProperty( "os.name" );

		if( sOSName.startsWith( "Windows" ) )
			iSystemType = System.getProperty( "os.arch" ).endsWith( "64" ) ? 16 : 1;
		else if( sOSName.startsWith( "Linux" ) )
			iSystemType = 4;
		else if( sOSName.startsWith( "NetWare" ) )
			iSystemType = 2;
		else
			iSystemType = 8;

		oPropertiesSettings = System.getProperties();
	}

	/**
	* <i>install</i>
	*
	* <p><b>Description:</b>
	*
	* Installs from the folder sIniPath, the current directory when null, into
	* sDestPath through runinstall, then saves the install log in sDestPath
	* and registers sDestPath as the OpenManage install path when none is.
	*/
	public void install( String sIniPath, String sDestPath )
	{
		String sSourcePath = ( null == sIniPath ) ? System.getProperty( "user.dir" ) : sIniPath;
		if( !sSourcePath.endsWith( "/" ) && !sSourcePath.endsWith( File.separator ) )
			sSourcePath = sSourcePath + File.separator;

		if( !new File( sSourcePath + INSTALLINI ).isFile() )
		{
			System.out.println( INSTALLINI + " not found in " + sSourcePath );
			return;
		}

		System.out.println( "Installing " + OMADISPLAYSTRING );
		sSystemID = oPropertiesSettings.getProperty( INSTALLATIONNAME + ".systemID", "" );
		try
		{
			runinstall( sSourcePath, sDestPath );
			lInstallLog.save( sDestPath + File.separator + INSTALLATIONNAME + ".log" );

			OMAInstallUtils oUtil = new OMAInstallUtils();
			if( null == oUtil.getOpenManageInstallPath() )
				oUtil.setOpenManageInstallPath( sDestPath );
			System.out.println( OMADISPLAYSTRING + " installed in " + sDestPath );
		}
		catch( InstallCriticalException e )
		{
			System.out.println( "Install failed: " + e.getMessage() );
		}
	}

	/**
	* <i>runinstall</i>
	*
	* <p><b>Description:</b>
	*
	* Copies the folder sSourcePath, under its own name, into sDestPath,
	* overwriting the files of an earlier install, and logs each file.
	*/
	public void runinstall( String sSourcePath, String sDestPath ) throws InstallCriticalException
	{
		try
		{
			File oSource = new File( sSourcePath ).getCanonicalFile();
			copyFiles( oSource, new File( sDestPath, oSource.getName() ) );
		}
		catch( IOException e )
		{
			throw new InstallCriticalException( "Cannot copy " + sSourcePath + " to " + sDestPath + ": " + e.toString() );
		}
	}

	/**
	* <i>unInstall</i>
	*
	* <p><b>Description:</b>
	*
	* Deletes the files listed in the install log of the OpenManage install
	* path, the folders they leave empty there, and the log.
	*/
	public void unInstall()
	{
		String sInstallPath = new OMAInstallUtils().getOpenManageInstallPath();
		File oLogFile = new File( sInstallPath, INSTALLATIONNAME + ".log" );

		if( !oLogFile.isFile() )
		{
			System.out.println( "No install log " + oLogFile.getPath() + ": " + UNINSTALLDISPLAYSTRING + " is not installed" );
			return;
		}

		try
		{
			lInstallLog.load( oLogFile.getPath() );
		}
		catch( InstallCriticalException e )
		{
			System.out.println( e.getMessage() );
			return;
		}

		// Children sort after their parents, so the reverse order empties the deepest folder first
		String sBase = oLogFile.getAbsoluteFile().getParent() + File.separator;
		TreeSet<String> oFolders = new TreeSet<String>( Collections.reverseOrder() );
		for( String sFile : lInstallLog )
		{
			if( !new File( sFile ).delete() )
				Debug.out( "OMABASEInstall", "unInstall", "Cannot delete " + sFile, 1 );
			for( File oDir = new File( sFile ).getAbsoluteFile().getParentFile(); null != oDir && oDir.getPath().startsWith( sBase ); oDir = oDir.getParentFile() )
				oFolders.add( oDir.getPath() );
		}
		for( String sFolder : oFolders )
			new File( sFolder ).delete();

		oLogFile.delete();
		System.out.println( UNINSTALLDISPLAYSTRING + " removed" );
	}

	/**
	* <i>checkDependencies</i>
	*
	* <p><b>Description:</b>
	*
	* Appends the messages vMessages, counted and numbered from 0, to the
	* dependency check file sDepChkFile and prints the status sStatus.
	*/
	public void checkDependencies( String sDepChkFile, String sIniPath, String sStatus, Vector vMessages )
	{
		try
		{
			Inimodifier oFile = new Inimodifier( sDepChkFile );
			oFile.appendcontent( "", INSTALLATIONNAME + ".numofmsgs=" + vMessages.size() );
			for( int iCount = 0; iCount < vMessages.size(); iCount++ )
				oFile.appendcontent( "", INSTALLATIONNAME + ".msgid." + iCount + "=" + vMessages.elementAt( iCount ) );
			oFile.flush();
		}
		catch( InstallCriticalException e )
		{
			System.out.println( "Cannot write " + sDepChkFile + ": " + e.getMessage() );
		}
		System.out.println( OMADISPLAYSTRING + " dependency check status: " + sStatus );
	}

	// Copies oSource to oTarget, a folder with all below it
	private void copyFiles( File oSource, File oTarget ) throws IOException
	{
		if( oSource.isDirectory() )
		{
			if( !oTarget.isDirectory() && !oTarget.mkdirs() )
				throw new IOException( "Cannot create " + oTarget.getPath() );
			for( File oChild : oSource.listFiles() )
				copyFiles( oChild, new File( oTarget, oChild.getName() ) );
		}
		else
		{
			Files.copy( oSource.toPath(), oTarget.toPath(), StandardCopyOption.REPLACE_EXISTING );
			lInstallLog.addFile( oTarget.getAbsolutePath() );
			Debug.out( "OMABASEInstall", "runinstall", "Installed " + oTarget.getPath(), 3 );
		}
	}
}
