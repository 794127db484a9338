/*
 * Exercises Inimodifier, which edits an INI file's lines section by section, writes them back on
 * flush and can record each change in a log file. The tests cover replacing lines within one
 * section, appending to a section, creating a missing file and failing when the target folder is
 * absent.
 */
package tools.install.engines;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InimodifierTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	@Test
	public void linesChangeOnlyInsideTheirSection() throws Exception
	{
		File oIni = oTemp.newFile("test.ini");
		File oChangeLog = new File(oTemp.getRoot(), "changes.log");
		Files.write(oIni.toPath(), Arrays.asList("[a]", "key=1", "[b]", "key=1"));
		Inimodifier oModifier = new Inimodifier(oIni.getPath(), oChangeLog.getPath());

		// The spaces around the old line are ignored when matching, and only the key under [b]
		// changes, not the one under [a].
		oModifier.modifyWholeLine("[b]", " key=1 ", "key=2");
		// No [c] section exists, so nothing changes and nothing is logged.
		oModifier.modifyWholeLine("[c]", "key=1", "key=4");
		// A commented header still heads its lines; a ';' line ends no section
		oModifier.modifyWholeLine("[a]", "[a]", ";[a]");
		oModifier.modifyWholeLine(";[a]", "key=1", ";key=1");
		oModifier.appendcontent("[b]", "added=1");
		oModifier.flush();

		assertEquals(Arrays.asList(";[a]", ";key=1", "[b]", "key=2", "added=1"), Files.readAllLines(oIni.toPath()));
		// Four changes are logged: the [b] key, the [a] header, the [a] key and the appended line;
		// the [c] call adds none.
		assertEquals(4, Files.readAllLines(oChangeLog.toPath()).size());
	}

	@Test
	public void aMissingFileStartsEmptyAndFlushCreatesIt() throws Exception
	{
		File oIni = new File(oTemp.getRoot(), "new.ini");
		Inimodifier oModifier = new Inimodifier(oIni.getPath());
		// An empty section name puts the line outside any header.
		oModifier.appendcontent("", "omss.status=0");
		oModifier.flush();

		assertEquals(Arrays.asList("omss.status=0"), Files.readAllLines(oIni.toPath()));
	}

	@Test(expected = InstallCriticalException.class)
	public void flushIntoAMissingFolderThrows() throws Exception
	{
		// The folder does not exist, so writing the file fails on flush.
		new Inimodifier(new File(oTemp.getRoot(), "missing/new.ini").getPath()).flush();
	}
}
