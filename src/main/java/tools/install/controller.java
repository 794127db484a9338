/*
 * Holds the identity, version and update-status data of one storage controller: it is set through
 * either constructor, read back through the getters, and dumped to standard output by
 * printControllerFields. There are no setters, so once built the fields change only through direct
 * access from code in the tools.install package.
 */
package tools.install;

/**
 * controller class.
 * Just contains data structures for controllers and accessors to information.
 */
public class controller
{
	/**
	 * These fields have package access, so code in tools.install can read or write them without
	 * going through the getters.
	 */
	int uID;
	int uVendorID;
	String sName;
	String sBiosSmartPack;
	String sFWVer;
	String sFWVerRequired;
	String sFWSmartPack;
	String sDDVer;
	String sDDVerRequired;
	String sDriverSmartPack;
	String sDDName;
	String sDDNameRequired;
	int uStatus;
	int uSupported;
	int uBiosUpdate;
	int uFWUpdate;
	int uDDUpdate;

	/**
	 * The String fields are left null here, so the getters return null and printControllerFields
	 * prints "null" for each of them.
	 */
	public controller()
	{
		uID = 0;
		uVendorID = 0;
		uStatus = 0;
		uSupported = 0;
		uBiosUpdate = 0;
		uFWUpdate = 0;
		uDDUpdate = 0;
	}

	/**
	 * The BIOS update status has no parameter and always starts at 0; the firmware status comes
	 * from nFUpdate and the driver status from nDUpdate, which follow each other in the parameter
	 * list, so swapping them goes unnoticed by the compiler.
	 */
	public controller(int nID, int nVendor, String sControllerName, String sBiosSP, String sFirmwareVersion, String sFirmwareVersionRequired, String sFirmwareSP, String sDriverVersion,
			String sDriverVersionRequired, String sDriverSP, String sDriverName, String sDriverNameRequired, int nCStatus, int nCSupported, int nFUpdate, int nDUpdate)
	{
		uID = nID;
		uVendorID = nVendor;
		sName = sControllerName;
		sBiosSmartPack = sBiosSP;
		sFWVer = sFirmwareVersion;
		sFWVerRequired = sFirmwareVersionRequired;
		sFWSmartPack = sFirmwareSP;
		sDDVer = sDriverVersion;
		sDDVerRequired = sDriverVersionRequired;
		sDriverSmartPack = sDriverSP;
		sDDName = sDriverName;
		sDDNameRequired = sDriverNameRequired;
		uStatus = nCStatus;
		uSupported = nCSupported;
		uBiosUpdate = 0;
		uFWUpdate = nFUpdate;
		uDDUpdate = nDUpdate;
	}

	/**
	 * The dump omits sDDName, sDDNameRequired and uSupported, so these values show only through
	 * their getters or direct field access.
	 */
	public void printControllerFields()
	{
		System.out.println("\nId: " + uID);

		// Only vendor IDs 0 and 1 map to a name; any other value, such as 2 or -1, prints the
		// unknown line.
		if (uVendorID == 0)
		{
			System.out.println("Vendor: Lsi");
		}
		else if (uVendorID == 1)
		{
			System.out.println("Vendor: Adaptec");
		}
		else
		{
			System.out.println("Vendor: Unkown");
		}

		System.out.println("Name: " + sName);
		System.out.println("BIOS smartpack name: " + sBiosSmartPack);
		System.out.println("Current Firmware: " + sFWVer);
		System.out.println("Required Firmware: " + sFWVerRequired);
		System.out.println("Current Driver: " + sDDVer);
		System.out.println("Required Driver: " + sDDVerRequired);
		System.out.println("Firmware SmartPack: " + sFWSmartPack);
		System.out.println("Driver SmartPack " + sDriverSmartPack);
		System.out.println("Status: " + uStatus);
		System.out.println("BIOS update status: " + uBiosUpdate);
		System.out.println("Firmware update status: " + uFWUpdate);
		System.out.println("Driver update status: " + uDDUpdate);

	}

	public int getID()
	{
		return (uID);
	}

	public int getStatus()
	{
		return (uStatus);
	}

	public String getName()
	{
		return (sName);
	}

	public String getBiossp()
	{
		return (sBiosSmartPack);
	}

	public String getFWVersion()
	{
		return (sFWVer);
	}

	public String getFWVersionRequired()
	{
		return (sFWVerRequired);
	}

	public String getDDVersion()
	{
		return (sDDVer);
	}

	public String getDDVersionRequired()
	{
		return (sDDVerRequired);
	}

	public String getDDName()
	{
		return (sDDName);
	}

	public String getDDNameRequired()
	{
		return (sDDNameRequired);
	}

	public String getFWSmartPackName()
	{
		return (sFWSmartPack);
	}

	public String getDDSmartPackName()
	{
		return (sDriverSmartPack);
	}

	public int getBIOSUpdateStatus()
	{
		return (uBiosUpdate);
	}

	public int getFWUpdateStatus()
	{
		return (uFWUpdate);
	}

	public int getDDUpdateStatus()
	{
		return (uDDUpdate);
	}
}
