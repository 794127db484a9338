/*
 * Runs tools.install.omssinstall as a separate process for each run, then checks the files and
 * output it leaves. Run forks a JVM on target/classes in a chosen working directory. It passes -D
 * arguments to that JVM, where OMABASEInstall reads them from the system properties, and the rest
 * to the program. Because OMAInstallUtils reads and appends /etc/omreg.cfg by default, each test
 * saves that file first and puts it back afterwards. SetupOMSA, Aliases and Disabled build the
 * OMSA tree a test starts from and derive the state it should end in.
 */
package tools.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program as its users do, each run in a JVM of its own, and reads the files it leaves.
 * The OMSA runs use the stand-in from stubs/omsa; /etc/omreg.cfg is put back after each test.
 */
public class OmssInstallJobTest
{
	private static final File oRegFile = new File("/etc/omreg.cfg");
	private static final File oStubIni = new File("stubs/omsa/oma/ini");

	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	private byte[] baSavedRegFile;

	@Before
	public void saveRegFile() throws Exception
	{
		// null records that no file existed, so the restore deletes whatever the test created
		// instead of writing.
		baSavedRegFile = oRegFile.isFile() ? Files.readAllBytes(oRegFile.toPath()) : null;
	}

	@After
	public void restoreRegFile() throws Exception
	{
		if (null == baSavedRegFile)
			oRegFile.delete();
		else
			Files.write(oRegFile.toPath(), baSavedRegFile);
	}

	@Test
	public void dependencyCheckBlocksSystem0124AndPassesAnother() throws Exception
	{
		File oBlocked = new File(oTemp.getRoot(), "blocked.txt");
		// After -d come the dependency check file and the ini path.
		Run(oTemp.getRoot(), "-Domss.systemID=0124", "-d", oBlocked.getPath(), oTemp.getRoot().getPath(), "/logstdout");
		// The numofmsgs count comes before its msgid lines, numbered from 0, as checkDependencies
		// appends them.
		assertEquals(Arrays.asList("omss.status=2", "omss.updatedriver=0", "omss.updatefirmware=0", "omss.numofmsgs=1", "omss.msgid.0=161;PowerEdge 1655MC"),
				Files.readAllLines(oBlocked.toPath()));

		File oPassed = new File(oTemp.getRoot(), "passed.txt");
		// A system that passes gets numofmsgs=0 and no msgid lines, since the message loop writes
		// nothing for an empty list.
		Run(oTemp.getRoot(), "-Domss.systemID=018A", "-d", oPassed.getPath(), oTemp.getRoot().getPath());
		assertEquals(Arrays.asList("omss.status=0", "omss.updatedriver=0", "omss.updatefirmware=0", "omss.numofmsgs=0"),
				Files.readAllLines(oPassed.toPath()));
	}

	@Test
	public void installFromAnotherDirectoryDisablesOMSAStorageAndRegistersPlugins() throws Exception
	{
		File oOMSA = SetupOMSA();
		File oUnused = new File(oTemp.getRoot(), "unused");
		// The source path ends in "/", which install keeps without adding another separator.
		Run(oTemp.getRoot(), "-ic", oUnused.getPath(), new File("stubs/cd/sm/").getAbsolutePath() + "/");

		// OMSA is detected, so its path wins over the destination given
		assertFalse(oUnused.exists());
		// runinstall copies the source folder under its own name, so the files land in an sm
		// folder under the OMSA path.
		File oInstalled = new File(oOMSA, "sm/omssinst.ini");
		assertTrue(oInstalled.isFile());
		// The install log holds the absolute path of each copied file, one per line.
		assertEquals(Arrays.asList(oInstalled.getPath()), Files.readAllLines(new File(oOMSA, "omss.log").toPath()));
		for (String sIni : new String[] { "omcli32.ini", "omprv32.ini" })
		{
			assertEquals(Disabled(Files.readAllLines(new File(oStubIni, sIni).toPath())),
					Files.readAllLines(new File(oOMSA, "oma/ini/" + sIni).toPath()));
		}
		assertEquals(Arrays.asList("ral32", "ssimp32", "dcsipe32"), Aliases(oOMSA));
	}

	@Test
	public void installFromTheIniDirectoryWithoutOMSARecordsTheInstallPath() throws Exception
	{
		// With no registration file getOpenManageInstallPath returns null. The install then
		// registers dest through setOpenManageInstallPath, which writes a new file, since
		// Inimodifier starts empty when the file is missing.
		oRegFile.delete();
		File oSM = oTemp.newFolder("cd", "sm");
		Files.copy(new File("stubs/cd/sm/omssinst.ini").toPath(), new File(oSM, "omssinst.ini").toPath());
		File oDest = new File(oTemp.getRoot(), "dest");

		// Only a destination is given, and the process starts in oSM, the folder holding the
		// copied omssinst.ini.
		Run(oSM, "-i", oDest.getPath());

		assertTrue(new File(oDest, "sm/omssinst.ini").isFile());
		assertTrue(new File(oDest, "omss.log").isFile());
		Properties oProp = new Properties();
		InputStream oIn = new FileInputStream(oRegFile);
		oProp.load(oIn);
		oIn.close();
		assertEquals(oDest.getPath(), oProp.getProperty("OpenManage.installpath"));
	}

	@Test
	public void uninstallRestoresOMSAAndRemovesTheInstall() throws Exception
	{
		File oOMSA = SetupOMSA();
		String sInstall = Run(oTemp.getRoot(), "-ic", oOMSA.getPath(), new File("stubs/cd/sm").getAbsolutePath(), "/oem");
		assertTrue(sInstall, sInstall.contains("Installing Storage Management"));
		// The leading "\n" makes the message match only at the start of a line.
		assertTrue(sInstall, sInstall.contains("\nStorage Management installed in " + oOMSA.getPath()));
		assertTrue(new File(oOMSA, "sm/omssinst.ini").isFile());

		// The CD root given has no sm folder, so no controller library is found
		String sUninstall = Run(oTemp.getRoot(), "-Domss.autryrootdir=" + oTemp.getRoot().getPath(), "-u", "/logboth", "/oem");
		// unInstall prints UNINSTALLDISPLAYSTRING, so the name here differs from the one printed
		// on install.
		assertTrue(sUninstall, sUninstall.contains("\nStorage Manager removed"));

		for (String sIni : new String[] { "omcli32.ini", "omprv32.ini" })
		{
			// The ini files are compared byte for byte, so the uninstall must restore them
			// exactly, line endings included.
			assertEquals(new String(Files.readAllBytes(new File(oStubIni, sIni).toPath())),
					new String(Files.readAllBytes(new File(oOMSA, "oma/ini/" + sIni).toPath())));
		}
		// sm disappears because unInstall deletes, deepest first, the folders its deleted files
		// leave empty.
		assertFalse(new File(oOMSA, "sm").exists());
		assertFalse(new File(oOMSA, "omss.log").exists());
		assertEquals(new ArrayList<String>(), Aliases(oOMSA));
	}

	@Test
	public void uninstallWithoutAConfigToolRunsNoUnregisterCommand() throws Exception
	{
		File oOMSA = SetupOMSA();
		Run(oTemp.getRoot(), "-ic", oOMSA.getPath(), new File("stubs/cd/sm").getAbsolutePath());
		// Every line but the config tool entry is kept, so the uninstall still finds the install
		// path but no tool to unregister with.
		List<String> lRegistration = new ArrayList<String>();
		for (String sLine : Files.readAllLines(oRegFile.toPath()))
			if (!sLine.startsWith("OMDataEngine.configtool="))
				lRegistration.add(sLine);
		Files.write(oRegFile.toPath(), lRegistration);

		String sUninstall = Run(oTemp.getRoot(), "-u", "/logstdout");
		for (String sPlugin : new String[] { "RAL", "SNMP", "EVENT" })
			assertTrue(sUninstall, sUninstall.contains(sPlugin + " plugin not unregistered with DataEngine"));
		// With nothing unregistered, all three aliases stay.
		assertEquals(Arrays.asList("ral32", "ssimp32", "dcsipe32"), Aliases(oOMSA));
	}

	@Test
	public void usageIsShownForHelpAndForMissingArguments() throws Exception
	{
		String sHelp = Run(oTemp.getRoot(), "/?");
		assertTrue(sHelp, sHelp.contains("Usage:[-i | -ic | -d | -u] arg1, arg2...."));
		assertTrue(sHelp, sHelp.contains("\t-d depchkfile Installinipath [/oem] [/logstdout | /logfile | /logboth]"));
		assertFalse(sHelp, sHelp.contains("/logsysout"));

		// A lone -d lacks its arguments and prints the usage hint. Output also asserts exit code 0
		// for this run.
		assertEquals("Parameters are missing. Run with /? to see the usage.", Run(oTemp.getRoot(), "-d").trim());
	}

	// Runs the built classes in a JVM of their own in oDir; -D arguments go to the JVM
	private static String Run(File oDir, String... saArgs) throws Exception
	{
		List<String> lCommand = new ArrayList<String>();
		// The child runs on the same Java installation as the tests.
		lCommand.add(System.getProperty("java.home") + "/bin/java");
		lCommand.add("-cp");
		lCommand.add(new File("target/classes").getAbsolutePath());
		List<String> lArgs = new ArrayList<String>();
		for (String sArg : saArgs)
			(sArg.startsWith("-D") ? lCommand : lArgs).add(sArg);
		lCommand.add("tools.install.omssinstall");
		lCommand.addAll(lArgs);

		return Output(new ProcessBuilder(lCommand).directory(oDir));
	}

	// Runs oBuilder's command, which must exit 0, and returns what it printed
	private static String Output(ProcessBuilder oBuilder) throws Exception
	{
		// Output is read to its end before waitFor, so a child filling the pipe cannot block.
		Process oProcess = oBuilder.redirectErrorStream(true).start();
		ByteArrayOutputStream oOutput = new ByteArrayOutputStream();
		byte[] baBuffer = new byte[4096];
		int iRead;
		while ((iRead = oProcess.getInputStream().read(baBuffer)) > 0)
			oOutput.write(baBuffer, 0, iRead);
		// The captured output is the assertion message, so a non-zero exit shows what the program
		// printed.
		assertEquals(oOutput.toString(), 0, oProcess.waitFor());
		return oOutput.toString();
	}

	private File SetupOMSA() throws Exception
	{
		File oOMSA = oTemp.newFolder("omsa");
		// Needs a POSIX sh. The script fills oOMSA with the OMSA tree the install and uninstall
		// work on.
		Output(new ProcessBuilder("sh", "stubs/omsa/setup", oOMSA.getPath()));
		return oOMSA;
	}

	// The aliases the stand-in config tool holds registered
	private static List<String> Aliases(File oOMSA) throws Exception
	{
		List<String> lAliases = new ArrayList<String>();
		// Only the first word of each line, the alias, is kept.
		for (String sLine : Files.readAllLines(new File(oOMSA, "dataeng/bin/dcecfg32.aliases").toPath()))
			lAliases.add(sLine.split(" ")[0]);
		return lAliases;
	}

	// The enabled stand-in ini lines as the install leaves them: commented out, but for the
	// omreport and applications headers, and ssclp in place of the system line's last stoclp
	private static List<String> Disabled(List<String> lEnabled)
	{
		List<String> lDisabled = new ArrayList<String>();
		for (String sLine : lEnabled)
		{
			// Lines already starting with ';' are kept as they are, so none ends up with two.
			if (sLine.startsWith(";") || sLine.startsWith("[omreport") || sLine.equals("[applications]"))
				lDisabled.add(sLine);
			else if (sLine.startsWith("system="))
				lDisabled.add(sLine.replace(",stoclp", ",ssclp"));
			else
				lDisabled.add(";" + sLine);
		}
		return lDisabled;
	}
}
