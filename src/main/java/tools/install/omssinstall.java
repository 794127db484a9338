/*
 * Runs the install, uninstall and dependency check for the storage component on top of
 * OMABASEInstall, choosing per-platform steps from the inherited iSystemType (1 and 16 Windows
 * 32/64-bit, 4 Linux, 2 Netware, 8 unknown). Each entry point first calls SetProperties to read
 * propinst.cfg and then InitLogging, because the log names, level and target come from that file.
 * A dependency check fills the controller lists from per-vendor cfg files that the native
 * GetCivilRights is pointed at. It turns controller status and detected software into coded
 * "id;details" messages and raises sDepCheckResult from "0" to "1" or "2" before handing both to
 * the parent. Install and uninstall mirror each other: install comments out storage entries in two
 * ini files, installs filter drivers and registers three plugins with the data engine, and
 * uninstall undoes those steps. Most state is static, so values set by the command line,
 * propinst.cfg and detection are shared by every instance in the process.
 */
package tools.install;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import tools.install.containers.OSFile;
import tools.install.engines.Debug;
import tools.install.engines.Inimodifier;
import tools.install.engines.InstallCriticalException;
import tools.install.engines.OMAInstallUtils;
import tools.install.engines.OMARegistry;

/**
* <i>omssinstall</i>
*
* <p><b>Class Declaration:</b>
*
* <code>public class omssinstall extends OMABASEInstall implements InstallInterface</code>
*
* <p><b>Description:</b>
*
* This class defines methods for installing, uninstalling and checking the
* dependencies of OMSS.  The user can call checkDependencies to see if OMSS
* supports any of the detected controllers.  In addition, this class also
* detects existing software packages for the current OS.
* 
*/

public class omssinstall extends OMABASEInstall implements InstallInterface
{
	
    /**
     * Only UnistallAM returns this code.
     */
    private final static int ERROR_OK = 0;
    /**
     * Shared initial value for string variables and arrays throughout the class. Several checks
     * below compare a variable with this constant using == or !=, which tests whether the variable
     * still holds this exact object rather than comparing contents.
     */
    private static String ERROR_OK_STRING = "";

    //BIOS state constants
    private static final int ERROR_BIOS_SUCCESS = 0;
    private static final int ERROR_BIOS_UNSUCCESSFUL = 1;
    private static final int ERROR_BIOS_REBOOT_REQUIRED = 2;
    private static final int ERROR_BIOS_DEP_SOFT_ERROR = 3;
    private static final int ERROR_BIOS_DEP_HARD_ERROR = 4;
    private static final int ERROR_BIOS_QUAL_HARD_ERROR = 5;
    private static final int ERROR_BIOS_REBOOTING_SYSTEM = 6;
	
    //AM state constants
    private static final int ERROR_MARBLE_NOT_DETECTED = 111;
    /**
     * Codes returned by DetectAM. StopServices, StartServices and DisableAMSCSIProviders act only
     * on 113 (node only) and 114 (console and node).
     */
    private static final int ERROR_MARBLE_CONSOLE_ONLY_DETECTED = 112;
    private static final int ERROR_MARBLE_NODE_ONLY_DETECTED = 113;
    private static final int ERROR_MARBLE_CONSOLE_AND_NODE_DETECTED = 114;
    /**
     * Written as the message "115;" by SWDiscovery when IsMylexProviderEnabled is true, and it
     * always raises sDepCheckResult to "2", which blocks the install.
     */
    private static final int ERROR_MARBLE_MYLEX_PROVIDER_ENABLED = 115;
    
    //FAST state constants
    private static final int ERROR_FAST_NOT_DETECTED = 116;
    /**
     * Codes returned by DetectFast on Windows. 117 and 118 produce a warning message; 116 makes
     * SWDiscovery create two registry keys instead of adding a message.
     */
    private static final int ERROR_FAST_OLD_DETECTED = 117;
    private static final int ERROR_FAST_NEW_DETECTED = 118;

    //PConsole constants
    private static final int ERROR_PCONSOLE_NOT_DETECTED = 119;
    /**
     * DetectPConsole and DetectPConsolePlus both report 120, so when both packages are present,
     * two identical "120;" messages are added.
     */
    private static final int ERROR_PCONSOLE_DETECTED = 120;

    //DataEngine state constants
    private static final int ERROR_DATAENGINE_NOT_DETECTED = 121;
    /**
     * 122 gates every data engine step: ConfigureDE, DeConfigureDE and the data engine slot in
     * StopServices and StartServices.
     */
    private static final int ERROR_DATAENGINE_DETECTED = 122;

    //OMSA state constants
    private static final int ERROR_OMSA_NOT_DETECTED = 123;
    /**
     * DetectOMSA returns 124 only when both the version and the install path it reads are
     * non-null; main then installs into that path instead of the one given on the command line.
     */
    private static final int ERROR_OMSA_DETECTED = 124;
    
    //Service state constants
    private static final int ERROR_ALL_SERVICES_NOT_STOPPED = 125;
    /**
     * Service codes are stored by StopServices and StartServices into the caller's array: slot 0
     * holds the overall result, 1 the AM service, 2 the data engine, 3 the OMSA slot and 4 SNMP.
     * Only the STOPPED and STARTED values are written by this class.
     */
    private static final int ERROR_ALL_SERVICES_STOPPED = 126;
    private static final int ERROR_MARBLE_SERVICE_NOT_STOPPED = 127;
    private static final int ERROR_MARBLE_SERVICE_STOPPED = 128;
    private static final int ERROR_DATAENGINE_SERVICE_NOT_STOPPED = 129;
    private static final int ERROR_DATAENGINE_SERVICE_STOPPED = 130;
    private static final int ERROR_OMSA_SERVICE_NOT_STOPPED = 131;
    private static final int ERROR_OMSA_SERVICE_STOPPED = 132;
    private static final int ERROR_SNMP_SERVICE_NOT_STOPPED = 133;
    private static final int ERROR_SNMP_SERVICE_STOPPED = 134;
    private static final int ERROR_DE_EVENT_SERVICE_NOT_STOPPED = 135;
    private static final int ERROR_DE_EVENT_SERVICE_STOPPED = 136;
    private static final int ERROR_VXREMTNT_SERVICE_NOT_STOPPED = 137;
    private static final int ERROR_VXREMTNT_SERVICE_STOPPED = 138;
    private static final int ERROR_ALL_SERVICES_NOT_STARTED = 139;
    private static final int ERROR_ALL_SERVICES_STARTED = 140;
    private static final int ERROR_MARBLE_SERVICE_NOT_STARTED = 141;
    private static final int ERROR_MARBLE_SERVICE_STARTED = 142;
    private static final int ERROR_DATAENGINE_SERVICE_NOT_STARTED = 143;
    private static final int ERROR_DATAENGINE_SERVICE_STARTED = 144;
    private static final int ERROR_OMSA_SERVICE_NOT_STARTED = 145;
    private static final int ERROR_OMSA_SERVICE_STARTED = 146;
    private static final int ERROR_SNMP_SERVICE_NOT_STARTED = 147;
    private static final int ERROR_SNMP_SERVICE_STARTED = 148;
    private static final int ERROR_DE_EVENT_SERVICE_NOT_STARTED = 149;
    private static final int ERROR_DE_EVENT_SERVICE_STARTED = 150;
    private static final int ERROR_VXREMTNT_SERVICE_NOT_STARTED = 151;
    private static final int ERROR_VXREMTNT_SERVICE_STARTED = 152;
    
    // Controller detect state constants
    private static final int ERROR_DRIVER_VERSION_INVALID = 155;
    /**
     * Leading ids of the controller messages built in HWDependencyMessages, each in the form
     * "id;controller name;found value;required value".
     */
    private static final int ERROR_FIRMWARE_VERSION_INVALID = 156;
    private static final int ERROR_DRIVER_NAME_INVALID = 157;
    
    private static final int ERROR_DRIVER_UPDATE_NOT_SUPPORTED = 158;
    private static final int ERROR_FIRMWARE_UPDATE_NOT_SUPPORTED = 159;
    private static final int ERROR_CONTROLLER_NOT_SUPPORTED =160;
    /**
     * Used as the id of the message that blocks the install on one Linux system id in
     * checkDependencies.
     */
    private static final int ERROR_PLATFORM_NOT_SUPPORTED = 161;
    
    //Filter driver constants
    private static final int ERROR_ADAPTEC_FILTERDRIVER_NOT_INSTALLED = 169;
    /**
     * Results of the four filter driver methods. runinstall and unInstall compare a result only
     * with its INSTALLED or UNINSTALLED value, and any other value is only logged.
     */
    private static final int ERROR_ADAPTEC_FILTERDRIVER_INSTALLED = 162;
    private static final int ERROR_LSI_FILTERDRIVER_NOT_INSTALLED = 163;
    private static final int ERROR_LSI_FILTERDRIVER_INSTALLED = 164;
    private static final int ERROR_ADAPTEC_FILTERDRIVER_NOT_UNINSTALLED = 165;
    private static final int ERROR_ADAPTEC_FILTERDRIVER_UNINSTALLED = 166;
    private static final int ERROR_LSI_FILTERDRIVER_NOT_UNINSTALLED = 167;
    private static final int ERROR_LSI_FILTERDRIVER_UNINSTALLED = 168;

    //Uninstall OMSS/marble constants
    private static final int ERROR_MARBLE_NOT_UNINSTALLED = 171;
    /**
     * 173 and 174 are returned by DisableAMSCSIProviders, depending on whether its registry
     * deletions succeed.
     */
    private static final int ERROR_MARBLE_UNINSTALLED = 172;
    private static final int ERROR_MARBLE_SCSI_PROVIDERS_NOT_DISABLED = 173;
    private static final int ERROR_MARBLE_SCSI_PROVIDERS_DISABLED = 174;
  
    // RAL/SNMP constants	
    private static final int ERROR_RAL_NOT_REGISTERED = 175;
    /**
     * The NOT_REGISTERED values double as the request argument to ConfigureDE and select which
     * plugin is registered. ConfigureDE returns the matching REGISTERED value on success and
     * returns the request value unchanged on failure, for example 175 in and 175 out.
     */
    private static final int ERROR_RAL_REGISTERED = 176;
    private static final int ERROR_SNMP_NOT_REGISTERED = 177;
    private static final int ERROR_SNMP_REGISTERED = 178;
    private static final int ERROR_EVENT_NOT_REGISTERED = 179;
    private static final int ERROR_EVENT_REGISTERED = 180;
    private static final int ERROR_RAL_AND_SNMP_NOT_UNREGISTERED = 181;
    private static final int ERROR_RAL_UNREGISTERED_SNMP_NOT_UNREGISTERED = 182;
    private static final int ERROR_RAL_NOT_UNREGISTERED_SNMP_UNREGISTERED = 183;
    private static final int ERROR_RAL_AND_SNMP_UNREGISTERED = 184;
    
    // Miscellaneous constants
    private static final int ERROR_OMSAINI_NOT_DISABLED = 185;
    /**
     * 185 and 186 come from OMSAINIRemoveEntries; 187 and 188 come from OMSAINIAddEntries.
     */
    private static final int ERROR_OMSAINI_DISABLED = 186;
    private static final int ERROR_OMSAINI_NOT_ENABLED = 187;
    private static final int ERROR_OMSAINI_ENABLED = 188;

    private static final int ERROR_DECONFIGTOOL_NOT_DETECTED = 296;
    private static final int ERROR_INSTALL = 296; 
    private static final int ERROR_UNINSTALL = 297;
    /**
     * 298 is what the detection and driver methods return on a platform they have no branch for;
     * 299 marks a registry read that threw.
     */
    private static final int ERROR_UNKNOWN_OS = 298;
    private static final int ERROR_UNKNOWN = 299;
	
	//On off
    private static final int ERROR_OFF = 0;
	/**
	 * 0/1 flags used for command line switches, the library load result in HWDiscovery and the
	 * last three constructor arguments of each controller.
	 */
	private static final int ERROR_ON = 1;
	
	//Controllers
    private static final int UNKNOWN_VIL = -1;
    /**
     * Vendor ids passed to GetCivilRights and read back as "N.vendorid". GetControllerInfo routes
     * a controller by this value, and any other value is dropped.
     */
    private static final int LSI_VIL = 0;
    private static final int ADAPTEC_VIL = 1;
    
    /**
     * Starts at LOG_TARGET_NONE. It is replaced by the /logstdout, /logfile and /logboth switches,
     * and then by debug.target when propinst.cfg exists (100 when the key is missing).
     */
    private static int uLogTarget = Debug.LOG_TARGET_NONE;
    /**
     * Initial level 10; when propinst.cfg exists, debug.level replaces it and defaults to 0 if
     * absent.
     */
    private static int uLogLevel = 10;
       
    //Defaults if Properties file is not found
    private static int uOEM = 0;
    /**
     * Static 0/1 flags set by SetCLIProperties, SetMarbleProperty, SetUpdateProperty and
     * propinst.cfg. SetDisplayStrings reads uOEM when it picks display strings.
     */
    private static int uUninstallAM = 0;
    private static int uUpdate = 0;

    private static boolean bUnInstallOMSS = false;
    /**
     * Log file names. They stay as ERROR_OK_STRING until SetCLIProperties or SetProperties assigns
     * them, and InitLogging appends the chosen one to sBasePath.
     */
    private static String sLogFileInstall = ERROR_OK_STRING;
    private static String sLogFileDepCheck = ERROR_OK_STRING;
    private static String sLogFileUninstall = ERROR_OK_STRING;

    /**
     * On Linux, GetDEConfigTool looks up sDEConfigProp first in this file and then in sOMRegCFG.
     */
    private static final String sOMInstalDB = "/etc/ominstal.db";

    private static final String sOMRegCFG = "/etc/omreg.cfg";

    private static final String sDEConfigProp = "OMDataEngine.configtool";

    /**
     * SetProperties reads this file from the cfg subdirectory of the resolved properties path.
     */
    private static final String sPropsFile = "propinst.cfg";
    private static final String sDellInstFile = "dellinst.cfg";

    /**
     * Controller file names joined to a platform directory. HWDiscovery points GetCivilRights at
     * that path and then reads it back with GetControllerInfo. Both names are overwritten by
     * SetCLIProperties and by inst.lsifile and inst.adaptecfile in propinst.cfg.
     */
    private static String sLSIFile = "civillsi.cfg";
    private static String sAdaptecFile = "civiladp.cfg";
    
    private static final String sOldSSDir = "ss";
    

    /**
     * Install subdirectory used by SetProperties, unInstall and the smvdname.ini move. HWDiscovery
     * and ConfigureDE spell the same name as a literal.
     */
    private static final String sSSDir = "sm";
    private static final String sSSVersion = "10";
    /**
     * runinstall moves this file from the platform system root into the sSSDir subdirectory of the
     * destination.
     */
    private static final String sSMVDNAME = "smvdname.ini";
    
    private static int numberofControllers = 0;
        
    //Storage Manager Properties File Path
    private static String sPropsFilePath=ERROR_OK_STRING;

    //Dependency Check Status
    //0 = No dependency issues
    //1 = Warnings were found
    //2 = The install is blocked
    private static String sDepCheckResult = "0";
    /**
     * These flags become "1" only in the Windows branches (types 1 and 16) of
     * HWDependencyMessages. WriteDependencyMessagesToFile writes them as updatedriver and
     * updatefirmware.
     */
    private static String sUpdateDriverRequired = "0";
    private static String sUpdateFirmwareRequired = "0";
    
    //for logging
    StringBuffer sBasePath = new StringBuffer(1024);

    //dependency check messages
    Vector vDepChkMesgs = new Vector();
    /**
     * Written by WriteDependencyMessagesToFile as numbered msgid entries, but only when they are
     * non-empty.
     */
    Vector vDriverDepChkMesgs = new Vector();
    Vector vFirmwareDepChkMesgs = new Vector();
    /**
     * Controllers appended by GetControllerInfo according to vendor id. The lists are never
     * cleared, so reading the same file twice adds its controllers twice.
     */
    ArrayList LsiControllerArrayList = new ArrayList(); 
    ArrayList AdaptecControllerArrayList = new ArrayList(); 
    
    /**
     * Data engine detection cached for ConfigureDE: uDetectDE holds the code, and slots 0 and 1
     * receive the version and install path on Windows.
     */
    int uDetectDE = 0;
    String[] sArrayDataEngine = { ERROR_OK_STRING, ERROR_OK_STRING };
    
    /**
     * JNI method pointed at a vendor id (LSI_VIL or ADAPTEC_VIL), a source path and a controller
     * file path, which GetControllerInfo reads afterwards. It can be called only after HWDiscovery
     * has loaded the native library; otherwise the JVM throws UnsatisfiedLinkError.
     */
    native void  GetCivilRights(int iVendorID,String sPropsPath, String sCivilFile);

    /**
    * <i>omssinstall constructor</i>
    *
    * <p><b>Description:</b>
    * 
    * Sets the following parent properties.<BR>
    * INSTALLATIONNAME is set to omss<br>
    * INSTALLINI is set to omssinst.ini<br>
    * UNINSTALLDISPLAYSTRING is set to Dell OpenManage Storage Management (Storage Manager for OEM)<br>
    * INSTALLJARNAME is set to omssinst.jar<br>
    * OMADISPLAYSTRING is set to Dell OpenManage Storage Management (Storage Management for OEM)<br>
    * INSTALLAUTRYDBID is set to 33<br>
    * 
    * <p><b>Definition:</b>    
    *
    * <code>public omssinstall()</code>
    *
    * <p><b>Returns:</b>
    *
    * None
    */

	public omssinstall()
	{
        // "omss" becomes the key prefix in WriteDependencyMessagesToFile, for example
        // "omss.status=1".
        super.INSTALLATIONNAME     = "omss";
        super.INSTALLINI           = "omssinst.ini";
        // uOEM is still 0 here in main; SetCLIProperties and SetProperties choose the display
        // strings again once /oem or inst.oem has been read.
        SetDisplayStrings();
        super.INSTALLJARNAME       = "omssinst.jar";
        super.INSTALLAUTRYDBID     = 33;
	}

	// Chooses UNINSTALLDISPLAYSTRING and OMADISPLAYSTRING from uOEM
	private void SetDisplayStrings()
	{
        if( ERROR_ON == uOEM)
			super.UNINSTALLDISPLAYSTRING = "Storage Manager";
        else
			super.UNINSTALLDISPLAYSTRING = "Dell OpenManage Storage Management";
        if( ERROR_ON == uOEM )
			super.OMADISPLAYSTRING = "Storage Management";
        else
			super.OMADISPLAYSTRING = "Dell OpenManage Storage Management";
	}


    /**
    * <i>checkDependencies</i>
    *
    * <p><b>Definition:</b>
    *
    * <code>public void checkDependencies(String depChkFile, String installIniPath)</code>
    *
    * <p><b>Parameters:</b>
    *
    * depChkFile - The Dependency Check output file with full path.
    *
    * installIniPath - Path to installation ini file.
    *
    * <p><b>Description:</b>
    *
    * This method loads the properties, initializes logging, detects the
    * controllers and software packages, writes the dependency messages to
    * the depChkFile and then calls super's checkDependencies method.
    *
    * <p><b>Returns:</b>
    *
    * None
    */

    public void checkDependencies(String depChkFile, String installIniPath)
    {

		Debug.out("OMSSInstall","checkDependencies","Entering SetProperties function",3);
        // Must run first: it loads propinst.cfg from the cfg subdirectory of installIniPath and
        // sets the log names, level and target that InitLogging uses next.
        SetProperties(installIniPath);
		Debug.out("OMSSInstall","checkDependencies","Finished SetProperties function",3);
		Debug.out("OMSSInstall","checkDependencies","Entering InitLogging function",3);
        // sLogFileDepCheck is whichever value came last: "ssdepchk.oil" from SetCLIProperties, or
        // debug.depchkfile when propinst.cfg exists.
        InitLogging(sLogFileDepCheck);
		Debug.out("OMSSInstall","checkDependencies","Finished InitLogging function",3);

		//Shredder specific check 
		if(4 == iSystemType){
			Debug.out("OMSSInstall","checkDependencies","Checking for Shredder platform",3);
			// Linux-only platform check: when the parent's omss.systemID matches "0124" ignoring
			// case, the install is blocked with a 161 message. Because the value is "2", later
			// warnings cannot lower it.
			if(super.oPropertiesSettings.getProperty("omss.systemID").equalsIgnoreCase("0124")) 
			{
				Debug.out("OMSSInstall","checkDependencies","Shredder is detected.  Block OMSS Install.",3);
				sDepCheckResult = "2";
				vDepChkMesgs.addElement( "161;PowerEdge 1655MC" );
			}
		}
        //Call hardware methods to detect controllers.
		if(4 != iSystemType) {
			Debug.out("OMSSInstall","checkDependencies","Entering HWDiscovery function",3);
			// Hardware discovery runs on every type except Linux, so on Linux no controller
			// messages or update flags are produced here.
			HWDiscovery(installIniPath);
			Debug.out("OMSSInstall","checkDependencies","Finished HWDiscovery function",3);
		}
		
		Debug.out("OMSSInstall","checkDependencies","Entering SWDiscovery function",3);
        // Runs after hardware discovery, so its warnings cannot override a "2" set by a blocking
        // condition found earlier.
        SWDiscovery();
		Debug.out("OMSSInstall","checkDependencies","Finished SWDiscovery function",3);
        
		//Now create dependency check messages for the installer.
		Debug.out("OMSSInstall","checkDependencies","Entering WriteDependencyMessagesToFile function",3);
		// Written before the parent call; this writes the status and the update flags that
		// HWDiscovery set, under the INSTALLATIONNAME prefix.
		WriteDependencyMessagesToFile( depChkFile );
		Debug.out("OMSSInstall","checkDependencies","Finished WriteDependencyMessagesToFile function",3);
		//Now write super's values and messages
		Debug.out("OMSSInstall","checkDependencies","Entering super.checkDependencies function",3);
        // The parent receives the final status and the full message vector, so every detection
        // step must finish before this line.
        super.checkDependencies(depChkFile, installIniPath, sDepCheckResult, vDepChkMesgs);
		Debug.out("OMSSInstall","checkDependencies","Finished super.checkDependencies function",3);
    }
    
	/**
    * <i>runinstall</i>
    *
    * <p><b>Definition:</b>
    *
    * <code>public void runinstall( String sourcePath, String destPath)</code>
	*
    * <p><b>Parameters:</b>
    *
    * sourcePath - String with full path to source path to install from
    *
    * destPath - String with full path to destination path to install to
    *
    * <p><b>Description:</b>
    *
    * This method disables the storage entries in the OMSA ini files, calls
    * super's runinstall method and then performs the OS specific steps:
    * filter driver installation, DataEngine plugin registration and moving
    * smvdname.ini to the installation folder.
    *
    * <p><b>Returns:</b>
    *
    * None
    */
	public void runinstall( String sourcePath, String destPath) throws InstallCriticalException
	{
        String sSystemRoot = ERROR_OK_STRING;
		OMARegistry	oSWRegistry = null;
        int         uError = 0;
        ArrayList	alFiles=new ArrayList();
        
        // Picks the directory that holds the controller files and the extracted driver files. Type
        // 16 and unknown types keep ERROR_OK_STRING, so the paths built below are bare file names.
        if( 1 == iSystemType )
		{
			oSWRegistry	= new OMARegistry();
			sSystemRoot = oSWRegistry.getWindowsDir() + "\\";
		}
		else if( 4 == iSystemType )
        {
			sSystemRoot = "/etc/";
		}
		else if( iSystemType == 2 )
        {
			sSystemRoot = "SYS:/SYSTEM/";
		}

		Debug.out("OMSSInstall","runinstall","Entering SetProperties function",3);
        // sourcePath serves as the properties path, so propinst.cfg is read from its cfg
        // subdirectory before logging is set up.
        SetProperties(sourcePath);
		Debug.out("OMSSInstall","runinstall","Finished SetProperties function",3);
		Debug.out("OMSSInstall","runinstall","Entering InitLogging function",3);
        InitLogging(sLogFileInstall);
		Debug.out("OMSSInstall","runinstall","Finished InitLogging function",3);

        // Reads the controller files from the same platform directory that HWDiscovery uses as its
        // target. This fills AdaptecControllerArrayList, which DetectCERCSATA6Ch scans further
        // down, so these calls must stay before that check.
        GetControllerInfo( sSystemRoot + sLSIFile );
        GetControllerInfo( sSystemRoot + sAdaptecFile );
        
        //Lets disable controller options in OMSA for OMSS
		Debug.out("OMSSInstall","runinstall","Entering OMSAINIRemoveEntries function",3);
        // Runs after InitLogging because its Inimodifier log path is built from sBasePath, and
        // before super.runinstall copies the files.
        OMSAINIRemoveEntries();
		Debug.out("OMSSInstall","runinstall","Finished OMSAINIRemoveEntries",3);
        //About to start installing all files in the sourcePath directory.
		Debug.out("OMSSInstall","runinstall","Entering super.runinstall function",3);
		super.runinstall(sourcePath, destPath);
		Debug.out("OMSSInstall","runinstall","Finished super.runinstall function",3);
		
		if( iSystemType == 4 )
		{
			OMAInstallUtils oUtil = new OMAInstallUtils();

            // Build a full path to the script that creates the links.
			String sScriptFile= sourcePath + "instlx32links.sh";
			Debug.out("OMSSInstall","runinstall","Execute script file " + sScriptFile,3);
			// sourcePath is joined without a separator, so it must already end with one: a
			// sourcePath of "/src/" gives "sh /src/instlx32links.sh".
			oUtil.executeRuntimeCommand( "sh " + sScriptFile );

			Debug.out("OMSSInstall","runinstall","System ID is " + super.sSystemID,3);
			// The mptctl steps run only for system id 018A, compared without case.
			if( super.sSystemID.equalsIgnoreCase("018A")== true)
			{
				String sMptctl = sourcePath + "mptctl";
				String sMptctlDest = "/etc/rc.d/init.d/mptctl";
				boolean bStatus = false;
				
				// The && chain stops at the first command that fails, and bStatus holds the result
				// of the last command that ran. For example, if cp succeeds and chmod fails, the
				// start and chkconfig commands are skipped and bStatus is false.
				if( (bStatus=oUtil.executeRuntimeCommand( "cp " + sMptctl + " " + sMptctlDest )) && 
					(bStatus=oUtil.executeRuntimeCommand("chmod 755 /etc/rc.d/init.d/mptctl")) &&
					(bStatus=oUtil.executeRuntimeCommand("/etc/rc.d/init.d/mptctl start")) &&
					(bStatus=oUtil.executeRuntimeCommand("chkconfig --add mptctl")) )
					Debug.out("OMSSInstall","runinstall","Successfully Installed MPTCTL Driver Module!",3);

				// Catches a failure at any step of the chain above, because bStatus is false
				// whenever the chain stopped early.
				if( !bStatus )
					Debug.out("OMSSInstall","runinstall","Failed to installed MPTCTL Driver Module!",3);	
			
			}

			//link the megalib log file to /dev/null; megalib opens
			//this file with root privileges for appending messages
			oUtil.executeRuntimeCommand("ln -sf /dev/null /var/log/megalib.log");
		}
        
        //Extract the filter driver files to the system root and
        //install the Adaptec filter driver (addfilter.exe I afamgt)
		if( iSystemType == 1 )
        {
			OMSSZipTool oZipTool = new OMSSZipTool();
            boolean bSkipCERC = false;
			String sZipFile = sourcePath + "fdrvnt32.zip";

			// Decides two things: whether afamgt.sys is extracted, and whether the Adaptec filter
			// driver is installed further down. It depends on the controller lists filled at the
			// top of this method.
			bSkipCERC = DetectCERCSATA6Ch();

			if( !bSkipCERC)
				oZipTool.setExtractFile("afamgt.sys");
			oZipTool.setExtractFile("addfilter.exe");
			oZipTool.setExtractFile("mr2kserv.exe");

			// Extracts only the names registered above into the system root. Each extracted path
			// is returned in alFiles and recorded in lInstallLog; empty entries are skipped.
			if( oZipTool.unzip( sZipFile, sSystemRoot, alFiles) == true )
			{
				Debug.out("OMSSInstall","runinstall","Unzip file fdrvnt32.zip successfully!",3);

				// Log the installed files
				for( int iCount = 0; iCount < alFiles.size(); iCount++ )
				{
					String sFile = ( String )alFiles.get( iCount );
					if( sFile.length() > 0 )
					{
						lInstallLog.addFile( sFile );
						Debug.out("OMSSInstall","runinstall","Log Installed File: " + sFile,3);
					}
				}
			}
			else
            {
				Debug.out("OMSSInstall","runinstall","ERROR:  Unzip file fdrvnt32.zip fails!",3);
			}
         
			if(!bSkipCERC)
			{
				Debug.out("OMSSInstall","runinstall","Entering InstallAdaptecFilterDriver function",3);
				// Runs addfilter.exe, which the unzip above just placed in the system root; a
				// failure is only logged.
				uError = InstallAdaptecFilterDriver();
				Debug.out("OMSSInstall","runinstall","Finished InstallAdaptecFilterDriver function",3);
				if( ERROR_ADAPTEC_FILTERDRIVER_INSTALLED != uError )
					Debug.out("OMSSInstall","runinstall","Adaptec filter driver install failed. Error code=" + uError,1);
				else
					Debug.out("OMSSInstall","runinstall","Adaptec filter driver install Successful",3);
			}
			else
				Debug.out("OMSSInstall","InstallAdaptecFilterDriver","CERC SATA1.5/6Ch is detected.  No need to install Filter driver.",3);
		}

        // To install the LSI filter driver
        // mr2kserv.exe /Service
		Debug.out("OMSSInstall","runinstall","Entering InstallLSIFilterDriver function",3);
        // Called on every platform. On Linux and Netware it returns 163 (not installed), so the
        // level 1 line is logged there as well.
        uError = InstallLSIFilterDriver();
		Debug.out("OMSSInstall","runinstall","Finished InstallLSIFilterDriver function",3);
        if( ERROR_LSI_FILTERDRIVER_INSTALLED == uError )
			Debug.out("OMSSInstall","runinstall","OMSS Error Code: " + uError + ". LSI Filter Driver Installed.",3);
		else
			Debug.out("OMSSInstall","runinstall","OMSS Error Code: " + uError + ". LSI Filter Driver Not Installed.",1);

			Debug.out("OMSSInstall","runinstall","Entering ConfigureDE function to Register RAL with DataEngine",3);
            // The first ConfigureDE call detects the data engine and caches the result in
            // uDetectDE and sArrayDataEngine, and the next two calls reuse it on Windows. Each
            // result is stored in uError, and none of them stops the install.
            uError = ConfigureDE( destPath, ERROR_RAL_NOT_REGISTERED );
			Debug.out("OMSSInstall","runinstall","Finished ConfigureDE function to Register RAL with DataEngine",3);

			
			Debug.out("OMSSInstall","runinstall","Entering ConfigureDE function to Register SNMP with DataEngine",3);
            uError = ConfigureDE( destPath, ERROR_SNMP_NOT_REGISTERED );
			Debug.out("OMSSInstall","runinstall","Finished ConfigureDE function to Register SNMP with DataEngine",3);

			Debug.out("OMSSInstall","runinstall","Entering ConfigureDE function to Register EVENT with DataEngine",3);
            uError = ConfigureDE( destPath, ERROR_EVENT_NOT_REGISTERED );
			Debug.out("OMSSInstall","runinstall","Finished ConfigureDE function to Register EVENT with DataEngine",3);

        //Move smvdname.ini from the system root to the OMSS installation folder
        File oOldSMVDNAMEFile = new File( sSystemRoot + sSMVDNAME );
		// Built with backslashes. For example, a destPath of "C:\OM" gives
		// "C:\OM\sm\smvdname.ini".
		String sNewSMVDNAMEPath = destPath + "\\" + sSSDir + "\\" + sSMVDNAME;
		// The file is moved only when it is readable. A failed rename is only logged, and the file
		// then stays in the system root.
		if( oOldSMVDNAMEFile.canRead() == true )
		{        
			if( oOldSMVDNAMEFile.renameTo( new File( sNewSMVDNAMEPath ) ) == true )
			{
				lInstallLog.addFile( sNewSMVDNAMEPath );
				Debug.out("OMSSInstall","runinstall","Moved smvdname.ini to OMSS installation folder: " + sNewSMVDNAMEPath,3);
			}
			else
				Debug.out("OMSSInstall","runinstall","Cannot move file smvdname.ini to OMSS installation folder: " + sNewSMVDNAMEPath,3);
		}
    }

	
	/**
	* <i>unInstall</i>
	*
	* <p><b>Description:</b>
	* 
	* Loads all installation properties, unregisters the DataEngine plugins,
	* detects all existing controllers, uninstalls the filter drivers,
	* re-enables the OMSA ini entries and calls the parent's uninstall method.
	* 
	* <p><b>Definition: </b>
	* 
	* <code>
	* public void unInstall()
	* </code>
	* 
	* <p><b>Parameters : </b>
	* None
	* 
	* 
	* <p><b> Return Value :</b>
	* Void
	*
	*/
	public void unInstall()
    {

        int         PError = 0;
		// Used both as the properties base, through SetProperties(null), and as the source path
		// handed to HWDiscovery.
		String      sInstallPath = new OMAInstallUtils().getOpenManageInstallPath();
        String sMsg = ERROR_OK_STRING;
        
		Debug.out("OMSSInstall","unInstall","Entering SetProperties function",3);
		SetProperties(null);
		Debug.out("OMSSInstall","unInstall","Finished SetProperties function",3);
		Debug.out("OMSSInstall","unInstall","Entering InitLogging function",3);
		InitLogging(sLogFileUninstall);        
		Debug.out("OMSSInstall","unInstall","Finished InitLogging function",3);

        //deconfigure the DE
		Debug.out("OMSSInstall","unInstall","Entering DeConfigureDE function",3);        
		// The plugins are unregistered before the driver and ini steps, and a missing data engine
		// is only logged.
		DeConfigureDE();
		Debug.out("OMSSInstall","unInstall","Finished DeConfigureDE function",3);        

        //get controller information
        HWDiscovery( sInstallPath );
		boolean bSkipCERC = DetectCERCSATA6Ch();

		int uError = 0;
		if( !bSkipCERC)
		{
			Debug.out("OMSSInstall","unInstall","Entering UninstallAdaptecFilterDriver function",3);
			// Skipped when the controller check matched, which mirrors runinstall, where afamgt
			// was neither extracted nor installed in that case.
			uError = UninstallAdaptecFilterDriver();
			Debug.out("OMSSInstall","unInstall","Finished UninstallAdaptecFilterDriver function",3);
			if( ERROR_ADAPTEC_FILTERDRIVER_UNINSTALLED != uError )
				Debug.out("OMSSInstall","unInstall","Uninstall of Adaptec Filter Driver failed. Error code=" + uError,1);
			else
				Debug.out("OMSSInstall","unInstall","Uninstall of Adaptec Filter Driver Successful",3);
		}
		else 
			Debug.out("OMSSInstall","unInstall","Adaptec CERC SATA1.5/6Ch is detected.  No need to uninstall filter driver.",3);

		Debug.out("OMSSInstall","unInstall","Entering UninstallLSIFilterDriver function",3);
        uError = UninstallLSIFilterDriver();
		Debug.out("OMSSInstall","unInstall","Finished UninstallLSIFilterDriver function",3);
        if( ERROR_LSI_FILTERDRIVER_UNINSTALLED == uError )
			Debug.out("OMSSInstall","unInstall","OMSS Error Code: " + uError + ". LSI Filter Driver Uninstalled.",3);
		else
			Debug.out("OMSSInstall","unInstall","OMSS Error Code: " + uError + ". LSI Filter Driver not uninstalled.",1);
        
        //Lets enable the controller options in OMSA!!!!
		Debug.out("OMSSInstall","unInstall","Entering OMSAINIAddEntries function",3);
        // Restores the lines that runinstall commented out, logging to sLogFileUninstall under
        // sBasePath.
        PError = OMSAINIAddEntries();
		Debug.out("OMSSInstall","unInstall","Finished OMSAINIAddEntries function",3);

		if( 4 == iSystemType )
		{
			// Runs the Linux link removal script from the sm subdirectory of the install path.
			String sScriptFile = sInstallPath + "/" + sSSDir + "/" + "uninstlx32links.sh";
			OMAInstallUtils oUtil = new OMAInstallUtils();
		  	Debug.out("OMSSInstall","unInstall","Execute script file " + sScriptFile,3);
           	oUtil.executeRuntimeCommand( "sh " + sScriptFile );

			//check if mptctl is available on this system
			if( new OSFile("/etc/rc.d/init.d/mptctl").isFile() == true )
			{
				oUtil.executeRuntimeCommand("chkconfig --del mptctl");

				//delete the driver name
				File oFile = new File("/etc/rc.d/init.d/mptctl");
				if( oFile.delete() == true )
					Debug.out("OMSSInstall","unInstall","Successfully Uninstalled MPTCTL Driver Module!",3);
				else
					Debug.out("OMSSInstall","unInstall","Failed to Uninstalled MPTCTL Driver Module!",3);
			}

			//delete the megalib log file
			oUtil.executeRuntimeCommand("rm -f /var/log/megalib.log");
		}

		Debug.out("OMSSInstall","unInstall","Entering super.unInstall function",3);
		// The parent uninstall runs last, after every component-specific step.
		super.unInstall();
		Debug.out("OMSSInstall","unInstall","Finished super.unInstall function",3);
	}

	public void SetMarbleProperty(int uUnInstallMarble)
	{
		// Only ERROR_ON or ERROR_OFF are accepted; any other value, such as 2, leaves uUninstallAM
		// unchanged.
		if( ERROR_ON == uUnInstallMarble || ERROR_OFF == uUnInstallMarble )
				uUninstallAM = uUnInstallMarble;
	}

    public void SetUpdateProperty(int uNewUpdate)
    {
		// Same rule as SetMarbleProperty: values other than 0 or 1 are ignored.
		if( ERROR_ON == uNewUpdate || ERROR_OFF == uNewUpdate )
			uUpdate = uNewUpdate;
    }

    public void SetProperties(String sNewPropsFilePath )
    {
	    String sSystemRoot = ERROR_OK_STRING;
        String sPropsFullPath = ERROR_OK_STRING;
		OMAInstallUtils oUtil = null;
    	OSFile oSMProps = null;
        FileInputStream oFIS = null;
        Properties oProp = null;
		
        //if the properties path is not given then use the OpenManage install path
        if( ERROR_OK_STRING == sNewPropsFilePath || null == sNewPropsFilePath)
        {
			oUtil = new OMAInstallUtils();
			sSystemRoot = oUtil.getOpenManageInstallPath();

			if( null != sSystemRoot || ERROR_OK_STRING != sSystemRoot )
            {
				sPropsFilePath = sSystemRoot + "/" + sSSDir;
			}
		}
		else
			sPropsFilePath = sNewPropsFilePath;

        // When no path could be resolved, nothing is read and all the static settings keep their
        // earlier values.
        if( ERROR_OK_STRING != sPropsFilePath && null != sPropsFilePath )
		{
			oUtil = new OMAInstallUtils();
        	// The path goes through convertToJavaFilePath and then gets "/cfg/propinst.cfg"
        	// appended.
        	sPropsFullPath = oUtil.convertToJavaFilePath(sPropsFilePath) + "/cfg/" + sPropsFile;
        
        	oSMProps = new OSFile( sPropsFullPath );

			// If the file is absent, nothing is read, and the switches from SetCLIProperties and
			// the initial values stay in effect.
			if( oSMProps.isFile() )
			{
	    		try
				{
                
					oFIS = new FileInputStream( oSMProps );
					oProp = new Properties();
                
			        oProp.load( oFIS );
					oFIS.close();
        
			        // Defaults apply only when the file exists: a missing debug.target gives 100
			        // and a missing debug.level gives 0.
			        uLogTarget = new Integer(oProp.getProperty("debug.target","100")).intValue();
	                uLogLevel = new Integer(oProp.getProperty("debug.level","0")).intValue();
           
	                //Read in the log file names
	                sLogFileDepCheck = new String(oProp.getProperty("debug.depchkfile",ERROR_OK_STRING)).toString();
	                sLogFileInstall = new String(oProp.getProperty("debug.instfile",ERROR_OK_STRING)).toString();
           			sLogFileUninstall = new String(oProp.getProperty("debug.uninstfile",ERROR_OK_STRING)).toString();
           
	                sLSIFile = new String(oProp.getProperty("inst.lsifile","civillsi.cfg")).toString();
	                sAdaptecFile = new String(oProp.getProperty("inst.adaptecfile","civiladp.cfg")).toString();
                    
                    // main runs SetCLIProperties before any method that calls this one, so when
                    // the file exists, inst.update and inst.oem win over the /update and /oem
                    // switches.
                    uUpdate = new Integer(oProp.getProperty("inst.update","0")).intValue();
                    uOEM = new Integer(oProp.getProperty("inst.oem","0")).intValue();
                    SetDisplayStrings();
				}
				catch (IOException e)
				{
		    		//There is an I/O error.  Just skip the values we couldn't read.
		    		System.out.println( "IOException while setting OMSS properties");
				}
	            catch (NumberFormatException e)
				{
		    		System.out.println( "NumberFormatException while setting OMSS properties" + e.toString());
				}
			}
		}
		else        
			Debug.out("OMSSInstall","SetProperties","Properties file (propinst.cfg) path is null",1);
	}

	/**
	* <i>SWDiscovery</i>
	*
	* <p><b>Definition:</b>
	*
	* <code>public void SWDiscovery()</code>
	*
	* <p><b>Parameters:</b>
	*
	* none
	*
	* <p><b>Description:</b>
	*
	* This method detects the Mylex provider, the FAST application and the
	* PERC Console packages and adds the dependency messages for them.
	*
	* <p><b>Returns:</b>
	*
	* None
	*/ 

    public void SWDiscovery()
    {
		Debug.out("OMSSInstall","SWDiscovery","Entered Software Discovery function",3);

		//Check to see if Mylex provider is enabled
        if( IsMylexProviderEnabled() )
        {
			sDepCheckResult = "2";
            vDepChkMesgs.addElement( ERROR_MARBLE_MYLEX_PROVIDER_ENABLED + ";" );
        }

		//---------------------------------------------------------
		//FAST application detection
		//---------------------------------------------------------
		int uFastRetValue = 0;
        String sFastBuildVer = ERROR_OK_STRING;
		// On non-Windows types DetectFast returns 298, which matches none of the branches below,
		// so nothing is added.
		uFastRetValue = DetectFast(sFastBuildVer);
		
        if(uFastRetValue == ERROR_FAST_NEW_DETECTED )
        {
		    // Warnings raise the status only from "0" to "1", so a "2" set earlier is kept.
		    if( "0" == sDepCheckResult )
				sDepCheckResult = "1";
			
			vDepChkMesgs.addElement( ERROR_FAST_NEW_DETECTED + ";" + sFastBuildVer );
        }
		else if( uFastRetValue == ERROR_FAST_OLD_DETECTED)
		{
		    if( "0" == sDepCheckResult )
	            sDepCheckResult = "1";
            
	        vDepChkMesgs.addElement( ERROR_FAST_OLD_DETECTED + ";" );
		}
		else if( uFastRetValue == ERROR_FAST_NOT_DETECTED && iSystemType == 1)
		{
			OMARegistry oRegistry = new OMARegistry();
		    //create registry  UserPermissions Key
			try
            {
		        oRegistry.createKey("HKEY_LOCAL_MACHINE\\Software\\Adaptec\\RAIDController\\AFA\\UserPermissions");
		        oRegistry.createKey("HKEY_LOCAL_MACHINE\\Software\\Adaptec\\AAC\\UserPermissions");
            }
            catch( Exception e )
            {//Adaptec reg entries cannot be created
                Debug.out("OMSSInstall","SWDiscovery","Could not create registry entries for Adaptec: " + e.toString(),3);
            }        
		}

		//---------------------------------------------------------
		//PConsole detection
		//---------------------------------------------------------
		Debug.out("OMSSInstall","SWDiscovery","Checking for Perc Console package",3);
		// Each console package adds its own "120;" entry and can only raise the status to "1".
		if( ERROR_PCONSOLE_DETECTED == DetectPConsole() )
		{
		    if( "0" == sDepCheckResult )
	            sDepCheckResult = "1";

	        vDepChkMesgs.addElement( ERROR_PCONSOLE_DETECTED + ";");
		}
		Debug.out("OMSSInstall","SWDiscovery","Done checking for Perc Console package",3);

		//---------------------------------------------------------
		//PConsole PLUS detection:
		//---------------------------------------------------------
		Debug.out("OMSSInstall","SWDiscovery","Checking for Perc Console Plus package",3);
		if( ERROR_PCONSOLE_DETECTED == DetectPConsolePlus() )
		{
		    if( "0" == sDepCheckResult )
	            sDepCheckResult = "1";

	        vDepChkMesgs.addElement( ERROR_PCONSOLE_DETECTED + ";");
		}
		Debug.out("OMSSInstall","SWDiscovery","Done checking for Perc Console Plus package",3);
	    Debug.out("OMSSInstall","SWDiscovery","Exiting Hardware Discovery function",3);
	}    

	/**
	* <i>HWDiscovery</i>
	*
	* <p><b>Definition:</b>
	*
	* <code>public void HWDiscovery(String sNewSourcePath)</code>
	*
	* <p><b>Parameters:</b>
	*
	* sNewSourcePath - path passed to the controller detection native method
	*
	* <p><b>Description:</b>
	*
	* This method loads the controller detection libraries from the Autry CD
	* root directory, detects the LSI and Adaptec controllers and adds
	* their dependency messages.
	*
	* <p><b>Returns:</b>
	*
	* None
	*/

    public void HWDiscovery(String sNewSourcePath)
    {
		Debug.out("OMSSInstall","HWDiscovery","Entered Hardware Discovery function",3);
		String sAutryRootPath = ERROR_OK_STRING;
		String sTargetDir = ERROR_OK_STRING;
        int bLoadLibraries = ERROR_OFF;
        File oLinkDir = null;
		
		// The library root comes from the parent's omss.autryrootdir setting. If it is missing, no
		// library is loaded and no controller is read.
		sAutryRootPath = super.oPropertiesSettings.getProperty( "omss.autryrootdir");
		if( null != sAutryRootPath )
		{
			Debug.out("OMSSInstall","HWDiscovery","omss.autryrootdir="+sAutryRootPath,3);
            
            //Load the libraries from the sm directory of the Autry CD root
			if( 1 == iSystemType )
			{
                try
				{
					Debug.out("OMSSInstall","HWDiscovery","Pre-Loading civil, and vendor libraries",3);
					System.load( sAutryRootPath + "\\" + "sm" + "\\civil32.dll" );                   
					System.load( sAutryRootPath + "\\" + "sm" + "\\megalib.dll" );                   
					System.load( sAutryRootPath + "\\" + "sm" + "\\afaappse.dll" );                   
					System.load( sAutryRootPath + "\\" + "sm" + "\\afaapi.dll" );              
					bLoadLibraries = ERROR_ON;
				}
				catch( UnsatisfiedLinkError er )
				{
					bLoadLibraries = ERROR_OFF;
					Debug.out("OMSSInstall","HWDiscovery","UnsatisfiedLinkError occurred: " + er.toString(),1);
				}

                OMARegistry oSWRegistry = new OMARegistry();
                // Target directory for the controller files, the same directory runinstall uses as
                // its system root.
                sTargetDir = oSWRegistry.getWindowsDir() + "\\";
				Debug.out("OMSSInstall","HWDiscovery","Done getting windows directory=" + sTargetDir,3);
               
			}
			else if( 4 == iSystemType )
			{
				Debug.out("OMSSInstall","HWDiscovery","About to load megalib and civil shared objects",3);
               
                //civil32.so and megalib.so library files have release numbers attached to them,
                //so search the sm directory for them, link them as libcivil32.so and
                //libmegalib.so in a private temporary directory and load libcivil32.so from there.
				try
                {

                	// The library names carry suffixes, so the sm directory is scanned for any
                	// entry containing "civil32.so" or "megalib.so"; for example, "civil32.so.1"
                	// matches.
                	String sDirList[] = new File( sAutryRootPath + "/" + "sm" ).list();

                    int iciv = -1, ime = -1;

                    // list() gives null when the sm directory is missing; nothing is found then.
                    for( int i = 0; sDirList != null && i < sDirList.length; i++ )
                    {
						if( sDirList[ i ].indexOf("civil32.so") != -1 )
							iciv = i;
						if( sDirList[ i ].indexOf("megalib.so") != -1 )
							ime = i;

                        // The scan ends as soon as both names have been found.
                        if( iciv != -1 && ime != -1 )
							break;
                    }

                    // If either library is missing, no link is made and bLoadLibraries stays off.
                    if( iciv != -1 && ime != -1 )
                    {   //both libraries have been found

                        OMAInstallUtils oUtil = new OMAInstallUtils();
                        // A fresh temporary directory is created for each call, so its links
                        // cannot clash with files from another run; it is removed at the end of
                        // this method.
                        oLinkDir = Files.createTempDirectory( "omss" ).toFile();
                        String libciv = new File( oLinkDir, "libcivil32.so" ).getPath();
                        String libmega = new File( oLinkDir, "libmegalib.so" ).getPath();
						String sCmd1= null;

                        //making a link for libcivil32 in the temporary directory
                        Debug.out("OMSSInstall","HWDiscovery","Creating links for libcivil32 in " + oLinkDir.getPath(),3);
						sCmd1 = sAutryRootPath + "/" + "sm" + "/" + sDirList[ iciv ];
						Debug.out("OMSSInstall","HWDiscovery","Full civil path="+sCmd1,3);
                        // ln -sf replaces any existing link of the same name; a failure is only
                        // logged.
                        if( oUtil.executeRuntimeCommand( "ln -sf " + sCmd1 + " " + libciv ) == true )
                            Debug.out("OMSSInstall","HWDiscovery","Done creating link for libcivil32 in /tmp",3);
                        else
                            Debug.out("OMSSInstall","HWDiscovery","Cannot create link for libcivil32 in /tmp",1);

                        //making a link for libmegalib in the temporary directory
						Debug.out("OMSSInstall","HWDiscovery","Creating links for libmegalib in " + oLinkDir.getPath(),3);
						sCmd1 = sAutryRootPath + "/" + "sm" + "/" + sDirList[ ime ];
						Debug.out("OMSSInstall","HWDiscovery","Full megalib path="+sCmd1,3);
                        if( oUtil.executeRuntimeCommand( "ln -sf " + sCmd1 + " " + libmega ) == true )
                            Debug.out("OMSSInstall","HWDiscovery","Done creating link for libmegalib in /tmp",3);
                        else
                            Debug.out("OMSSInstall","HWDiscovery","Cannot create link for libmegalib in /tmp",1);

                        //loading civil32 library from the link in the temporary directory
                        File oLibCiv32 = new File( libciv );
                        // File.exists follows the link, so it reports false when the link is
                        // missing or dangling, and nothing is loaded in that case.
                        if( oLibCiv32.exists() )
                        {
                            System.load( libciv );
							bLoadLibraries = ERROR_ON;
                        }
                        else
							bLoadLibraries = ERROR_OFF;
                	}
                }
                catch( UnsatisfiedLinkError er )
                {
                    Debug.out("OMSSInstall","HWDiscovery","UnsatisfiedLinkError occurred: " + er.toString(),1);
                }
                catch( ArrayIndexOutOfBoundsException er )
                {
                    Debug.out("OMSSInstall","HWDiscovery","Array index out of bounds: " + er.toString(),1);
                }
                catch( IOException er )
                {
                    Debug.out("OMSSInstall","HWDiscovery","Cannot create temporary directory: " + er.toString(),1);
                }
                
                // The target directory is set even when loading failed; it is then used only in
                // log text.
                sTargetDir = "/etc/";
            }
			else if( iSystemType == 2 )
            {
				try
				{
					System.load( sAutryRootPath + "/" + "sm" + "/civil32.nlm" );                   
					bLoadLibraries = ERROR_ON;
				}
				catch( UnsatisfiedLinkError er )
				{
					Debug.out("OMSSInstall","HWDiscovery","UnsatisfiedLinkError occurred: " + er.toString(),1);
				}
				sTargetDir = "SYS:/SYSTEM/";
			}

            //Call GetControllerInfo to load Adaptec and LSI controllers in the controller arraylist member
			if( ERROR_ON == bLoadLibraries)
            {

                //run the controller detection program for LSI population and vendor table population
                Debug.out("OMSSInstall","HWDiscovery","About to call GetCivilRights native method for LSI controllers",3);				
                // The LSI pass runs before the Adaptec pass, and each is pointed at the file path
                // that GetControllerInfo reads straight afterwards.
                GetCivilRights(LSI_VIL,sNewSourcePath, sTargetDir + sLSIFile );
                Debug.out("OMSSInstall","HWDiscovery","Finished calling GetCivilRights native method for LSI controllers",3);
                
                //run the controller detection program for adaptec population and vendor table population
                Debug.out("OMSSInstall","HWDiscovery","About to call GetCivilRights native method for Adaptec controllers",3);                                
                GetCivilRights(ADAPTEC_VIL,sNewSourcePath, sTargetDir + sAdaptecFile );
                Debug.out("OMSSInstall","HWDiscovery","Finished calling GetCivilRights native method for Adaptec controllers",3);
                
                //Detect the LSI controllers
                Debug.out("OMSSInstall","HWDiscovery","About to call GetControllerInfo for LSI controllers with parameter="+sTargetDir+sLSIFile,3); 
                // Reads back what the native pass targeted, appending to the controller lists.
                GetControllerInfo( sTargetDir + sLSIFile );
				Debug.out("OMSSInstall","HWDiscovery","Finished calling GetControllerInfo function for LSI controllers",3);
                
                //Detect the Adaptec controllers
				Debug.out("OMSSInstall","HWDiscovery","About to call GetControllerInfo for Adaptec controllers with parameter="+sTargetDir+sAdaptecFile,3);
                GetControllerInfo( sTargetDir + sAdaptecFile );                
                Debug.out("OMSSInstall","HWDiscovery","Finished calling GetControllerInfo function for Adaptec controllers",3);

               //Adaptec Controller Dependency Messages
               HWDependencyMessages( AdaptecControllerArrayList );
               
               //LSI Dependency Messages
               HWDependencyMessages( LsiControllerArrayList );

            }
			else
				Debug.out("OMSSInstall","HWDiscovery","Cannot load modules",3);
            
            // Removes the two links and then the directory. File.delete removes a directory only
            // when it is empty, so the directory stays behind if a link could not be deleted.
            if( 4 == iSystemType && null != oLinkDir )
            {
                File oLibCiv32 = new File( oLinkDir, "libcivil32.so" );                           
                if( oLibCiv32.delete() == true )
                    Debug.out("OMSSInstall","HWDiscovery","Successfully deleted link " + oLibCiv32.getPath(),3);
                else
                    Debug.out("OMSSInstall","HWDiscovery","Failed to delete link " + oLibCiv32.getPath(),1);

                File oLibMega32 = new File( oLinkDir, "libmegalib.so" );                           
                if( oLibMega32.delete() == true )
                    Debug.out("OMSSInstall","HWDiscovery","Successfully deleted link " + oLibMega32.getPath(),3);
                else
                    Debug.out("OMSSInstall","HWDiscovery","Failed to delete link " + oLibMega32.getPath(),1);

                oLinkDir.delete();
            }
		}
		else
			Debug.out("OMSSInstall","HWDiscovery","Invalid Autry CD root directory",1);

		Debug.out("OMSSInstall","HWDiscovery","Exiting Hardware Discovery function",3);
    }
	
	/**
	* <i>GetControllerInfo</i>
	*
	* <p><b>Definition:</b>
	*
	* <code>public void GetControllerInfo( String sNewSource )</code>
	*
	* <p><b>Parameters:</b>
	*
	* sNewSource - String with full path to the controller file
	*
	* <p><b>Description:</b>
	* This function loads and reads information from 
	* the controller file.
	*
	* <p><b>Returns:</b>
	*
	* None
	*/
	public void GetControllerInfo( String sNewSource )
	{
        int uCnt = ERROR_OFF;
        FileInputStream oFISInit = null;
        Properties oPropInit = null;
        String sIDValue = null;
        int uID = ERROR_OFF;
        int uVendorID = ERROR_OFF;
        String sName = null;
        String sBIOS = null;
        String sFWV = null;
        String sFWVR = null;
        String sDDV = null;
        String sDDVR = null;
        int uStatus = ERROR_OFF;
        String sDDName = null;
        String sDDNameRequired = null;
        String sFirmwareSupportPath = null;
        String sDriverSupportPath = null;
		OMAInstallUtils oUtil = new OMAInstallUtils();

		// The path goes through convertToJavaFilePath before the file is opened.
		String sJavaSource = oUtil.convertToJavaFilePath( sNewSource );

		OSFile oSrc = new OSFile( sJavaSource );
		
		// A missing file is only logged, and the lists are left unchanged.
		if( true == oSrc.isFile() )
		{
			try
			{
				StringBuffer sControllerVariable = new StringBuffer ( 512 );
				
				oFISInit = new FileInputStream(oSrc);
				oPropInit = new Properties();
				oPropInit.load(oFISInit);
				oFISInit.close();                
				
				//read in all the controllers until no id is found
				while( true )
				{
					uID = ERROR_OFF;
					uVendorID = ERROR_OFF;
					sName = null;
					sBIOS = null;
					sFWV = null;
					sFWVR = null;
					sDDV = null;
					sDDVR	= null;
					uStatus = ERROR_OFF;
					sDDName	= null;
					sDDNameRequired = null;
					sFirmwareSupportPath = null;
					sDriverSupportPath = null;
					
					// Clears the key buffer before each name is built; the keys are far shorter
					// than 511 characters.
					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt );
					sControllerVariable.append( ".id" );
					if( null == ( sIDValue = oPropInit.getProperty(sControllerVariable.toString()) ) )
						break;
					// Every numeric key goes through new Integer, so a non-numeric id, vendorid or
					// status ends the loop at the catch below.
					uID = new Integer( sIDValue ).intValue();

					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".vendorid" );
					uVendorID = new Integer( oPropInit.getProperty(sControllerVariable.toString()) ).intValue();

					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".name" );
					sName = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();

					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".biossp" );
					sBIOS = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();

					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".fw" );
					sFWV = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();
					
					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".fwreq" );
					sFWVR = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();				
					
					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".fwsp" );
					sFirmwareSupportPath = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();

					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".dd" );
					sDDV = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();

					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".ddreq" );
					sDDVR = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();

					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".ddsp" );
					sDriverSupportPath = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();
					
					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".ddname" );
					sDDName = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();

					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".ddnamereq" );
					sDDNameRequired = new String( oPropInit.getProperty(sControllerVariable.toString()) ).toString();

					sControllerVariable.delete(0,511);
					sControllerVariable.append( uCnt + ".status" );
					uStatus = new Integer( oPropInit.getProperty(sControllerVariable.toString()) ).intValue();

					controller oTempController = new controller( uID,
																uVendorID,
																sName,
																sBIOS,
																sFWV,
																sFWVR,
																sFirmwareSupportPath,
																sDDV,
																sDDVR,
																sDriverSupportPath,
																sDDName,
																sDDNameRequired,
																uStatus,
																ERROR_OFF,
																ERROR_ON,
																ERROR_ON);
					// Controllers are routed by vendor id; any id other than LSI_VIL (0) or
					// ADAPTEC_VIL (1) is read but dropped.
					if( uVendorID == LSI_VIL ) 
						LsiControllerArrayList.add(oTempController );
					else if( uVendorID == ADAPTEC_VIL )
						AdaptecControllerArrayList.add(oTempController );
			
					uCnt++;
				}
			}
			catch( IOException ioe )
			{
				System.out.println( "IOException while setting getting controller info");
			}
			catch (NumberFormatException e)
			{
				System.out.println( "NumberFormatException while getting controller info" );
			}
		}
		else
			Debug.out("OMSSInstall","GetControllerInfo",sNewSource+" does not exist",1);
	}

	
	/**
	* <i>HWDependencyMessages</i>
	*
	* <p><b>Description:</b>
	*
	* Adds the dependency messages for each controller in the list
	* based on its status and the operating system.
	*/ 
    
	public void HWDependencyMessages(ArrayList ControllerArrayList)
    {
		Debug.out("OMSSInstall","HWDependencyMessages","In HWDependencyMessages function",3);

		if( ControllerArrayList.size() > 0 )
		{
			for( int j = 0; j < ControllerArrayList.size(); ++j )
            {
                try
                {
                    Debug.out("OMSSInstall","HWDependencyMessages", "Getting information for controller number="+j,3);
                    controller oTempControllerDependency = (controller) ControllerArrayList.get( j );
                    
                    Debug.out("OMSSInstall","HWDependencyMessages", "Controller Status="+oTempControllerDependency.getStatus(),3);
                    // Based on the controller status, append the messages to vDepChkMesgs		
                    switch( oTempControllerDependency.getStatus() )
                    {
                        //firmware version invalid
                        case 1:
                            // Only Windows types (1 and 16) set the update flags to "1". Linux
                            // leaves them at "0", and Netware and unknown types add no message at
                            // all.
                            if( 1 == iSystemType || 16 == iSystemType )
                            {
								sUpdateFirmwareRequired = "1";
								
                                // The status is raised to "1" unless it is already "2".
                                if( "2" != sDepCheckResult )
                                    sDepCheckResult = "1";
                                
                                // For example, a controller "C1" with firmware "1.0" and required
                                // "2.0" adds "156;C1;1.0;2.0".
                                vDepChkMesgs.addElement( ERROR_FIRMWARE_VERSION_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getFWVersion() + ";" + oTempControllerDependency.getFWVersionRequired() );
								Debug.out("OMSSInstall","HWDependencyMessages","Adding to vDepChkMesgs messages vector MSGID=156",3);
                            }
                            else if( iSystemType == 4 )
                            {
								sUpdateDriverRequired = "0";
								sUpdateFirmwareRequired = "0";
                                
                                if( "2" != sDepCheckResult )
                                    sDepCheckResult = "1";
                                
                                vDepChkMesgs.addElement( ERROR_FIRMWARE_VERSION_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getFWVersion() + ";" + oTempControllerDependency.getFWVersionRequired() );
								Debug.out("OMSSInstall","HWDependencyMessages","Adding to vDepChkMesgs messages vector MSGID=156",3);
                            }
                         break;
                        //driver version invalid
                        case 2:
                            if( 1 == iSystemType || 16 == iSystemType )
                            {
								sUpdateDriverRequired = "1";
								
                                if( "2" != sDepCheckResult )
                                    sDepCheckResult = "1";
                                
                                vDepChkMesgs.addElement( ERROR_DRIVER_VERSION_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getDDVersion() + ";" + oTempControllerDependency.getDDVersionRequired() );
								Debug.out("OMSSInstall","HWDependencyMessages","Adding to vDepChkMesgs messages vector MSGID=155",3);
                            }
                            else if( iSystemType == 4 )
                            {
								sUpdateDriverRequired = "0";
								sUpdateFirmwareRequired = "0";
                                
                                if( "2" != sDepCheckResult )
                                    sDepCheckResult = "1";
                                
                                vDepChkMesgs.addElement( ERROR_DRIVER_VERSION_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getDDVersion() + ";" + oTempControllerDependency.getDDVersionRequired() );
								Debug.out("OMSSInstall","HWDependencyMessages","Adding to vDepChkMesgs messages vector MSGID=155",3);
                            }
                         break;
                        //driver and firmware versions invalid
                        case 3:
                            if( 1 == iSystemType || 16 == iSystemType )
                            {
								sUpdateDriverRequired = "1";
								sUpdateFirmwareRequired = "1";
								
                                if( "2" != sDepCheckResult )
                                    sDepCheckResult = "1";
                                
                                // Status 3 on Windows adds the driver message and then the
                                // firmware message, in that order.
                                vDepChkMesgs.addElement( ERROR_DRIVER_VERSION_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getDDVersion() + ";" + oTempControllerDependency.getDDVersionRequired() );
								Debug.out("OMSSInstall","HWDependencyMessages","Adding to vDepChkMesgs messages vector MSGID=155",3);
                                vDepChkMesgs.addElement( ERROR_FIRMWARE_VERSION_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getFWVersion() + ";" + oTempControllerDependency.getFWVersionRequired() );
								Debug.out("OMSSInstall","HWDependencyMessages","Adding to vDepChkMesgs messages vector MSGID=156",3);
                            }
                            else if( iSystemType == 4 )
                            {
								sUpdateDriverRequired = "0";
								sUpdateFirmwareRequired = "0";
                                
                                if( "2" != sDepCheckResult )
                                    sDepCheckResult = "1";
                                
                                vDepChkMesgs.addElement( ERROR_DRIVER_VERSION_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getDDVersion() + ";" + oTempControllerDependency.getDDVersionRequired() );
								Debug.out("OMSSInstall","HWDependencyMessages","Adding to vDepChkMesgs messages vector MSGID=155",3);
                                vDepChkMesgs.addElement( ERROR_FIRMWARE_VERSION_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getFWVersion() + ";" + oTempControllerDependency.getFWVersionRequired() );
								Debug.out("OMSSInstall","HWDependencyMessages","Adding to vDepChkMesgs messages vector MSGID=156",3);
                            }
                         break;
                        //driver name invalid
                        case 4:
                            if( 1 == iSystemType || 16 == iSystemType )
                            {
								sUpdateDriverRequired = "1";
								
                                if( "2" != sDepCheckResult )
                                    sDepCheckResult = "1";
                                
                                // A driver name message carries the found and required driver
                                // names, for example "157;C1;old;new".
                                vDepChkMesgs.addElement( ERROR_DRIVER_NAME_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getDDName() + ";" + oTempControllerDependency.getDDNameRequired() );
								Debug.out("OMSSInstall","HWDependencyMessages","Adding to vDepChkMesgs messages vector MSGID=157",3);
							}
                            else if( iSystemType == 4 )
                            {
								sUpdateDriverRequired = "0";
								sUpdateFirmwareRequired = "0";
                                
                                if( "2" != sDepCheckResult )
                                    sDepCheckResult = "1";
                                
                                vDepChkMesgs.addElement( ERROR_DRIVER_NAME_INVALID + ";" + oTempControllerDependency.getName() + ";" + oTempControllerDependency.getDDName() + ";" + oTempControllerDependency.getDDNameRequired() );
                            }
                            break;
                        default:
                            break;
                    }
                }
                catch( IndexOutOfBoundsException iobe )
                {
                    Debug.out("OMSSInstall","HWDependencyMessages","IndexOutOfBoundsException occurred while traversing the controller array list. "+iobe.toString(),1);
                }                    
			}						
        }
        else//the controller array list is empty
			Debug.out("OMSSInstall","HWDependencyMessages","Controller array list is empty",3);
    }

	
	/**
	* <i>WriteDependencyMessagesToFile</i>
	*
	* <p><b>Description:</b>
	* 
	* This method writes all dependency messages to the file pointed by 
	* the first parameter using the Inimodifier class.
	* 
	* <p><b>Definition: </b>
	* 
	* <code>
	*  public void WriteDependencyMessagesToFile(String sFileName)
	* </code>
	* 
	* <p><b>Parameters : </b>
	* @param  sFileName - String File name in which the dependency check messages are to be written
	* 
	* 
	* <p><b> Return Value :</b>
	* Void
	*
	*/
	public void WriteDependencyMessagesToFile(String sFileName)
	{
		try
		{
			//Use the Inimodifier class
			Inimodifier oFile = new Inimodifier(sFileName);
    	
            // With INSTALLATIONNAME "omss" and a blocked install, the first line is
            // "omss.status=2".
            oFile.appendcontent("",(INSTALLATIONNAME+".status="+sDepCheckResult));
            oFile.appendcontent("",(INSTALLATIONNAME+".updatedriver="+sUpdateDriverRequired));
            oFile.appendcontent("",(INSTALLATIONNAME+".updatefirmware="+sUpdateFirmwareRequired));
			
			// Each list gets a count line followed by lines numbered from 0, for example
			// "omss.updatedriver.msgid.0=...".
			if( null != vDriverDepChkMesgs && vDriverDepChkMesgs.size() > 0 )
			{
				oFile.appendcontent("",(INSTALLATIONNAME+".updatedriver.numofmsgs="+vDriverDepChkMesgs.size()));                
				for( int i = 0; i < vDriverDepChkMesgs.size(); ++i )
					oFile.appendcontent("",(INSTALLATIONNAME+".updatedriver.msgid."+i+"="+vDriverDepChkMesgs.elementAt(i)));
			}
			
			if( null != vFirmwareDepChkMesgs && vFirmwareDepChkMesgs.size() > 0 )
			{
				oFile.appendcontent("",(INSTALLATIONNAME+".updatefirmware.numofmsgs="+vFirmwareDepChkMesgs.size()));                
				for( int i = 0; i < vFirmwareDepChkMesgs.size(); ++i )
					oFile.appendcontent("",(INSTALLATIONNAME+".updatefirmware.msgid."+i+"="+vFirmwareDepChkMesgs.elementAt(i)));
			}
			
			if( null != oFile )
				oFile.flush();
		}
		catch( InstallCriticalException e )
		{
			Debug.out("omssinstall","WriteDependencyMessagesToFile","IOException while reading depFile: "+e.toString(),1);
		}
		catch( ArrayIndexOutOfBoundsException e )
		{
			Debug.out("omssinstall","WriteDependencyMessagesToFile","Dependency vector array out of bounds exception "+e.toString(),1);
		}
	}

	public String GetDEConfigTool()
	{
		String sDECFGTool=null;
		Properties oProp= null;
		FileInputStream oFIS;
        OSFile oOMRegCFGFile = null;
        OSFile oDBFile = null;
        
		Debug.out("OMSSInstall","GetDEConfigTool","In GetDEConfigTool function",3);
		
        // ---------------------------------------------
        // System Type:      Lx                          Wn
        // --------------------------------------------
        // Path to get DE:  ominstal.db, omreg.cfg    Registry
        //----------------------------------------------------
		if( ( 1 == iSystemType ) || ( 16 == iSystemType ) )
		{  
			//Windows
			//Check in the registry for DataEngine key
			OMARegistry oDERegistry = new OMARegistry( 4, "SOFTWARE\\Dell Computer Corporation\\OpenManage\\DataEngine" );
			try
			{
				sDECFGTool = oDERegistry.getStringValue( "ConfigTool" );  
			}
			catch( Exception e )
			{//DataEngine config tool registry entries cannot be found!
				Debug.out("OMSSInstall","GetDEConfigTool","Could not get registry entries for DataEngine Config Tool: " + e.toString(),1);
			}
		}     
		else if( 4 == iSystemType )
		{
			//Linux
			//Check in the ominstal db file for the DE config tool
			oDBFile = new OSFile( sOMInstalDB );
			if ( true == oDBFile.isFile() )
			{
				try
				{
					oFIS = new FileInputStream( oDBFile );
					oProp = new Properties();
					oProp.load(oFIS);
					oFIS.close();
				
					// sDECFGTool is set from ominstal.db only when that file defines the key.
					if( null != oProp.getProperty( sDEConfigProp ) )
						sDECFGTool = oProp.getProperty( sDEConfigProp );
				}
				catch( IOException ioe )
				{
					Debug.out("OMSSInstall","GetDEConfigTool","Exception occurred while getting DE Config tool path from /etc/ominstal.db. " + ioe.toString(),1);
				}                
			}
			else
				Debug.out("OMSSInstall","GetDEConfigTool","/etc/ominstal.db File not found",1);

			
            //check the omreg.cfg file for the DE config tool
            oOMRegCFGFile = new OSFile( sOMRegCFG );
				
			// omreg.cfg is read second, so when it exists its value replaces the one from
			// ominstal.db.
			if( oOMRegCFGFile.isFile() )
            {
            	try
            	{
                    oFIS     = new FileInputStream( oOMRegCFGFile );
                    oProp    = new Properties();
                    oProp.load(oFIS);
                    oFIS.close();
                    
                    sDECFGTool = oProp.getProperty( sDEConfigProp );
                }
                catch( IOException ioe1 )
                {
					Debug.out("OMSSInstall","GetDEConfigTool","Exception occurred while getting DE Config tool path from /etc/omreg.cfg. " + ioe1.toString(),1);
                }
            }
			else
				Debug.out("OMSSInstall","GetDEConfigTool","/etc/omreg.cfg File not found",1);

		}  
        return( sDECFGTool );    
    }
   

    /**
    *
    * <i>ConfigureDE</i>
    *
    * <P><B>Defination :</B>
    * 
    * <code>public int ConfigureDE( String sNewInstallPath, int iComponentToRegister )</code>
    *
    * <P><B>Description :</B>
    * The method registers the given OMSS plugin with the DataEngine.
    *
    * <P><B>Parameters :</B>
    * @param sNewInstallPath String contains the OMSS installation path under which the
	   plugin file is present in the sm directory
    * @param iComponentToRegister int that specifies the component to register with DE.
	    It can be ERROR_RAL_NOT_REGISTERED,
        ERROR_SNMP_NOT_REGISTERED or ERROR_EVENT_NOT_REGISTERED
    *
    * <P><B>Return Value :</B>
    * @return int  ERROR_CODES define the registration status
	    of the component specified in the iComponentToRegister
        parameter.
    * 
    **/
    
    public int ConfigureDE( String sNewInstallPath, int iComponentToRegister )
    {
        // The return value starts as the requested component code, and the dispatch below selects
        // its action by this value.
        int uReturnValue = iComponentToRegister;
           
        String  sDCECFGTool = ERROR_OK_STRING;
        String  sRALRegStr = ERROR_OK_STRING;
        String  sSNMPRegStr = ERROR_OK_STRING;
        String  sDE4SvcRegStr = ERROR_OK_STRING;
        String  sSvcCmdStr = ERROR_OK_STRING;
        String  sAppDataFile = ERROR_OK_STRING;
        String  sAppFilePtr = ERROR_OK_STRING;
        String  sSystemRoot = ERROR_OK_STRING;
        OMAInstallUtils oUtil = new OMAInstallUtils();

	    //Detect data engine if it was not already detected
		if( ( ERROR_OK_STRING == sArrayDataEngine[0] ) && ( ERROR_OK_STRING == sArrayDataEngine[1] ) )
	        uDetectDE = DetectDataEngine( sArrayDataEngine );
		
		//check if the DE is detected
		if( ERROR_DATAENGINE_DETECTED == uDetectDE ) 
		{
	        switch( iSystemType )
			{   
				//windows system
				case 1:    
		    		// The tool path is built from the data engine install path cached in slot 1.
		    		sDCECFGTool = sArrayDataEngine[1] + "\\bin\\" + "dcecfg32.exe";

					switch( iComponentToRegister )
					{	
						case ERROR_RAL_NOT_REGISTERED:
							sAppDataFile = oUtil.convertToWindowsFilePath( sNewInstallPath + "\\" + "sm" + "\\" + "ral32.dll" );                                              
			    			// For example, an install path of "C:\OM" with the tool in "C:\DE"
			    			// gives "C:\DE\bin\dcecfg32.exe command=addpopalias aliasname=ral32
			    			// ... pathfname="C:\OM\sm\ral32.dll"".
			    			sRALRegStr = sDCECFGTool + " command=addpopalias aliasname=ral32" + " displayname=OMSM_POPULATOR_IMPLEMENTER" + " dispatchfn=RAL_SMPopulatorDispatch" + " startuptype=automatic" + " pathfname="+ "\"" + sAppDataFile + "\"";
	        			    break;
				
						case ERROR_SNMP_NOT_REGISTERED:	    
							sAppDataFile = oUtil.convertToWindowsFilePath( sNewInstallPath + "\\" + "sm" + "\\" + "ssimp32.dll" );
			    			sSNMPRegStr = sDCECFGTool + " command=addmpialias aliasname=ssimp32" + " displayname=OMSM_SNMP_IMPLEMENTER" + " update=TRUE" + " dispatchfn=OMSSIMP32_SMMIBImplementerDispatch" + " startuptype=automatic" + " pathfname="+ "\"" + sAppDataFile + "\"";
	        			    break;
				
						case ERROR_EVENT_NOT_REGISTERED:	
							sAppDataFile = oUtil.convertToWindowsFilePath( sNewInstallPath + "\\" + "sm" + "\\" + "dcsipe32.dll" );
				    		sDE4SvcRegStr = sDCECFGTool + " command=addepialias aliasname=dcsipe32" + " displayname=OMSM_EVENT_IMPLEMENTER" + " update=TRUE" + " dispatchfn=DCSIPE32_SMEventImplementerDispatch" + " startuptype=automatic" + " msgpathfname="+ "\"" + sAppDataFile + "\"";
				    		break;

						default:
							break;
	    			}
				    break;
	       
				//Netware operating system
	    		case 2:    
		    		// Netware uses a fixed tool path and forward-slash plugin paths.
		    		sDCECFGTool = "SYS:/SYSTEM/dell/opmanage/dataeng/dcecfg32.nlm";
				
		    		switch( iComponentToRegister )
					{	
                        case ERROR_RAL_NOT_REGISTERED:
                            sAppDataFile = oUtil.convertToJavaFilePath( sNewInstallPath + "/" + "sm" + "/" + "ral32.nlm" );
                            sRALRegStr = sDCECFGTool + " command=addpopalias aliasname=ral32" + " displayname=OMSM_POPULATOR_IMPLEMENTER" + " dispatchfn=RAL_SMPopulatorDispatch" + " startuptype=automatic" + " pathfname=" + sAppDataFile;
                            break;
                        
                        case ERROR_SNMP_NOT_REGISTERED:
                            sAppDataFile = oUtil.convertToJavaFilePath( sNewInstallPath + "/" + "sm" + "/" + "ssimp32.nlm" );
                            sSNMPRegStr = sDCECFGTool + " command=addmpialias aliasname=ssimp32" + " displayname=OMSM_SNMP_IMPLEMENTER" + " update=TRUE" + " dispatchfn=OMSSIMP32_SMMIBImplementerDispatch" + " startuptype=automatic" + " pathfname="+ "\"" + sAppDataFile + "\"";
                            break;
                        
                        case ERROR_EVENT_NOT_REGISTERED:	
                            sAppDataFile = oUtil.convertToJavaFilePath( sNewInstallPath + "/" + "sm" + "/" + "dcsipe32.nlm" );
                            sDE4SvcRegStr = sDCECFGTool + " command=addepialias aliasname=dcsipe32" + " displayname=OMSM_EVENT_IMPLEMENTER" + " update=TRUE" + " dispatchfn=DCSIPE32_SMEventImplementerDispatch" + " startuptype=automatic" + " msgpathfname="+ "\"" + sAppDataFile + "\"";
                            break;

                        default:
                            break;
	    			}
		    		break;
           
		    		//Linux operating system
		    		case 4: 
					{
						// On Linux the tool comes from GetDEConfigTool; null means no command is
						// built.
						sDCECFGTool = GetDEConfigTool();
                    
						if( sDCECFGTool != null )
						{  
        					switch( iComponentToRegister )
							{		
								case ERROR_RAL_NOT_REGISTERED:
									sAppDataFile = oUtil.convertToJavaFilePath( sNewInstallPath + "/" + "sm" + "/" + "libral32.so" );
								    sRALRegStr = sDCECFGTool + " command=addpopalias aliasname=ral32" + " displayname=OMSM_POPULATOR_IMPLEMENTER" + " dispatchfn=RAL_SMPopulatorDispatch" + " startuptype=automatic" + " pathfname=" + sAppDataFile;
								    break;

								case ERROR_SNMP_NOT_REGISTERED:
									sAppDataFile = oUtil.convertToJavaFilePath( sNewInstallPath + "/" + "sm" + "/" + "libssimp32.so" );
								    sSNMPRegStr = sDCECFGTool + " command=addmpialias aliasname=ssimp32" + " displayname=OMSM_SNMP_IMPLEMENTER" + " update=TRUE" + " dispatchfn=OMSSIMP32_SMMIBImplementerDispatch" + " startuptype=automatic" + " pathfname="+ sAppDataFile;
					    			break;

								case ERROR_EVENT_NOT_REGISTERED:	
									sAppDataFile = oUtil.convertToJavaFilePath( sNewInstallPath + "/" + "sm" + "/" + "libdcsipe32.so" );
									sDE4SvcRegStr = sDCECFGTool + " command=addepialias aliasname=dcsipe32" + " displayname=OMSM_EVENT_IMPLEMENTER" + " update=TRUE" + " dispatchfn=DCSIPE32_SMEventImplementerDispatch" + " startuptype=automatic" + " msgpathfname="+ sAppDataFile;
									break;

								default:
									break;
							} /*switch*/
						} /*Detect DE if*/

						else
            			{  
							//data engine config tool not detected
							uReturnValue = ERROR_DECONFIGTOOL_NOT_DETECTED;
							Debug.out("OMSSInstall","ConfigureDE","DataEngine config tool not detected. error code=" + uReturnValue,1);
	       		    	} /*Detect config tool*/
					}
    				break; /*linux*/

				
                //unknown operating system
				case 8:
				{
	                // 298 likewise matches no case in the dispatch below.
	                uReturnValue = ERROR_UNKNOWN_OS;
					Debug.out("OMSSInstall","ConfigureDE","Unknown Operating System",3);                    
	    		}
	    		break;

				//windows 64-bit operating systems
				case 16:
				{
					// Type 16 uses dcecfg64.exe and the 64-bit plugin file names.
					sDCECFGTool = sArrayDataEngine[1] + "\\bin\\" + "dcecfg64.exe";
					switch( iComponentToRegister )
					{	
						case ERROR_RAL_NOT_REGISTERED:
							sAppDataFile = oUtil.convertToWindowsFilePath( sNewInstallPath + "\\" + "sm" + "\\" + "ral64.dll" );                                              
			    			sRALRegStr = sDCECFGTool + " command=addpopalias aliasname=ral64" + " displayname=OMSM_POPULATOR_IMPLEMENTER" + " dispatchfn=RAL_SMPopulatorDispatch" + " startuptype=automatic" + " pathfname="+ "\"" + sAppDataFile + "\"";
        			    	break;
				
						case ERROR_SNMP_NOT_REGISTERED:	    
							sAppDataFile = oUtil.convertToWindowsFilePath( sNewInstallPath + "\\" + "sm" + "\\" + "ssimp64.dll" );
			    			sSNMPRegStr = sDCECFGTool + " command=addmpialias aliasname=ssimp64" + " displayname=OMSM_SNMP_IMPLEMENTER" + " update=TRUE" + " dispatchfn=OMSSIMP32_SMMIBImplementerDispatch" + " startuptype=automatic" + " pathfname="+ "\"" + sAppDataFile + "\"";
        			    	break;
				
						case ERROR_EVENT_NOT_REGISTERED:	
							sAppDataFile = oUtil.convertToWindowsFilePath( sNewInstallPath + "\\" + "sm" + "\\" + "dcsipe64.dll" );
				    		sDE4SvcRegStr = sDCECFGTool + " command=addepialias aliasname=dcsipe64" + " displayname=OMSM_EVENT_IMPLEMENTER" + " update=TRUE" + " dispatchfn=DCSIPE32_SMEventImplementerDispatch" + " startuptype=automatic" + " msgpathfname="+ "\"" + sAppDataFile + "\"";
				    		break;

						default:
							break;
	    			}
				}
				break;
				default:
				break;
        	}/*switch*/

			// The dispatch runs a command only when the return value still equals a request code.
			// For example, a RAL request on Linux with no tool has become 296, so no command runs
			// and 296 is returned.
			switch( uReturnValue )
			{
				case ERROR_RAL_NOT_REGISTERED:
					boolean bRegistryCmdExecutedFlag = false;
					// Type 1 runs the command through excuteSilentCommand and counts a return of 1
					// as success. All other types, including 16, use executeRuntimeCommand.
					if( 1 == iSystemType )
			        { // Register this data provider
						OMARegistry oOMAInsRegistry = new OMARegistry();

						if( 1 == oOMAInsRegistry.excuteSilentCommand( sRALRegStr ) )
							bRegistryCmdExecutedFlag = true;  
					}
					else
					{
						if( oUtil.executeRuntimeCommand( sRALRegStr ) )
							bRegistryCmdExecutedFlag = true;
					}
					
					if( true == bRegistryCmdExecutedFlag ) /* Execute the ral registration command */
					{ // registration was a success
						uReturnValue = ERROR_RAL_REGISTERED;
						Debug.out("OMSSInstall","ConfigureDE","RAL registered with DataEngine",3);
					}
					else
					{
						Debug.out("OMSSInstall","ConfigureDE","Cannot register RAL with DataEngine",1);
					}
				break;
	    
				case ERROR_SNMP_NOT_REGISTERED:
					bRegistryCmdExecutedFlag = false;
					if( 1 == iSystemType )
			        { // Register this data provider
						OMARegistry oOMAInsRegistry = new OMARegistry();

						if( 1 == oOMAInsRegistry.excuteSilentCommand( sSNMPRegStr ) )
							bRegistryCmdExecutedFlag = true;  
					}
					else
					{
						if( oUtil.executeRuntimeCommand( sSNMPRegStr ) )
						bRegistryCmdExecutedFlag = true;
					}
					
					if( true == bRegistryCmdExecutedFlag ) /* Execute the snmp registration command */
					{ // registration was a success
						uReturnValue = ERROR_SNMP_REGISTERED;
						Debug.out("OMSSInstall","ConfigureDE","SNMP registered with DataEngine",3);
					}
					else
					{// Data provider registration had problems.
						Debug.out("OMSSInstall","ConfigureDE","Cannot register SNMP with DataEngine",1);
					}
					break;
	             
				case ERROR_EVENT_NOT_REGISTERED:
					bRegistryCmdExecutedFlag = false;
					if( 1 == iSystemType )
				    { // Register this data provider
						OMARegistry oOMAInsRegistry = new OMARegistry();

						if( 1 == oOMAInsRegistry.excuteSilentCommand( sDE4SvcRegStr ) )
							bRegistryCmdExecutedFlag = true;
					}
					else
					{
						if( oUtil.executeRuntimeCommand( sDE4SvcRegStr ) )
							bRegistryCmdExecutedFlag = true;
					}
					
					if( true == bRegistryCmdExecutedFlag ) /* Execute the event registration command */
					{ // registration was a success
						uReturnValue = ERROR_EVENT_REGISTERED;
						Debug.out("OMSSInstall","ConfigureDE","EVENT registered with DataEngine",3);
					}
					else
					{// Data provider registration had problems.
						Debug.out("OMSSInstall","ConfigureDE","Cannot register EVENT with DataEngine",1);
					}
					break;

	            default:
					break;                
			} /*switch */ 
		} // if data engine is detected
		else
        {
			// data engine is not detected
			uReturnValue = uDetectDE;
			Debug.out("OMSSInstall","ConfigureDE","DataEngine not detected",1);
		}

		Debug.out("OMSSInstall","ConfigureDE","OMSS Error Code: " + uReturnValue,3);
		return(uReturnValue);
	} /* Function: ConfigureDE*/

    /**
    *
    * <i>DeConfigureDE</i>
    *
    * <P><B>Defination :</B>
    *
    * <code>public void DeConfigureDE()</code>
    *
    * <P><B>Description :</B>
    *
    * The method unregisters the RAL, SNMP and EVENT plugins from the DataEngine.
    *
    **/

    public void DeConfigureDE()
	{        
        String  sDCECFGTool = ERROR_OK_STRING;
        String  sDERALUnRegStr = ERROR_OK_STRING;
        String  sDESNMPUnRegStr = ERROR_OK_STRING;
        String  sDEEVENTUnRegStr = ERROR_OK_STRING;
        String  sSystemRoot = ERROR_OK_STRING;
		OMAInstallUtils oUtil = new OMAInstallUtils();
        
        // This local array hides the field, so the detection here runs fresh and does not touch
        // the cache ConfigureDE uses.
        int uDEDetect = ERROR_OFF;
        String[] sArrayDataEngine = { ERROR_OK_STRING, ERROR_OK_STRING };
        
        uDEDetect = DetectDataEngine( sArrayDataEngine);
		
		if( ERROR_DATAENGINE_DETECTED == uDEDetect )
		{
            //UnRegister RAL,SNMP or EVENT plugins with Data Engine
            //check the Operating system type
            switch( iSystemType )
			{
			    case 1:
		    		sDCECFGTool = sArrayDataEngine[1] + "\\bin\\" + "dcecfg32.exe";
					//Unregister plugins with DataEngine
		    		sDERALUnRegStr = sDCECFGTool + " command=removepopalias aliasname=ral32";
		    		sDESNMPUnRegStr = sDCECFGTool + " command=removempialias aliasname=ssimp32";
		    		sDEEVENTUnRegStr = sDCECFGTool + " command=removeepialias aliasname=dcsipe32";
		    		break;

                //Netware system
                case 2:
		    		sDCECFGTool = "SYS:/SYSTEM/dell/opmanage/dataeng/dcecfg32.nlm";
				
					sDERALUnRegStr = sDCECFGTool + " command=removepopalias aliasname=ral32";
					sDESNMPUnRegStr = sDCECFGTool + " command=removempialias aliasname=ssimp32";
					sDEEVENTUnRegStr = sDCECFGTool + " command=removeepialias aliasname=dcsipe32";
            		break;

		    	//Linux system
		    	case 4:
					sDCECFGTool = GetDEConfigTool();
            	
					// As in ConfigureDE, no command is built when the config tool is not found.
					if( sDCECFGTool != null )
					{
			    		sDERALUnRegStr = sDCECFGTool + " command=removepopalias aliasname=ral32";
			    		sDESNMPUnRegStr = sDCECFGTool + " command=removempialias aliasname=ssimp32";
			    		sDEEVENTUnRegStr = sDCECFGTool + " command=removeepialias aliasname=dcsipe32";
					}
		    		break;

		    	//unknown operating system
		    	case 8:
					Debug.out("OMSSInstall","DeConfigureDE","Unknown Operating System",3);
					break;
			    
				case 16:
				    sDCECFGTool = sArrayDataEngine[1] + "\\bin\\" + "dcecfg64.exe";
					//Unregister plugins with DataEngine
				    sDERALUnRegStr = sDCECFGTool + " command=removepopalias aliasname=ral64";
				    sDESNMPUnRegStr = sDCECFGTool + " command=removempialias aliasname=ssimp64";
				    sDEEVENTUnRegStr = sDCECFGTool + " command=removeepialias aliasname=dcsipe64";
				    break;

				default:
					break;
          	}

            //if UnReg ral command is set
			if( ERROR_OK_STRING != sDERALUnRegStr )
        	{ 
            	//Execute the uninstall command for windows and calling the 
            	//executeRuntimeCommand for other OS.
            	if( 1 == iSystemType )
	        	{ //Un-Register this data provider
					OMARegistry oOMAInsRegistry = new OMARegistry();
					oOMAInsRegistry.excuteSilentCommand( sDERALUnRegStr );  
            	}
            	else
                	oUtil.executeRuntimeCommand( sDERALUnRegStr );
            	
        		Debug.out("OMSSInstall","DeConfigureDE","RAL plugin unregistered with DataEngine",3);
	    	}
        	else 
            	Debug.out("OMSSInstall","DeConfigureDE","RAL plugin not unregistered with DataEngine",3);

            //if UnReg snmp command is set
            if( ERROR_OK_STRING != sDESNMPUnRegStr )
        	{
            	//Execute the uninstall command for windows and calling the executeRuntimeCommand 
            	//for other OS.
            	if( 1 == iSystemType )
	        	{ //Un-Register this data provider
					OMARegistry oOMAInsRegistry = new OMARegistry();
					oOMAInsRegistry.excuteSilentCommand( sDESNMPUnRegStr );  
            	}
            	else
                	oUtil.executeRuntimeCommand( sDESNMPUnRegStr );
            	
        		Debug.out("OMSSInstall","DeConfigureDE","SNMP plugin unregistered with DataEngine",3);
	    	}
        	else 
           	    Debug.out("OMSSInstall","DeConfigureDE","SNMP plugin not unregistered with DataEngine",3);

            //if UnReg EVENT command is set
            if( ERROR_OK_STRING != sDEEVENTUnRegStr )
        	{
            	//Execute the uninstall command for windows and calling the executeRuntimeCommand 
            	//for other OS.
            	if( 1 == iSystemType )
	        	{ //Un-Register this data provider
					OMARegistry oOMAInsRegistry = new OMARegistry();
					oOMAInsRegistry.excuteSilentCommand( sDEEVENTUnRegStr );  
            	}
            	else
                	oUtil.executeRuntimeCommand( sDEEVENTUnRegStr );

                Debug.out("OMSSInstall","DeConfigureDE","EVENT plugin unregistered with DataEngine",3);
	    	}
        	else 
            	Debug.out("OMSSInstall","DeConfigureDE","EVENT plugin not unregistered with DataEngine",3);
            
		}
        else
	        // data engine is not detected
	        Debug.out("OMSSInstall","DeConfigureDE","DataEngine not detected",3);
    }


    /**
    *
    * <i>StopServices</i>
    *
    * <P><B>Defination :</B>
    * 
    * <code>public void StopServices(int [] iaPrevServicesStopped)</code>
    *
    * <P><B>Description :</B>
    * 
    * The function stops the SNMP, OMSA, Array Manager and the data engine service if they
    * are detected on the system.
    *
    * <P><B>Parameters :</B>
    * 
    * @param iaPrevServicesStopped int array which will be set with the error codes for
			the services stopped by this method.
    *
    * <P><B>Return Value :</B>
    * 
    * none
    * 
    **/

    public void StopServices( int[] iaPrevServicesStopped )
    {
		// Acts only on type 1. The caller's array needs at least five slots, since indices 0 to 4
		// are written.
		OMARegistry oOMSSInsRegistry = null;

	    if( 1 == iSystemType )
		{
	        oOMSSInsRegistry = new OMARegistry();
			// The AM service is stopped only when DetectAM reports a node install (113 or 114).
			int iDetectAM = DetectAM( new String[]{ ERROR_OK_STRING, ERROR_OK_STRING, ERROR_OK_STRING } );
		
			String[] sArrayDataEngine = {ERROR_OK_STRING,ERROR_OK_STRING};
			int uDEDetect = DetectDataEngine(sArrayDataEngine);
			
	        //stop array manager 
			if( ERROR_MARBLE_NODE_ONLY_DETECTED == iDetectAM || 
				ERROR_MARBLE_CONSOLE_AND_NODE_DETECTED == iDetectAM )
			{
				oOMSSInsRegistry.stopService("vxsvc", "Array Manager Service", false, true);
				iaPrevServicesStopped[1] = ERROR_MARBLE_SERVICE_STOPPED;
			}

            //stop data engine
            if( ERROR_DATAENGINE_DETECTED == uDEDetect)
			{
				oOMSSInsRegistry.stopService("dcstor32", "DataEngine Service", false, true);
				iaPrevServicesStopped[2] = ERROR_DATAENGINE_SERVICE_STOPPED;
			}
            
            //stop omsa
			oOMSSInsRegistry.stopService("Secure Port Server", "OMSA", false, true);
			// The OMSA and SNMP services are stopped unconditionally, and their slots are set
			// without checking the result.
			iaPrevServicesStopped[3] = ERROR_OMSA_SERVICE_STOPPED;
   
            //stop the snmp service
			oOMSSInsRegistry.stopService("Simple Network Management Protocol", "SNMP", false, true);
			iaPrevServicesStopped[4] = ERROR_SNMP_SERVICE_STOPPED;

            // Slot 0 is set to "all stopped" once the sequence finishes, whatever each stop call
            // did.
            iaPrevServicesStopped[0] = ERROR_ALL_SERVICES_STOPPED;
		}
	}    	
	

    //**************************************************************************************************
    //
    // StartServices
    //
    // Defination: public void StartServices( int [] iaPrevServicesStopped)
    //
    // Parameters: int[] - iaPrevServicesStopped - an integer array that is set with the
    //                                             error codes for the services started
    // Description: This function starts the services that were shut down when the install was invoked. 
    //
    // Return Value: None
    //
    //**********************************************************
    public void StartServices( int[] iaPrevServicesStopped )
    {
		OMARegistry oOMSSInsRegistry = null;

	    if( 1 == iSystemType )
		{
	        oOMSSInsRegistry = new OMARegistry(); 
			// Mirrors StopServices: detection is repeated here rather than read from the array, so
			// a service is started only if it is still detected.
			int iDetectAM = DetectAM( new String[]{ ERROR_OK_STRING, ERROR_OK_STRING, ERROR_OK_STRING } );
			
			String[] sArrayDataEngine = {ERROR_OK_STRING,ERROR_OK_STRING};
			int uDEDetect = DetectDataEngine(sArrayDataEngine);
			
	        if( ERROR_MARBLE_NODE_ONLY_DETECTED == iDetectAM || 
				ERROR_MARBLE_CONSOLE_AND_NODE_DETECTED == iDetectAM )
			{
				//start the array manager service
				oOMSSInsRegistry.startService( "vxsvc", "Array Manager Service", false );
				iaPrevServicesStopped[1] = ERROR_MARBLE_SERVICE_STARTED;
			}

            //start service for Data Engine
            if( ERROR_DATAENGINE_DETECTED == uDEDetect)
			{
				oOMSSInsRegistry.startService( "dcstor32", "DataEngine Service", false );
				iaPrevServicesStopped[2] = ERROR_DATAENGINE_SERVICE_STARTED;
			}
            
            //start omsa 
			oOMSSInsRegistry.startService( "Secure Port Server", "OMSA", false );
			iaPrevServicesStopped[3] = ERROR_OMSA_SERVICE_STARTED;

            //start snmp service
			oOMSSInsRegistry.startService( "Simple Network Management Protocol", "SNMP", false );
			iaPrevServicesStopped[4] = ERROR_SNMP_SERVICE_STARTED;
			
			// Slot 0 is marked "all started" without checking the individual starts.
			iaPrevServicesStopped[0] = ERROR_ALL_SERVICES_STARTED;
		}
	}    	
	
    /**
    * <i>InstallAdaptecFilterDriver</i>
    * <P><B>Defination : </B>
    *
    * <code>public int InstallAdaptecFilterDriver()</code>
    *
    *
    * <P><B>Description : </B>
    *
    * The function installs the Adaptec Filter Driver.
    *
    *
    * <P><B>Return Value :</B>
    *
    * @return integer value for error code or values defined by
    *         ERROR_ADAPTEC_FILTERDRIVER_NOT_INSTALLED &
    *          ERROR_ADAPTEC_FILTERDRIVER_INSTALLED.
    *
    **/
    
    public int InstallAdaptecFilterDriver()
	{

        // Starts at 169 (not installed). Linux and Netware keep that value, and every other
        // non-Windows type, including 16, returns 298.
        int uRetCode = ERROR_ADAPTEC_FILTERDRIVER_NOT_INSTALLED;
        
		if( 1 == iSystemType )
		{
			// Runs addfilter.exe, which runinstall extracts into the system root before calling
			// this method; only an excuteSilentCommand return of 1 counts as success.
			String afamgtCMD = "addfilter.exe I afamgt";
			OMARegistry oOMSSInsRegistry = new OMARegistry();
			if( 1 == oOMSSInsRegistry.excuteSilentCommand( afamgtCMD ) )
				uRetCode = ERROR_ADAPTEC_FILTERDRIVER_INSTALLED;      
		}
		else if( ( iSystemType == 4 ) || ( iSystemType == 2 ) )
		{
	        // No filter driver on Linux and Netware
		}
		else
			uRetCode = ERROR_UNKNOWN_OS;
		
		return uRetCode;
	} /* InstallAdaptecFilterDriver */


    /**
    * <i>InstallLSIFilterDriver</i>
    * <P><B>Definition :</B>
    *
    * <code>public int InstallLSIFilterDriver()</code>
    *
    *
    * <P><B>Description : </B>
    *
    * The function installs the LSI Filter Driver.
    *
    *
    * <P><B>Return Value </B>
    *
    * @return integer value for error code or values defined by
    *         ERROR_LSI_FILTERDRIVER_NOT_INSTALLED &
    *         ERROR_LSI_FILTERDRIVER_INSTALLED.
    *
    **/
    
    public int InstallLSIFilterDriver()
	{
        int uRetCode = ERROR_LSI_FILTERDRIVER_NOT_INSTALLED;

		if( 1 == iSystemType )
		{
			
			// mr2kserv.exe is extracted into the system root by runinstall before this runs.
			String sLSIFilterDriver = "mr2kserv.exe /Service";
        	OMARegistry oOMSSInsRegistry = new OMARegistry();
			
			if( 1 == oOMSSInsRegistry.excuteSilentCommand( sLSIFilterDriver ) )
            {
				uRetCode = ERROR_LSI_FILTERDRIVER_INSTALLED;
			}

			//set the 'Start' value of HKEY_LOCAL_MACHINE\SYSTEM\CurrentControlSet\Services\mr2kserv to 2
            OMARegistry oFilterDrvRegistry = new OMARegistry( 4, "System\\CurrentControlSet\\Services\\mr2kserv" );
            try
			{
				oFilterDrvRegistry.setValue( "Start", 2 );
			}
			catch( Exception e )
			{ //if LSI registry entry cannot be set, log that message
				Debug.out("OMSSInstall","InstallLSIFilterDriver","Could not modify registry entry System\\CurrentControlSet\\Services\\mr2kserv\\Start for LSI filter driver: " + e.toString(),3);
			}
        
			// startup lsi filter driver
			oFilterDrvRegistry.startService( "mr2kserv", "", false );
		}
		else if( ( iSystemType == 4 ) || ( iSystemType == 2 ) )
		{
	        // No filter driver on Linux and Netware
		}
		else
		{
	        uRetCode = ERROR_UNKNOWN_OS;
		}

		return uRetCode;
	}



    /**
    * <i>UninstallAdaptecFilterDriver</i>
    * <P><B>Definition :</B>
    *
    * <code>public int UninstallAdaptecFilterDriver()</code>
    *
    *
    * <P><B>Description : </B>
    *
    * The function uninstalls  the Adaptec Filter Driver.
    *
    *
    * <P><B>Return Value : </B>
    *
    * @return integer value for error code or values defined by
    *         ERROR_ADAPTEC_FILTERDRIVER_NOT_UNINSTALLED &
    *         ERROR_ADAPTEC_FILTERDRIVER_UNINSTALLED.
    *
    **/
    
    public int UninstallAdaptecFilterDriver()
	{
        // Success requires the removal command to return 1 and both registry key deletions to
        // succeed. If either deletion throws, 165 is returned.
        int uRetCode = ERROR_ADAPTEC_FILTERDRIVER_NOT_UNINSTALLED;

		if( 1 == iSystemType )
		{
			String afamgtCMD = "addfilter.exe U afamgt";
			OMARegistry oOMSSInsRegistry = new OMARegistry();
    		if( 1 == oOMSSInsRegistry.excuteSilentCommand( afamgtCMD ) )
		    {
		        //delete the afamgt keys from registry
				OMARegistry oAFAMGTRegistry = new OMARegistry( 4, "System\\CurrentControlSet\\Services" );
				OMARegistry oEventLogRegistry = new OMARegistry( 4, "System\\CurrentControlSet\\Services\\Eventlog\\System" );
        
        		try 
				{
		            oAFAMGTRegistry.deleteKey( "afamgt" );
		            oEventLogRegistry.deleteKey( "AFAMGT" );
		    
            		uRetCode = ERROR_ADAPTEC_FILTERDRIVER_UNINSTALLED;            
		        } 
				catch ( Exception e )
				{
					Debug.out("OMSSInstall","UninstallAdaptecFilterDriver","OMSS Error Code: "+uRetCode+". Could not delete afamgt registry entries." + e.toString(),3);
        		}
			}
		}
		else if( ( iSystemType == 4 ) || ( iSystemType == 2 ) )
		{
	        // No filter driver on Linux and Netware
    	}
		else
        {
	        uRetCode = ERROR_UNKNOWN_OS;
		}

    	return( uRetCode );
	}

    /**
    * <i>UninstallLSIFilterDriver</i>
    * <P><B>Definition :</B>
    *
    * <code>public int UninstallLSIFilterDriver()</code>
    *
    *
    * <P><B>Description : </B>
    *
    * The function uninstalls the LSI Filter Driver
    *
    *
    * <P><B>Return Value : </B>
    *
    * @return integer value for error code or values defined by
    *         ERROR_LSI_FILTERDRIVER_NOT_UNINSTALLED &
    *         ERROR_LSI_FILTERDRIVER_UNINSTALLED.
    *
    **/
    
    public int UninstallLSIFilterDriver()
	{
        int uRetCode = ERROR_LSI_FILTERDRIVER_NOT_UNINSTALLED;
        
		if( 1 == iSystemType )
		{
			OMAInstallUtils oUtil = new OMAInstallUtils();

		    //stop the LSI filter driver service first
			OMARegistry oFilterDrvRegistry = new OMARegistry();
			// The service is stopped before its registration is removed.
			oFilterDrvRegistry.stopService( "mr2kserv", "", false, false );
		
        	String sLSIFilterDriver = "mr2kserv.exe /UnregServer";

			// Only a return of 1 from the unregister command yields 168.
			if( 1 == new OMARegistry().excuteSilentCommand( sLSIFilterDriver ) )
            {
				uRetCode = ERROR_LSI_FILTERDRIVER_UNINSTALLED;
				Debug.out("OMSSInstall","UninstallAdaptecFilterDriver","OMSS Error Code: "+uRetCode+". Unknown OS.",3);
			}
            else
            {
				Debug.out("OMSSInstall","UninstallAdaptecFilterDriver","This filter driver sucks!!! or the Framework sucks!!!",3);
            }
		}
		else if( iSystemType == 4 || iSystemType == 2 )
        {
       		// No filter driver on Linux and Netware
		}
		else
		{
	        uRetCode = ERROR_UNKNOWN_OS;
			Debug.out("OMSSInstall","UninstallAdaptecFilterDriver","OMSS Error Code: "+uRetCode+". Unknown OS.",3);
		}

    	return( uRetCode );
	}


    /**
    * <i>UnistallAM</i>
    * <P><B>Definition :</B>
    *
    * <code>public int UnistallAM()</code>
    *
    * <P><B>Description : </B>
    *
    * Array Manager is not uninstalled by this function.
    *
    * <P><B>Return Value : </B>
    * @return ERROR_OK
    *
    **/
    
    public int UnistallAM()
	{
        // Always returns ERROR_OK (0) and changes nothing.
        int uRetValue = ERROR_OK;
        
		if( 1 == iSystemType )
        {
        }
	    
        return( uRetValue );
	}

    /**
    * <i>DisableAMSCSIProviders</i>
    * <P><B>Definition :</B>
    *
    * <code>public int DisableAMSCSIProviders()</code>
    *
    * <P><B>Description : </B>
    *
    * The function removes the Perc SCSI Providers of Array Manager from the system.
    *
    * <P><B>Parameters : </B>
    *
    *
    * <P><B>Return Value : </B>
    * @return integer value for error code, the Array Manager detection value
    *         when it is not installed, or values defined by
    *         ERROR_MARBLE_SCSI_PROVIDERS_NOT_DISABLED
    *         and ERROR_MARBLE_SCSI_PROVIDERS_DISABLED 
    *
    **/

    public int DisableAMSCSIProviders()
	{
        int uRetCode = ERROR_MARBLE_SCSI_PROVIDERS_NOT_DISABLED;
        String[] sVersionString = { ERROR_OK_STRING, ERROR_OK_STRING, ERROR_OK_STRING };

        int uAMVersion = DetectAM( sVersionString );

        // The providers are removed only for a node install. Otherwise the DetectAM code is
        // returned, for example 111, or 298 off Windows.
        if( ERROR_MARBLE_NODE_ONLY_DETECTED == uAMVersion ||
			ERROR_MARBLE_CONSOLE_AND_NODE_DETECTED == uAMVersion )
        {
            //disable marble's SCSI providers
			if( 1 == iSystemType )
	        {
        		OMARegistry oRegistry = new OMARegistry( 4, "SOFTWARE\\VERITAS\\ISIS\\1.0\\Providers" );
                try
				{
					// Both deletions share one try block. If the first succeeds and the second
					// throws, 173 is returned with one key already gone.
					oRegistry.deleteKey( "PercPro" );
            	    oRegistry.deleteKey( "Perc2Pro" );

                	uRetCode = ERROR_MARBLE_SCSI_PROVIDERS_DISABLED;
					Debug.out("OMSSInstall","DisableAMSCSIProviders","Deleted registry entries for SCSI (precpro and prec2pro) Providers.",3);
				}
            	catch( Exception e )
            	{//SCSI marble provider entries cannot be modified
					uRetCode = ERROR_MARBLE_SCSI_PROVIDERS_NOT_DISABLED;
					Debug.out("OMSSInstall","DisableAMSCSIProviders","Could not delete registry entries for SCSI (precpro and prec2pro) Providers: " + e.toString(),3);
            	}
	        }
    		else
			{
				uRetCode = ERROR_UNKNOWN_OS;
				Debug.out("OMSSInstall","DisableAMSCSIProviders","Unknown Operating System",3);
			}
        }
        else
        {
			uRetCode = uAMVersion;
			Debug.out("OMSSInstall","DisableAMSCSIProviders","Array Manager not installed",3);
        }

        Debug.out("OMSSInstall","DisableAMSCSIProviders","OMSS Error Code: "+uRetCode,3);
		return( uRetCode );
	}

    /**
    * <i>DetectAM</i>
    * <P><B>Definition :</B>
    *
    * <code>public int DetectAM( String[] sChildArray )</code>
    *
    * <P><B>Description : </B>
    *
    * Detecting sees if Array Manager is installed on the system and 
    * returns the version of marble that is installed.
    *
    * <P><B>Parameters : </B>
    * @param sChildArray  is a String array that holds the the Version information of the product.
    * sChildArray[0] - Marble version
    * sChildArray[1] - Marble version of the Marble Console component
    * sChildArray[2] - Marble version of the Marble Node component
    *
    * <P><B>Return Value : </B>
    * @return integer value for error code or values defined by
    *         ERROR_MARBLE_NOT_DETECTED,
    *         ERROR_MARBLE_CONSOLE_ONLY_DETECTED,
    *         ERROR_MARBLE_NODE_ONLY_DETECTED &
    *         ERROR_MARBLE_CONSOLE_AND_NODE_DETECTED.
    *
    **/
    
    public int DetectAM( String[] sChildArray )
	{
        int uRetCode = ERROR_MARBLE_NOT_DETECTED; 
        
		try
		{
			// Only Windows reads the version values; every other type returns 298.
			if( 1 == iSystemType )
            {
				//Open only if its windows operating system
	            OMARegistry oRegistry = new OMARegistry( 4, "SOFTWARE\\DELL\\Array Manager" );
        		try
            	{
					//check whether the entries exists in the registry
		            if( null != oRegistry.getStringValue( "CurrentVersion" ) )
            			sChildArray[0] = oRegistry.getStringValue( "CurrentVersion" );
		            if( null != oRegistry.getStringValue( "CurrentVersionConsole" ) )
			            sChildArray[1] = oRegistry.getStringValue( "CurrentVersionConsole" );
		            if( null != oRegistry.getStringValue( "CurrentVersionNode" ) )
            			sChildArray[2] = oRegistry.getStringValue( "CurrentVersionNode" );
				}
            	catch( Exception e )
                { // registry entries cannot be retrieved
					Debug.out("OMSSInstall","SWDiscovery","Could not get registry entries for Array Manager: " + e.toString(),3);
					uRetCode = ERROR_UNKNOWN;
                }
	             
	            if( ( ERROR_OK_STRING != sChildArray[0] ) &&
					( ( ERROR_OK_STRING != sChildArray[1] ) ||
					( ERROR_OK_STRING != sChildArray[2] ) ) )
				{
		            if( ( ERROR_OK_STRING != sChildArray[2]) )
					{
	    	        	if( ERROR_OK_STRING != sChildArray[1] ) 
		                	uRetCode = ERROR_MARBLE_CONSOLE_AND_NODE_DETECTED;
						else
							uRetCode = ERROR_MARBLE_NODE_ONLY_DETECTED;
					}
		            else if( ( ERROR_OK_STRING !=  sChildArray[1] ) )
					{
	    	        		uRetCode = ERROR_MARBLE_CONSOLE_ONLY_DETECTED;
					}
				}
	            else
				{
            	    //No Marble detected
					uRetCode = ERROR_MARBLE_NOT_DETECTED;
				}
            }
            else
				uRetCode = ERROR_UNKNOWN_OS;
		}
        catch ( ArrayIndexOutOfBoundsException  e )
		{ //array index not proper
			Debug.out("OMSSInstall","SWDiscovery","Array out of bounds" + e.toString(),1);
		}
		
        return uRetCode;
    }

    /**
    * <i>IsMylexProviderEnabled</i>
    * <P><B>Definition :</B>
    *
    * public boolean IsMylexProviderEnabled()
    *
    * <P><B>Description : </B>
    *
    * This function checks for the mylex provider.
    *
    * <P><B>Parameters : </B>
    *
    * <P><B>Return Value : </B>
    *
    * @return a boolean value indicating whether mylex provider is installed or not.
    **/
    
    public boolean IsMylexProviderEnabled()
	{
        boolean bStatus = false;
		
        // Only Windows is checked; any other type reports false.
        if( 1 == iSystemType )
        {
			//check for the mylex provider registry entry
        	OMARegistry oRegistry = new OMARegistry( 4, "SOFTWARE\\VERITAS\\ISIS\\1.0\\Providers\\Mylex" );
         
            try
            {
                // The provider counts as enabled when the ImageFile value is non-null. A registry
                // exception also reports false.
                if( null != oRegistry.getStringValue( "ImageFile" ) )
                    bStatus = true;
                else
					Debug.out("OMSSInstall","IsMylexProviderEnabled","Mylex provider not enabled",3);
            }
            catch( Exception e ) 
            {//Mylex provider cannot be detected!
				Debug.out("OMSSInstall","IsMylexProviderEnabled","Could not get registry entries for Mylex Provider: " + e.toString(),3);
            }
        }
    
		return( bStatus );
	}
        
    /**
    * <i>DetectFast</i>
    * <P><B>Definition :</B>
    *
    * <code>public int DetectFast( String sVersion )</code>
    *
    * <P><B>Description : </B>
    *
    * This function detects the FAST application on the system.
    *
    * <P><B>Parameters : </B>
    *
    * @param sVersion - not used
    *
    * <P><B>Return Value : </B>
    *
    * @return A integer value which has the version information of the product.
    * VERSIONS:
    *  ERROR_FAST_NOT_DETECTED
    *  ERROR_FAST_OLD_DETECTED
    *  ERROR_FAST_NEW_DETECTED
    *
    **/
    
    public int DetectFast( String sVersion )
	{
        int uRetValue = ERROR_FAST_NOT_DETECTED;
        OMARegistry oRegistry = null;
        int uMajor = 0;
	    int uMinor = 0;
	    int uDash = 0;
        int uBuild = 0;
        String sMajor = ERROR_OK_STRING;
	    String sMinor = ERROR_OK_STRING;
	    String sDash = ERROR_OK_STRING;
        String sBuild = ERROR_OK_STRING;
        String sVar = ERROR_OK_STRING;
        String sToken = ERROR_OK_STRING;
        boolean bDetected = false;

		if( 1 == iSystemType )
		{ 
			Debug.out("OMSSInstall","DetectFast","Creating new registry object with SOFTWARE\\Adaptec\\RaidController\\AFA as the default key",3);
        	oRegistry = new OMARegistry( 4, "SOFTWARE\\Adaptec\\RaidController\\AFA" );
            
			try
            {
				// BuildNumber is tried first; if it is missing, the fallback chain below is used.
				sVar = oRegistry.getStringValue( "BuildNumber" );
            }
            catch( Exception e )
            {
				Debug.out("OMSSInstall","DetectFast","Could not get registry entries for FAST application: " + e.toString(),3);
            }
            
			if( ( null != sVar ) && ( ERROR_OK_STRING != sVar ) )
			{ 
				Debug.out("OMSSInstall","DetectFast","Found BuildNumber reg key",3);
				Debug.out("OMSSInstall","DetectFast","sVersion: "+sVar,3);
				
				StringTokenizer st1 = new StringTokenizer( sVar, "." ); 
				int uNumTokens = st1.countTokens();
				Debug.out("OMSSInstall","DetectFast","Number of tokens in sVersion: uNumTokens: "+uNumTokens,3);
				
				for( int x = 0; x < uNumTokens; ++x )
				{
					Debug.out("OMSSInstall","DetectFast","In For loop: token number: "+x,3);
					try
					{            
						if( 0 == x )
						{
							if( null != ( sToken = (st1.nextToken()) ) )
								uMajor = new Integer( sToken ).intValue();
						}
						else if( 1 == x )
						{
							if( null != ( sToken = (st1.nextToken()) ) )
								uMinor = new Integer( sToken ).intValue();
						}
						else if( 2 == x )
						{
							if( null != ( sToken = (st1.nextToken()) ) )
								uDash = new Integer( sToken ).intValue();
						}
						else if( 3 == x )
						{
							if( null != ( sToken = (st1.nextToken()) ) )
								uBuild = new Integer( sToken ).intValue();
						}
						else //in case FASTGUI has more tokens
						{
							Debug.out("OMSSInstall","DetectFast","More number of tokens than needed",3);
						}
					}
					catch ( NoSuchElementException e )
					{
						Debug.out("OMSSInstall","DetectFast","Token does not exist: " + e.toString(),3);
					}    
				}
			
				bDetected = true;
			}
			else
			{
				// Fallback chain: ITEM_API_BUILD, then ITEM_AGENT_BUILD, then ITEM_FASTGUI_BUILD.
				// The first value that is found supplies the build number.
				try
				{
					sBuild = oRegistry.getStringValue( "ITEM_API_BUILD" );    
				}
				catch( Exception e )
				{
					Debug.out("OMSSInstall","DetectFast","Could not find ITEM_API_BUILD registry key: " + e.toString(),3);
				}
				if( ( null != sBuild ) && ( ERROR_OK_STRING != sBuild ) )
				{
					Debug.out("OMSSInstall","DetectFast","Found ITEM_API_BUILD reg key",3);
					Debug.out("OMSSInstall","DetectFast","sBuild: "+sBuild,3);
					bDetected = true;
				}
            	else
				{
					try
					{
						sBuild = oRegistry.getStringValue( "ITEM_AGENT_BUILD" );    
					}
                	catch( Exception e )
                	{
						Debug.out("OMSSInstall","DetectFast","Could not find ITEM_AGENT_BUILD registry key: " + e.toString(),3);
                	}
					if( ( null != sBuild ) && ( ERROR_OK_STRING != sBuild ) )
					{
						Debug.out("OMSSInstall","DetectFast","Found ITEM_AGENT_BUILD reg key",3);
						Debug.out("OMSSInstall","DetectFast","sBuild: "+sBuild,3);
						bDetected = true;
					}
					else
					{
						try
						{
							sBuild = oRegistry.getStringValue( "ITEM_FASTGUI_BUILD" );    
						}
						catch( Exception e )
						{
							Debug.out("OMSSInstall","DetectFast","Could not find ITEM_FASTGUI_BUILD registry key: " + e.toString(),3);
						}
						if( ( null != sBuild ) && ( ERROR_OK_STRING != sBuild ) )
						{
							Debug.out("OMSSInstall","DetectFast","Found ITEM_FASTGUI_BUILD reg key",3);
							Debug.out("OMSSInstall","DetectFast","sBuild: "+sBuild,3);
							bDetected = true;
						}
                		else
						{
							Debug.out("OMSSInstall","DetectFast","Cannot find ITEM_API_BUILD or ITEM_AGENT_BUILD or ITEM_FASTGUI_BUILD reg key",3);
							Debug.out("OMSSInstall","DetectFast","sBuild: "+sBuild,3);
						}
					}
				}
            
				if( bDetected ) 
				{
				
					uBuild = Integer.parseInt(sBuild);
					try
					{            
						// The revision is read in nesting order: minor only when major exists,
						// dash only when minor exists. Missing values stay 0.
						if( null != ( sMajor = oRegistry.getStringValue( "ITEM_API_REV_MAJOR" )) )
						{// detected FASTGUI
							Debug.out("OMSSInstall","DetectFast","Found ITEM_API_REV_MAJOR reg key",3);
							Debug.out("OMSSInstall","DetectFast","sMajor: "+sMajor,3);
							uMajor = Integer.parseInt(sMajor);

								if( null != ( sMinor = oRegistry.getStringValue( "ITEM_API_REV_MINOR" )) )
								{// detected FASTGUI
									Debug.out("OMSSInstall","DetectFast","Found ITEM_API_REV_MINOR reg key",3);
									Debug.out("OMSSInstall","DetectFast","sMinor: "+sMinor,3);
									uMinor = Integer.parseInt(sMinor);
								
								
									if( null != ( sDash = oRegistry.getStringValue( "ITEM_API_REV_DASH" )) )
									{// detected FASTGUI
										Debug.out("OMSSInstall","DetectFast","Found ITEM_API_REV_DASH reg key",3);
										Debug.out("OMSSInstall","DetectFast","sDash: "+sDash,3);
										uDash = Integer.parseInt(sDash);
									}
								}
						}
					}
					catch( Exception e )
					{
						Debug.out("OMSSInstall","DetectFast","Could not find registry key: " + e.toString(),3);
					}
				}    
			}//end else BuildNumber not found           
		
			if( bDetected )
			{
				Debug.out("OMSSInstall","DetectFast","boolean Fast detected: bDetected: "+bDetected,3);
				String sFastGUIBuildVer = uMajor + "." + uMinor + "." + uDash + "." + uBuild;
				Debug.out("OMSSInstall","DetectFast"," Fast version string sArrayFastBuildVer: " + sFastGUIBuildVer,3);
				Debug.out("OMSSInstall","DetectFast","uMajor: "+uMajor+" uMinor: "+uMinor+" uDash: "+uDash+" uBuild: "+uBuild,3);
			
				if( uMajor < 2 )
					uRetValue  = ERROR_FAST_OLD_DETECTED;
				else if( 2 == uMajor )
				{
					if( uMinor >= 5 )
						uRetValue = ERROR_FAST_NEW_DETECTED;
					else
						uRetValue = ERROR_FAST_OLD_DETECTED;
				}
				else
					uRetValue = ERROR_FAST_NEW_DETECTED;
			} // if detected
        
		}
		else
			uRetValue = ERROR_UNKNOWN_OS;

		Debug.out("OMSSInstall","DetectFast","Function return value FastRetValue: " + uRetValue,3);
		return( uRetValue );
	}

    /**
    * <i>DetectPConsole</i>
    *
    * @return ERROR_PCONSOLE_DETECTED if the PERC Console package is found on Windows,
	*   otherwise ERROR_PCONSOLE_NOT_DETECTED
    * 
    **/
    public int DetectPConsole()
	{
		Debug.out("OMSSInstall","DetectPConsole","In DetectPConsole function",3);
		
		int uRetVal = ERROR_PCONSOLE_NOT_DETECTED;
		// Only Windows is checked, and detection means a non-null Version value under the package
		// key. Any exception reports not detected.
		if( 1 == iSystemType )
		{
			//if window operating system
			OMARegistry oRegistry = new OMARegistry( 4, "SOFTWARE\\American Megatrends, Inc.\\PERC Console Package" );
			try
			{
				if( null != oRegistry.getStringValue( "Version" ) )
					uRetVal = ERROR_PCONSOLE_DETECTED;
			}
			catch( Exception e )
			{
				Debug.out("OMSSInstall","DetectPConsole","PowerConsole not detected: " + e.toString(),3);
				uRetVal = ERROR_PCONSOLE_NOT_DETECTED;
			}
		}
		return( uRetVal );
	}

    /**
    * <i>DetectPConsolePlus</i>
    *
    * @return ERROR_PCONSOLE_DETECTED if the PERC Console Plus package is found on Windows,
	*   otherwise ERROR_PCONSOLE_NOT_DETECTED
    * 
    **/
	public int DetectPConsolePlus()
	{
		Debug.out("OMSSInstall","DetectPConsolePlus","In DetectPConsolePlus function",3);
		
		int uRetVal = ERROR_PCONSOLE_NOT_DETECTED;
		// Same rule as DetectPConsole, applied to the Plus package key.
		if( 1 == iSystemType )
		{ 
			//if windows operating system
			OMARegistry oRegistry = new OMARegistry( 4, "SOFTWARE\\American Megatrends, Inc.\\PERC Console Plus Package" );
			try
			{
				if( null != oRegistry.getStringValue( "Version" ) )
					uRetVal  = ERROR_PCONSOLE_DETECTED;
			}
			catch( Exception e )
			{
				Debug.out("OMSSInstall","DetectPConsolePlus","PowerConsolePlus not detected: " + e.toString(),3);
				uRetVal  = ERROR_PCONSOLE_NOT_DETECTED;
			}
		}
		return( uRetVal );
	}


    /**
    * <i>DetectDataEngine</i>
    *
    *
    * <P><B>Definition :</B>
    *
    * <code>public int DetectDataEngine( String[] sDataEngineInfo )</code>
    *
    *
    * <P><B>Description : The function detects if data engine is installed or not</B>
    *
    * <P><B>Parameters :</B>
    * 
    * @param sDataEngineInfo String array to hold the version and the path 
	*               of the data engine (set on Windows only)
    *
    * <P><B>Return Value :</B>
    * @return an integer value representing the detection status
    * ERROR_DATAENGINE_NOT_DETECTED
    * ERROR_DATAENGINE_DETECTED
    * ERROR_UNKNOWN
    * ERROR_UNKNOWN_OS
    *
    **/

    
    public int DetectDataEngine( String[] sDataEngineInfo )
	{
        //holds the DE variables
		int uRetVal = ERROR_DATAENGINE_NOT_DETECTED;
         
        // On Windows types both values must be present. Slot 0 then gets the version and slot 1
        // the install path, which ConfigureDE uses to find the config tool.
        if( 1 == iSystemType || 16 == iSystemType )
        {
        	OMARegistry oRegVersion = new OMARegistry( 4, "SOFTWARE\\Dell Computer Corporation\\OpenManage\\DataEngine\\CurrentVersion" );
	        OMARegistry oRegPath = new OMARegistry( 4, "SOFTWARE\\Dell Computer Corporation\\OpenManage\\DataEngine" );
	    
            try
			{
				if( null != oRegVersion.getStringValue( "Version" ) &&
                    ERROR_OK_STRING != oRegVersion.getStringValue( "Version" ) &&
                    null != oRegPath.getStringValue( "InstallPath" ) &&
                    ERROR_OK_STRING != oRegPath.getStringValue( "InstallPath" ) )
				{
                    sDataEngineInfo[0] = oRegVersion.getStringValue( "Version" );
			        sDataEngineInfo[1] = oRegPath.getStringValue( "InstallPath" );
                    uRetVal = ERROR_DATAENGINE_DETECTED;
                }
            }
        	catch( Exception e )
            {//DataEngine entries cannot be retrieved
				Debug.out("OMSSInstall","DetectDataEngine","Could not get registry entries for DataEngine: " + e.toString(),3);
                // A registry exception gives 299, which ConfigureDE then returns as its own
                // result.
                uRetVal = ERROR_UNKNOWN;
            }

        }
        else if( 4 == iSystemType )
        {
	        //check to see if the file exists
			OMAInstallUtils  oUtils = new OMAInstallUtils();
			// On Linux only the existence of the dataeng binary is checked, and the array is left
			// untouched.
			String sDatenginePath = oUtils.getOpenManageInstallPath() + "/dataeng/bin/dataeng";
			OSFile oFileDataEngine = new OSFile( sDatenginePath );
			if( true == oFileDataEngine.isFile() )
				uRetVal = ERROR_DATAENGINE_DETECTED;           
		}
        else
        {
		    uRetVal = ERROR_UNKNOWN_OS;
		}
        
    	return( uRetVal );
    }

    /**
    *  <i>DetectOMSA</i>
    *
    * <p><b>Description:</b>
    * 
    * Tests if OMSA is installed on the system.
    * 
    * <p><b>Definition: </b>
    * 
    * <code>public int DetectOMSA( String[] omsaData )</code>
    * 
    * <p><b>Parameters: </b>
    * @param omsaData String array that receives the OMSA version and install path.
    * 
    * <p><b>Return Value:</b>
    * @return an Integer, ERROR_OMSA_DETECTED or ERROR_OMSA_NOT_DETECTED
    * 
    **/
    public int DetectOMSA( String[] omsaData )
	{
        int uRetValue = ERROR_OMSA_NOT_DETECTED;
        
        OMAInstallUtils oOMAUtils = new OMAInstallUtils();

        // Both slots are written even when detection fails, so the caller must check the return
        // value before trusting slot 1.
        omsaData[0] = oOMAUtils.getVersion("OMACORE");
        omsaData[1] = oOMAUtils.getOMACOREInstallPath();
        
        //make sure we're detected correctly
        if( null != omsaData[0] && ( ERROR_OK_STRING != omsaData[0] ) )
            if( null != omsaData[1] && ( ERROR_OK_STRING != omsaData[1] ) )
				uRetValue = ERROR_OMSA_DETECTED;

    	return( uRetValue );
    }

	/**
	*  <i>DetectCERCSATA6Ch</i>
	*  <P><B>Definition :</B>
	* 
	*  <code>public boolean DetectCERCSATA6Ch()</code>
	* 	
	*  <p><b>Description:</b>
	*
	*  Checks if CERC SATA6Ch controller was found
	* 
	*  <P><B>Return Value :</B>
	*  @return boolean true if controler found
	* 
	**/
	public boolean DetectCERCSATA6Ch()
	{
        boolean bRetCode = false;
	    int uCnt = 0;
		controller oController = null;
		
		Debug.out("OMSSInstall","DetectCERCSATA6Ch","Detecting CERC SATA 6Ch Controller...",3);

        // The result depends on AdaptecControllerArrayList, so GetControllerInfo or HWDiscovery
        // must have run first; an empty list gives false.
        if( AdaptecControllerArrayList.size() == 0 )
			Debug.out("OMSSInstall","DetectCERCSATA6Ch","Controller list is empty!",3);

        // The loop stops at the first matching controller.
        for( uCnt = 0; ( uCnt < AdaptecControllerArrayList.size() ) && ( bRetCode == false); uCnt++ )
        {
        	oController = ( controller )AdaptecControllerArrayList.get( uCnt );
			Debug.out("OMSSInstall","DetectCERCSATA6Ch","Controller Vendor ID: "+oController.uVendorID,3);
			if( oController.uVendorID == ADAPTEC_VIL )
            {
				Debug.out("OMSSInstall","DetectCERCSATA6Ch","Controller Name: "+oController.sName,3);
				// Four names are matched exactly, ignoring case; the two spaced forms are matched
				// as substrings, with case kept.
				if( oController.sName.equalsIgnoreCase("AARICHS") ||
                    oController.sName.equalsIgnoreCase("AARICH5") ||
                    oController.sName.equalsIgnoreCase("CERC SATA1.5/6CH") ||
                    oController.sName.equalsIgnoreCase("CERC SATA1.5/2S") ||
                    oController.sName.indexOf("CERC SATA 1.5/6ch") != -1 ||
					oController.sName.indexOf("CERC SATA 1.5/2s") != -1 )
                {
                   bRetCode = true;
				   Debug.out("OMSSInstall","DetectCERCSATA6Ch","CERC SATA1.5/6Ch controller is detected",3);
                }
			}
        }

		return bRetCode;
	}

    /**
    * <i>OMSAINIRemoveEntries</i>
    *
    * <p><b>Definition:</b>
    * 
    * <code>public int OMSAINIRemoveEntries()</code>
    * 
    * <P><B>Description :</B>
    * 
    * The function disables the entries in the omprv32.ini and omcli32.ini file.
    * 
    * <p><b>Return Value:</b>
    * @return an int, which has the values defined by the ERROR_CODES.
    * 
    **/

    public int OMSAINIRemoveEntries()
    {
        int uRetCode = ERROR_OMSAINI_NOT_DISABLED;
        String sOMCLFile = ERROR_OK_STRING;
        String sOMPRVFile = ERROR_OK_STRING;

        // The ini file names depend on the platform: type 16 uses the 64-bit names, and type 8
        // returns 298.
        OMAInstallUtils oBasicUtils = new OMAInstallUtils( null );

        if( 1 == iSystemType )
        {
            sOMCLFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omcli32.ini";
            sOMPRVFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omprv32.ini";
        }
        else if( 4 == iSystemType )
        {
            sOMCLFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omcli32.ini";
            sOMPRVFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omprv32.ini";
        }
        else if( 16 == iSystemType )
        {
            sOMCLFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omcli64.ini";
            sOMPRVFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omprv64.ini";
        }
        else if( 2 == iSystemType )
        {
        	sOMCLFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omcli32.ini";
        	sOMPRVFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omprv32.ini";
        }
    	else if( 8 == iSystemType )
        	uRetCode = ERROR_UNKNOWN_OS;

        try
        {
        	// Changes are logged to sLogFileInstall under sBasePath, so InitLogging must run
        	// first.
        	Inimodifier oOMCLINIFile = new Inimodifier( sOMCLFile, sBasePath.toString() + sLogFileInstall );
        	Inimodifier oOMPRVINIFile = new Inimodifier( sOMPRVFile, sBasePath.toString() + sLogFileInstall );
            
            //disable the storage commands in omcli32.ini
			oOMCLINIFile.modifyWholeLine("[omreport storage]","arraydisks=sngl,cdll,stoclp",";arraydisks=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]","arrays=sngl,cdll,stoclp", ";arrays=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]","osdiskinfo=sngl,cdll,stoclp", ";osdiskinfo=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]","osdisks=sngl,cdll,stoclp", ";osdisks=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]","volumes=sngl,cdll,stoclp", ";volumes=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]","enclosures=sngl,cdll,stoclp", ";enclosures=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]","enclosureinfo=sngl,cdll,stoclp", ";enclosureinfo=sngl,cdll,stoclp");
			// The system line is not commented out; its last stoclp entry is swapped for ssclp.
			oOMCLINIFile.modifyWholeLine("[omreport]", "system=mult,oma,cli,health.xsl,cdll,sysclp,cdll,chaclp,cdll,stoclp", "system=mult,oma,cli,health.xsl,cdll,sysclp,cdll,chaclp,cdll,ssclp");
			oOMCLINIFile.modifyWholeLine("[omreport]", "storage=sngl,cdll,stoclp", ";storage=sngl,cdll,stoclp");
           
			//disable omsa protocol for storage management - AM
			oOMPRVINIFile.modifyWholeLine("[applications]", "am=true", ";am=true");
			oOMPRVINIFile.modifyWholeLine("[dcsif32]", "app=am", ";app=am");
			oOMPRVINIFile.modifyWholeLine("[am]", "da_1=dcsif32", ";da_1=dcsif32");
			oOMPRVINIFile.modifyWholeLine("[dcsif32]", "[dcsif32]", ";[dcsif32]");
			oOMPRVINIFile.modifyWholeLine("[am]", "[am]", ";[am]");
            
			// The disabled code is set only after both flushes succeed. An Inimodifier exception
			// leaves 185.
			oOMCLINIFile.flush();
			oOMPRVINIFile.flush();

            Debug.out("OMSSInstall","OMSAINIRemoveEntries","uModifyOMSAINI: "+uRetCode+". OMSA INI entrires disabled.",3);
            uRetCode = ERROR_OMSAINI_DISABLED;
        }
        catch ( InstallCriticalException oe)
        {
			Debug.out("OMSSInstall","OMSAINIRemoveEntries","OMSS Error Code: "+uRetCode+". Error Calling removeblock, deleteEntry and flush methods of Inimodifier object. "+oe.toString(),3);
        }
		Debug.out("OMSSInstall","OMSAINIRemoveEntries","OMSS Error Code: "+uRetCode+". Exiting OMSAINIRemoveEntries function.",3);
        return( uRetCode );
    }

    
    /**
    * <i>OMSAINIAddEntries</i>
    *
    * <p><b>Definition:</b>
    * 
    * <code>public int OMSAINIAddEntries()</code>
    * 
    * <P><B>Description :</B>
    * 
    * The function enables the entries in the omprv32.ini and omcli32.ini file.
    * 
    * <p><b>Return Value:</b>
    * @return an int, which has the values defined by the ERROR_CODES.
    * 
    **/

    public int OMSAINIAddEntries()
    {
        int uRetCode = ERROR_OMSAINI_NOT_ENABLED;
        String sOMCLFile = ERROR_OK_STRING;
        String sOMPRVFile = ERROR_OK_STRING;
        
        OMAInstallUtils oBasicUtils = new OMAInstallUtils( null );

        if( 1 == iSystemType )
        {
            sOMCLFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omcli32.ini";
            sOMPRVFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omprv32.ini";
        }
        else if( 4 == iSystemType )
        {
            sOMCLFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omcli32.ini";
            sOMPRVFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omprv32.ini";
        }
        else if( 16 == iSystemType )
        {
            sOMCLFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omcli64.ini";
            sOMPRVFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omprv64.ini";
        }
        else if( 2 == iSystemType )
        {
        	sOMCLFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omcli32.ini";
        	sOMPRVFile = oBasicUtils.getOMACOREInstallPath() + "/oma/ini/omprv32.ini";
        }
    	else if( 8 == iSystemType )
        	uRetCode = ERROR_UNKNOWN_OS;

        try
        {
        	// Changes are logged to sLogFileUninstall under sBasePath.
        	Inimodifier oOMCLINIFile = new Inimodifier( sOMCLFile, sBasePath.toString() + sLogFileUninstall );
        	Inimodifier oOMPRVINIFile = new Inimodifier( sOMPRVFile, sBasePath.toString() + sLogFileUninstall );
            
            //enable the storage commands in omcli32.ini
			oOMCLINIFile.modifyWholeLine("[omreport storage]",";arraydisks=sngl,cdll,stoclp","arraydisks=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]",";arrays=sngl,cdll,stoclp", "arrays=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]",";osdiskinfo=sngl,cdll,stoclp", "osdiskinfo=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]",";osdisks=sngl,cdll,stoclp", "osdisks=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]",";volumes=sngl,cdll,stoclp", "volumes=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]",";enclosures=sngl,cdll,stoclp", "enclosures=sngl,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport storage]",";enclosureinfo=sngl,cdll,stoclp", "enclosureinfo=sngl,cdll,stoclp");
			// Swaps ssclp back to stoclp, the reverse of OMSAINIRemoveEntries.
			oOMCLINIFile.modifyWholeLine("[omreport]", "system=mult,oma,cli,health.xsl,cdll,sysclp,cdll,chaclp,cdll,ssclp","system=mult,oma,cli,health.xsl,cdll,sysclp,cdll,chaclp,cdll,stoclp");
			oOMCLINIFile.modifyWholeLine("[omreport]", ";storage=sngl,cdll,stoclp", "storage=sngl,cdll,stoclp");
			
			//enable omsa protocol for storage management - AM
			oOMPRVINIFile.modifyWholeLine(";[dcsif32]", ";[dcsif32]", "[dcsif32]");
			oOMPRVINIFile.modifyWholeLine(";[am]", ";[am]", "[am]");
			oOMPRVINIFile.modifyWholeLine("[applications]", ";am=true", "am=true");
			oOMPRVINIFile.modifyWholeLine("[dcsif32]", ";app=am", "app=am");
			oOMPRVINIFile.modifyWholeLine("[am]", ";da_1=dcsif32", "da_1=dcsif32");
			
			oOMCLINIFile.flush();
			oOMPRVINIFile.flush();

            // The enabled code is set only after both flushes succeed.
            uRetCode = ERROR_OMSAINI_ENABLED;
			Debug.out("OMSSInstall","OMSAINIAddEntries","uModifyOMSAINI: "+uRetCode+". OMSA INI entries enabled.",3);
        }
        catch ( InstallCriticalException oe)
        {
			Debug.out("OMSSInstall","OMSAINIAddEntries","OMSS Error Code: "+uRetCode+". Error Calling removeblock, deleteEntry and flush methods of Inimodifier object. "+oe.toString(),3);
        }
		Debug.out("OMSSInstall","OMSAINIAddEntries","OMSS Error Code: "+uRetCode+". Exiting OMSAINIAddEntries function.",3);
        return( uRetCode );
    }

    
    /**
    * <i>InitLogging</i>
    *
    * <p><b>Definition:</b>
    * 
    * <code>public void InitLogging(String sDefaultLogFile)</code>
    * 
    * <P><B>Description :</B>
    * Sets the log level, log file and log target. The log directory is set
	*    based on the operating system.
    * 
    * <p><b>Parameters:</b>
	*
    * @param sDefaultLogFile - log file name
	*
    * <p><b>Return Value:</b>
    * @return Void
    *
    * @see Debug
    * 
    **/

    public void InitLogging( String sDefaultLogFile )
    {
		Debug.out("OMSSInstall","InitLogging","In InitLogging",3);

		// Adds the platform log directory to sBasePath. Types 16 and 8 add nothing, so the log
		// name alone becomes the path.
		if( 1 == iSystemType )
		{
			Debug.out("OMSSInstall","InitLogging","System in Windows",3);
        	OMARegistry oRegistry = new OMARegistry();
		    sBasePath.append( oRegistry.getWindowsDir() );
			sBasePath.append("\\");
		}
        else if( 4 == iSystemType )
        {
			Debug.out("OMSSInstall","InitLogging","System in Linux",3);
			sBasePath.append("/var/log/");
		}
        else if( 2 == iSystemType )
        {
			sBasePath.append("SYS:/SYSTEM/");
			Debug.out("OMSSInstall","InitLogging","System in Netware",3);
		}
        Debug.out("OMSSInstall","InitLogging","Done Determining OS",3);

		if( ( ERROR_OK_STRING != sDefaultLogFile ) || ( null != sDefaultLogFile) )
        {
			Debug.out("OMSSInstall","InitLogging","Caller gave logfile Level="+uLogLevel+" file="+sBasePath.toString()+sDefaultLogFile,3);
	    	System.out.println( "Setting LogLevel to " + uLogLevel );
	    	// Sets the level from uLogLevel, which holds whatever SetProperties loaded or its
	    	// initial value of 10.
	    	Debug.setDefaultLevel( uLogLevel );
	        System.out.println("Done.");

	    	System.out.println( "Setting output file to " + sBasePath.toString() + sDefaultLogFile );
            System.out.println( "Setting log target to " + uLogTarget );
        	// For example, on Linux with "ssinst.oil" the log path is "/var/log/ssinst.oil", and
        	// uLogTarget chooses the output.
        	Debug.setOutputLogFile( sBasePath.toString() + sDefaultLogFile, uLogTarget );
	        System.out.println("Done.");
        }
        Debug.out("OMSSInstall","InitLogging","Exiting",3);
        System.out.println( "Done with InitLogging" );        
    }


	// for use in main(..)
	public void DisplayUsage()
	{
		// Prints usage text only; the switches themselves are parsed by SetCLIProperties.
		System.out.println( "" );
		System.out.println( "Storage Manager install/upgrade/dependency check/uninstall program" );
		System.out.println( "" );
		System.out.println( "Usage:[-i | -ic | -d | -u] arg1, arg2...." );
		System.out.println( "-i\t\tInstall or upgrade from omssinst.ini file directory" );
		System.out.println( "-ic\t\tInstall or Upgrade from any directory" );
		System.out.println( "-d\t\tDependency Check" );
		System.out.println( "-u\t\tuninstall" );
		System.out.println( "" );
		System.out.println( "Install/Upgrade Usage:" );
		System.out.println( "\t-i Destpath [/oem] [/update] [/marble] [/logstdout | /logfile | /logboth]" );
		System.out.println( "\t-ic Destpath Installinipath [/oem] [/update] [/marble] [/logstdout | /logfile | /logboth]" );
		System.out.println( "" );
		System.out.println( "Dependency Check Usage:" );
		System.out.println( "\t-d depchkfile Installinipath [/oem] [/logstdout | /logfile | /logboth]" );
		System.out.println( "" );
		System.out.println( "Uninstall Usage:" );
		System.out.println( "\t-u [/oem] [/logstdout | /logfile | /logboth]" );
		System.out.println( "" );
		System.out.println( "CLI Parameters:" );
		System.out.println( "Destpath\t\t\tSpecifies the installation path" );
		System.out.println( "depchkfile\t\t\tSpecifies dependency check output file with full path" );
		System.out.println( "Installinipath\t\t\tSpecifies Path to the omssinst.ini file" );
		System.out.println( "/oem\t\t\t\tInstalls or uninstalls the oem version" );
        System.out.println( "/update\t\t\t\tUpdates Firmware and Drives for PERC controllers" );
        System.out.println( "/marble\t\t\t\tUninstalls Array Manager" );
		System.out.println( "/logstdout\t\t\tOutputs log messages to standard output" );
		System.out.println( "/logfile\t\t\tOutputs log messages to omssinst.oil file" );
		System.out.println( "/logboth\t\t\tOutputs log messages to standard output and omssinst.oil" );
		System.out.println( "/? or /help\t\t\tDisplay's usage and command line parameters" );
	}

    /**
    * <i>SetCLIProperties</i>
    *
    * <p><b>Definition:</b>
    * 
    * <code>public void SetCLIProperties(String sArray[], int startIndex)</code>
    * 
    * <P><B>Description :</B>
    * 
    * Sets the default log and controller file names and reads the
    * optional command line switches.
    *
    * <p><b>Parameters: </b>
	*
    * @param  String sArray[] - Command line arguments,
    * @param  int startIndex - point to start the command line args 	
	*
    * <p><b> Return Value :</b>
    * 
    * Void
    *
    **/

	public void SetCLIProperties(String sArray[], int startIndex)
	{
        //Init Log File Names
        sLogFileInstall = "ssinst.oil";
        // Resets the log and controller file names before the switches are read. SetProperties may
        // replace them later if propinst.cfg exists.
        sLogFileDepCheck = "ssdepchk.oil";
        sLogFileUninstall = "ssuninst.oil";
        
        sLSIFile = "civillsi.cfg";
        sAdaptecFile = "civiladp.cfg";

		try
		{
			// Scans from startIndex and ignores case. Unknown arguments are skipped, and among the
			// log switches the last one wins, so "/logfile /logboth" gives LOG_TARGET_BOTH.
			for( int i=startIndex; i < sArray.length; i++ )
			{
				if( sArray[i].equalsIgnoreCase("/oem") )
					uOEM = ERROR_ON;
				else if( sArray[i].equalsIgnoreCase("/update") )
                	uUpdate = ERROR_ON;
				else if( sArray[i].equalsIgnoreCase("/marble") )
                	uUninstallAM = ERROR_ON;
				else if( sArray[i].equalsIgnoreCase("/logstdout"))
                	uLogTarget = Debug.LOG_TARGET_SYSTEM_OUT;
				else if( sArray[i].equalsIgnoreCase("/logfile"))
                	uLogTarget = Debug.LOG_TARGET_LOG_FILE;
				else if( sArray[i].equalsIgnoreCase("/logboth"))
                	uLogTarget = Debug.LOG_TARGET_BOTH;
			}
		}
		catch( ArrayIndexOutOfBoundsException e )
        {
			DisplayUsage();
		}
		SetDisplayStrings();
	}

    /**
    * <i>main</i>
    *
    * <p><b>Description: </b>
    * 
    * Makes a new omssinstall object and runs the action given on the command line.
    * 
    * <p><b>Definition: </b>
    * 
    * <code> public static void main( String args[])</code>
    * 
    * <p><b>Parameters : </b>
	*
    * @param  args - Command line arguments
	*
    * <p><b> Return Value :</b>
    * 
    * void
    **/
	public static void main( String args[] )
	{

		// The constructor runs before any switch is parsed; the display strings are chosen again
		// once /oem or inst.oem is read.
		omssinstall oMyObj = new omssinstall();

		try
		{
			String sNewDestinationPath;
			String sNewDepChkFileName;
			String sInstallIniPathName;
			String[] sOMADetect = { ERROR_OK_STRING, ERROR_OK_STRING };

			// A missing args[0], or a missing positional argument below, throws
			// ArrayIndexOutOfBoundsException, which is answered with BaseInstall.usage(). An
			// unrecognized first argument does nothing.
			if( args[0].equalsIgnoreCase("-u") )
            {  // to uninstall	
				bUnInstallOMSS = true;                
				oMyObj.SetCLIProperties( args, 1 );
				oMyObj.unInstall();
			}
			else if( args[0].equalsIgnoreCase("-i") )
            {// to install
				//-i Destpath [/oem] [/update] [/marble] [logstdout] [logfile]
				if( ERROR_OMSA_DETECTED == oMyObj.DetectOMSA( sOMADetect ) )
					sNewDestinationPath = sOMADetect[1];
				else
					sNewDestinationPath = args[1];
				   
			    oMyObj.SetCLIProperties( args, 2 );
				oMyObj.install( null, sNewDestinationPath );
			}   
			else if( args[0].equalsIgnoreCase("-ic") )
            {// to install from a different directory
				//-ic Destpath Installinipath [/oem] [/update] [/marble] [logstdout] [logfile]
				int uOMSADetect = oMyObj.DetectOMSA( sOMADetect );
				// args[2] is read before the destination is chosen, so a missing ini path goes
				// straight to usage.
				sInstallIniPathName = args[2];

				if( ERROR_OMSA_DETECTED == uOMSADetect )
					sNewDestinationPath = sOMADetect[1];
				else
					sNewDestinationPath = args[1];

                oMyObj.SetCLIProperties( args, 3 );
				oMyObj.install( sInstallIniPathName, sNewDestinationPath );
			}   
			else if( args[0].equalsIgnoreCase("-d") )
            {// to check dependencies
				//-d depchkfile Installinipath [/oem] [logstdout] [logfile]
				sNewDepChkFileName = args[1];
				sInstallIniPathName = args[2];
                oMyObj.SetCLIProperties( args, 3 );
				oMyObj.checkDependencies( sNewDepChkFileName, sInstallIniPathName );
			}
			else if( args[0].equalsIgnoreCase("/?") || args[0].equalsIgnoreCase("/help") )
			{
				oMyObj.DisplayUsage();
			}   
		}
		catch ( ArrayIndexOutOfBoundsException ae )
		{
			//Not enough parameters to the function
			BaseInstall.usage();
		}   
    }


}
