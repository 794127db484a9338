package tools.install;

import tools.install.engines.InstallCriticalException;

/**
* <i>InstallInterface</i>
*
* <p><b>Description:</b>
*
* The jobs every component install provides: the dependency check, the
* install and the uninstall.
*/
public interface InstallInterface
{
	/**
	* <i>checkDependencies</i>
	*
	* <p><b>Description:</b>
	*
	* Checks the system and writes the result to the file sDepChkFile.
	*/
	public void checkDependencies( String sDepChkFile, String sIniPath );

	/**
	* <i>runinstall</i>
	*
	* <p><b>Description:</b>
	*
	* Installs or upgrades from sSourcePath into sDestPath.
	*/
	public void runinstall( String sSourcePath, String sDestPath ) throws InstallCriticalException;

	/**
	* <i>unInstall</i>
	*
	* <p><b>Description:</b>
	*
	* Removes the installed component.
	*/
	public void unInstall();
}
