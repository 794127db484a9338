/*
 * Drives OMSSZipTool through zip and unzip on files in a JUnit temporary folder. The tests check
 * that unzip extracts and reports only the entries named through setExtractFile, and that zip
 * leaves the archive out of its own contents. They also check that unzip returns false on an entry
 * shorter than its recorded size or reaching outside the destination. WriteZip builds single-entry
 * archives by hand for the cases zip itself would not produce.
 */
package tools.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OMSSZipToolTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	@Test
	public void unzipWritesAndReturnsOnlyTheListedEntries() throws Exception
	{
		File oSource = oTemp.newFolder("source");
		Files.write(new File(oSource, "a.txt").toPath(), "alpha".getBytes());
		new File(oSource, "sub").mkdir();
		Files.write(new File(oSource, "sub/b.txt").toPath(), "beta".getBytes());
		File oZip = new File(oTemp.getRoot(), "files.zip");
		File oDest = new File(oTemp.getRoot(), "dest");
		OMSSZipTool oZipTool = new OMSSZipTool();
		// The source holds a.txt and sub/b.txt, so extracting only a.txt proves the filter.
		assertTrue(oZipTool.zip(oZip.getPath(), oSource.getPath()));

		ArrayList lExtracted = new ArrayList();
		oZipTool.setExtractFile("a.txt");
		// lExtracted is filled by unzip with the paths it wrote, compared canonically below so
		// relative and absolute forms agree.
		assertTrue(oZipTool.unzip(oZip.getPath(), oDest.getPath(), lExtracted));

		assertEquals(1, lExtracted.size());
		assertEquals(new File(oDest, "a.txt").getCanonicalFile(), new File((String) lExtracted.get(0)).getCanonicalFile());
		assertEquals("alpha", new String(Files.readAllBytes(new File(oDest, "a.txt").toPath())));
		assertFalse(new File(oDest, "sub/b.txt").exists());
	}

	@Test
	public void zipLeavesOutTheArchiveItselfAndReportsAFailedWrite() throws Exception
	{
		File oSource = oTemp.newFolder("source");
		Files.write(new File(oSource, "a.txt").toPath(), "alpha".getBytes());
		// The archive is written inside the folder being zipped, so a naive walk would try to add
		// the archive to itself.
		File oZip = new File(oSource, "files.zip");
		OMSSZipTool oZipTool = new OMSSZipTool();
		assertTrue(oZipTool.zip(oZip.getPath(), oSource.getPath()));

		List<String> lNames = new ArrayList<String>();
		ZipFile oZipFile = new ZipFile(oZip);
		for (ZipEntry oEntry : Collections.list(oZipFile.entries()))
			lNames.add(oEntry.getName());
		oZipFile.close();
		// The entry names are expected with a leading '/', relative to the source folder.
		assertEquals(Arrays.asList("/a.txt"), lNames);

		// The parent folder "missing" does not exist, so the archive cannot be created and zip
		// must return false rather than throw.
		assertFalse(oZipTool.zip(new File(oTemp.getRoot(), "missing/files.zip").getPath(), oSource.getPath()));
	}

	/**
	 * The timeout makes a read loop that waits for bytes the entry never holds fail the test
	 * instead of hanging it.
	 */
	@Test(timeout = 10000)
	public void unzipFailsOnAnEntryShorterThanItsSize() throws Exception
	{
		File oZip = WriteZip("short.zip", "a.txt", "alpha");
		// The central directory then gives a.txt 9 bytes instead of 5
		byte[] baZip = Files.readAllBytes(oZip.toPath());
		// With a single entry, the first central directory signature found is the header of a.txt.
		int iCentral = new String(baZip, "ISO-8859-1").indexOf("PK\1\2");
		baZip[iCentral + 24] = 9;
		Files.write(oZip.toPath(), baZip);
		OMSSZipTool oZipTool = new OMSSZipTool();
		oZipTool.setExtractFile("a.txt");
		ArrayList lExtracted = new ArrayList();

		assertFalse(oZipTool.unzip(oZip.getPath(), new File(oTemp.getRoot(), "dest").getPath(), lExtracted));
		// A failed extraction must not list the file, even though part of it may have been read.
		assertTrue(lExtracted.isEmpty());
	}

	@Test
	public void unzipRefusesAnEntryOutsideTheDestination() throws Exception
	{
		// "../evil.txt" resolves one folder above dest, to the temporary root checked at the end.
		File oZip = WriteZip("evil.zip", "../evil.txt", "evil");
		OMSSZipTool oZipTool = new OMSSZipTool();
		oZipTool.setExtractFile("evil.txt");

		assertFalse(oZipTool.unzip(oZip.getPath(), new File(oTemp.getRoot(), "dest").getPath(), new ArrayList()));
		assertFalse(new File(oTemp.getRoot(), "evil.txt").exists());
	}

	// Writes a zip named sZipName in the temporary folder, holding one entry sEntry with sContent
	private File WriteZip(String sZipName, String sEntry, String sContent) throws Exception
	{
		// For a deflated entry ZipOutputStream writes the sizes after the data and in the central
		// directory, so the central directory is where the short-entry test changes the size.
		File oZip = new File(oTemp.getRoot(), sZipName);
		ZipOutputStream oOut = new ZipOutputStream(new FileOutputStream(oZip));
		oOut.putNextEntry(new ZipEntry(sEntry));
		oOut.write(sContent.getBytes());
		oOut.close();
		return oZip;
	}
}
