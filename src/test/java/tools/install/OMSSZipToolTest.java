package tools.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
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
		assertTrue(oZipTool.zip(oZip.getPath(), oSource.getPath()));

		ArrayList lExtracted = new ArrayList();
		oZipTool.setExtractFile("a.txt");
		assertTrue(oZipTool.unzip(oZip.getPath(), oDest.getPath(), lExtracted));

		assertEquals(1, lExtracted.size());
		assertEquals(new File(oDest, "a.txt").getCanonicalFile(), new File((String) lExtracted.get(0)).getCanonicalFile());
		assertEquals("alpha", new String(Files.readAllBytes(new File(oDest, "a.txt").toPath())));
		assertFalse(new File(oDest, "sub/b.txt").exists());
	}

	@Test
	public void unzipRefusesAnEntryOutsideTheDestination() throws Exception
	{
		File oZip = new File(oTemp.getRoot(), "evil.zip");
		ZipOutputStream oOut = new ZipOutputStream(new FileOutputStream(oZip));
		oOut.putNextEntry(new ZipEntry("../evil.txt"));
		oOut.write("evil".getBytes());
		oOut.close();
		OMSSZipTool oZipTool = new OMSSZipTool();
		oZipTool.setExtractFile("evil.txt");

		assertFalse(oZipTool.unzip(oZip.getPath(), new File(oTemp.getRoot(), "dest").getPath(), new ArrayList()));
		assertFalse(new File(oTemp.getRoot(), "evil.txt").exists());
	}
}
