/*
 * Checks omssinstall's controller parsing, dependency messages and logging setup by calling its
 * methods directly, then reading back the files they write or the text they print. Config and
 * property files are written into a temporary folder made for each test. The dependency flags live
 * in static fields, so they are set back to "0" through reflection before each test. Helpers build
 * controller key sets and a list of four controllers, and return the lines
 * WriteDependencyMessagesToFile writes and the text InitLogging prints.
 */
package tools.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the jobs rest on, called in-process where a method takes its input directly.
 */
public class OmssInstallRulesTest
{
	// The messages of the controllers C1 to C4, on either platform
	private static final List<String> lControllerMessages = Arrays.asList("156;C1;C1fw;C1fwreq", "155;C2;C2dd;C2ddreq", "155;C3;C3dd;C3ddreq",
			"156;C3;C3fw;C3fwreq", "157;C4;C4ddname;C4ddnamereq");

	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	/**
	 * Static fields outlive each instance, so without this reset a status set by one test would
	 * carry into the next.
	 */
	@Before
	public void resetDependencyStatus() throws Exception
	{
		SetStatic("sDepCheckResult", "0");
		SetStatic("sUpdateDriverRequired", "0");
		SetStatic("sUpdateFirmwareRequired", "0");
	}

	@Test
	public void getControllerInfoRoutesByVendorAndStopsAtTheFirstMissingId() throws Exception
	{
		File oCfg = oTemp.newFile("civil.cfg");
		// The indexes are 0, 1, 2 and 4, with vendor ids 0, 1, 7 and 1; index 3 is absent, so
		// reading stops before index 4 and its vendor-1 controller never reaches the Adaptec list.
		Files.write(oCfg.toPath(), (ControllerKeys(0, 0, "PERC 4/Di") + ControllerKeys(1, 1, "CERC SATA1.5/6CH")
				+ ControllerKeys(2, 7, "Other") + ControllerKeys(4, 1, "After the gap")).getBytes());
		omssinstall oInstall = new omssinstall();
		assertFalse(oInstall.DetectCERCSATA6Ch());

		oInstall.GetControllerInfo(oCfg.getPath());

		// Vendor 0 goes to the LSI list, vendor 1 to the Adaptec list and vendor 7 to neither,
		// which leaves one entry in each list.
		assertEquals(1, oInstall.LsiControllerArrayList.size());
		assertEquals("PERC 4/Di", ((controller) oInstall.LsiControllerArrayList.get(0)).getName());
		assertEquals(1, oInstall.AdaptecControllerArrayList.size());
		assertEquals("CERC SATA1.5/6CH", ((controller) oInstall.AdaptecControllerArrayList.get(0)).getName());
		assertTrue(oInstall.DetectCERCSATA6Ch());
	}

	@Test
	public void hwDependencyMessagesOnWindowsSetTheUpdateFlagsAndKeepABlockedStatus() throws Exception
	{
		omssinstall oInstall = new omssinstall();
		oInstall.iSystemType = 1;

		// Statuses 1 to 4 give, in order, a 156 firmware message, a 155 driver message, both 155
		// and 156, and a 157 driver-name message, five lines in all.
		oInstall.HWDependencyMessages(Controllers());

		assertEquals(lControllerMessages, oInstall.vDepChkMesgs);
		assertEquals(Arrays.asList("omss.status=1", "omss.updatedriver=1", "omss.updatefirmware=1"), Written(oInstall));

		// With the result already at 2, the same controllers still write status 2 rather than 1.
		SetStatic("sDepCheckResult", "2");
		oInstall.HWDependencyMessages(Controllers());
		assertEquals("omss.status=2", Written(oInstall).get(0));
	}

	@Test
	public void hwDependencyMessagesOnLinuxLeaveTheUpdateFlagsOff() throws Exception
	{
		omssinstall oInstall = new omssinstall();
		oInstall.iSystemType = 4;

		oInstall.HWDependencyMessages(Controllers());

		assertEquals(lControllerMessages, oInstall.vDepChkMesgs);
		assertEquals(Arrays.asList("omss.status=1", "omss.updatedriver=0", "omss.updatefirmware=0"), Written(oInstall));
	}

	@Test
	public void lastLogSwitchWinsAndPropinstCfgOverridesTheSwitches() throws Exception
	{
		omssinstall oInstall = new omssinstall();
		// The log switches come as /logboth, then /logstdout, and the later one sets the target to
		// 101; /oem shortens the display string.
		oInstall.SetCLIProperties(new String[] { "-d", "file", "path", "/logboth", "/oem", "/logstdout" }, 3);
		assertTrue(InitLoggingOutput(oInstall).contains("Setting log target to 101"));
		assertEquals("Storage Management", oInstall.OMADISPLAYSTRING);

		File oPath = oTemp.newFolder("props");
		new File(oPath, "cfg").mkdir();
		Files.write(new File(oPath, "cfg/propinst.cfg").toPath(), "debug.level=2\n".getBytes());
		// SetProperties reads cfg/propinst.cfg under the given folder, and its settings replace
		// those taken from the command line.
		oInstall.SetProperties(oPath.getPath());

		String sOutput = InitLoggingOutput(oInstall);
		assertTrue(sOutput, sOutput.contains("Setting log target to 100"));
		assertTrue(sOutput, sOutput.contains("Setting LogLevel to 2"));
		// inst.oem is absent, so 0, and wins over /oem
		assertEquals("Dell OpenManage Storage Management", oInstall.OMADISPLAYSTRING);
	}

	private static String ControllerKeys(int iIndex, int iVendor, String sName)
	{
		// Each key's value is its own name, except id, which is 10 plus the index, so index 1
		// gives "1.id=11" and "1.fw=fw".
		String sKeys = iIndex + ".id=" + (10 + iIndex) + "\n" + iIndex + ".vendorid=" + iVendor + "\n" + iIndex + ".name=" + sName + "\n" + iIndex + ".status=0\n";
		for (String sKey : new String[] { "biossp", "fw", "fwreq", "fwsp", "dd", "ddreq", "ddsp", "ddname", "ddnamereq" })
			sKeys = sKeys + iIndex + "." + sKey + "=" + sKey + "\n";
		return sKeys;
	}

	// Controllers C1 to C4 with the statuses 1 to 4
	private static ArrayList Controllers()
	{
		ArrayList lControllers = new ArrayList();
		for (int iStatus = 1; iStatus <= 4; iStatus++)
		{
			String sName = "C" + iStatus;
			lControllers.add(new controller(iStatus, 1, sName, "bios", sName + "fw", sName + "fwreq", "fwsp", sName + "dd", sName + "ddreq", "ddsp",
					sName + "ddname", sName + "ddnamereq", iStatus, 0, 1, 1));
		}
		return lControllers;
	}

	// The status and update flag lines that WriteDependencyMessagesToFile writes
	private List<String> Written(omssinstall oInstall) throws Exception
	{
		File oFile = new File(oTemp.getRoot(), "dep.txt");
		// Deleting first means the lines read back come only from this call.
		oFile.delete();
		oInstall.WriteDependencyMessagesToFile(oFile.getPath());
		return Files.readAllLines(oFile.toPath());
	}

	private static String InitLoggingOutput(omssinstall oInstall)
	{
		PrintStream oOut = System.out;
		ByteArrayOutputStream oCaptured = new ByteArrayOutputStream();
		// Auto-flush makes each println reach the buffer before the buffer is read.
		System.setOut(new PrintStream(oCaptured, true));
		try
		{
			oInstall.InitLogging("ssdepchk.oil");
		}
		finally
		{
			// Restoring in finally keeps an InitLogging that throws from leaving standard output
			// redirected for later tests.
			System.setOut(oOut);
		}
		return oCaptured.toString();
	}

	private static void SetStatic(String sName, String sValue) throws Exception
	{
		Field oField = omssinstall.class.getDeclaredField(sName);
		oField.setAccessible(true);
		// A null target works because the field is static, and setAccessible lets the write go
		// through even if the field is not public.
		oField.set(null, sValue);
	}
}
